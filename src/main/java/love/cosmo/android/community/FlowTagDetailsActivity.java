/*
 * Shows one community topic: a header with the topic's cover, title and intro, followed by a paged
 * list of posts. The posts are loaded from the server into mMoreTopicBeanList and rendered by
 * MoreTopicAdapter. onCreate reads the topic from the launching Intent, builds the list and
 * header, then fires two independent POST requests: one for the topic detail and one for the first
 * page of posts. Every later load goes through getTopicCircleTask, driven by pull-to-refresh,
 * scroll-to-end, and the header's sort tabs and filter buttons. All of these share the page, base,
 * order, longOrShort and celebrity fields as request state, while ifRefresh decides whether a
 * blocking LoadingDialog is shown.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情
 */
public class FlowTagDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.tv_activity_title)
    TextView tv_activity_title;

    @Bind(R.id.im_back)
    ImageView im_back;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Both paths are relative and are passed to WebUtils.getPostResultString; the first returns
     * the topic detail, the second one page of posts.
     */
    private static final String Circle_DETAILS_URL = "api/community/topic/detail";
    private static final String TOPIC_CIRCLE_URL = "api/community/topic/poster";
    private SimpleDraweeView im_pic;
    private TextView tv_title;
    private LoadingDialog mLoadingDialog;
    private MoreTopicAdapter mMoreTopicAdapter;
    private Context mContext;
    private TextView tv_dr_num;
    private TextView tv_content;
    private View line_most_new;
    private View line_most_hot;
    private View line_jh;
    private TextView tv_most_new;
    private TextView tv_most_hot;
    private TextView tv_jh;
    private List<MoreTopicBean> mMoreTopicBeanList;
    private View viewHeader;
    private Button butt_long_article;
    private Button butt_short_article;
    private Button butt_talent;
    /**
     * Each of these flags is true while its button is not selected, so the next click selects it;
     * each click flips its flag and swaps the button's drawable.
     */
    private boolean isSelectLongArticle = true;
    private boolean isSelectShortArticle = true;
    private boolean isSelectTalentArticle = true;
    /**
     * Paging cursor returned by the server with each page of posts. It is reset to 0 whenever page
     * 1 is requested and sent unchanged with the following page.
     */
    private long base;
    private String source;
    /**
     * 1-based number of the last requested page. totalPage stays 0 until the first successful
     * response, so scroll-to-end loading does nothing before then.
     */
    private long page = 1;
    private long totalPage;
    /**
     * Filters sent with every post request: order is "0", "1" or "2" for the most_new, most_hot
     * and jh tabs. longOrShort is "0" for none, "1" for long and "2" for short, and celebrity is
     * "1" while the talent button is selected.
     */
    private String order = "0";
    private String celebrity = "0";
    private String longOrShort = "0";
    private String topicId;
    private int identity;
    private String intro;
    private String title;
    private String cover;
    /**
     * When true, the next getTopicCircleTask shows no LoadingDialog; swipe and load-more set it
     * true, and every header click sets it false.
     */
    private boolean ifRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_topic);
        mContext = this;
        // Binding must come before initRecycleView, because initViewHeader writes to
        // tv_activity_title.
        ButterKnife.bind(this);
        mMoreTopicBeanList = new ArrayList<>();
        // Intent data has to be read before the header is built, since initViewHeader fills it
        // from cover, title and intro. It also has to come before both requests, which send
        // topicId.
        getIntentData();

        initRecycleView();
        // The two requests run independently, and their callbacks may arrive in either order.
        getCircleTitleTask();
        getTopicCircleTask();
        //返回上一页
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //上拉加载更多
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView,new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // This is set even when no further page exists, so the flag stays true until a
                // header click resets it.
                ifRefresh = true;
                // Example: with totalPage 3, scrolling to the end on page 2 requests page 3; on
                // page 3 nothing is requested.
                if (page < totalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    page++;
                    getTopicCircleTask();
                }

            }
        });

        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ifRefresh = true;
                // Going back to page 1 makes getTopicCircleTask send base 0, and the success
                // handler clears the list before adding the results.
                page = 1;
                getTopicCircleTask();
            }
        });
    }


    /**
     * Copies the topic fields from the Intent extras, reading the same keys for both accepted
     * source values. For any other source the fields keep their defaults: null strings and
     * identity 0.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String source = intent.getStringExtra("source");

        if (intent != null) {
            if (source.equals("CommunityDetailsActivity")) {
                topicId = intent.getStringExtra("topicId");
                cover = intent.getStringExtra("cover");
                identity = intent.getIntExtra("identity", 0);
                intro = intent.getStringExtra("intro");
                identity = intent.getIntExtra("identity", 0);
                title = intent.getStringExtra("flowTag");
            } else if (source.equals("MyDraftDetailsActivity")) {
                topicId = intent.getStringExtra("topicId");
                cover = intent.getStringExtra("cover");
                identity = intent.getIntExtra("identity", 0);
                intro = intent.getStringExtra("intro");
                identity = intent.getIntExtra("identity", 0);
                title = intent.getStringExtra("flowTag");
            }
        }
    }
    /**
     * 初始化RecyclerView
     */
    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter receives the same list instance that the request callback clears and fills,
        // so notifyDataSetChanged is enough to show new data.
        mMoreTopicAdapter = new MoreTopicAdapter(mContext, mMoreTopicBeanList);
        // Inflating with the RecyclerView as parent but attachToRoot false gives the header proper
        // layout params without adding it to the RecyclerView. The adapter then shows it through
        // setHeadView.
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.header_more_circle, mRecyclerView,false);
        initViewHeader(viewHeader);
        mMoreTopicAdapter.setHeadView(viewHeader);


        mRecyclerView.setAdapter(mMoreTopicAdapter);


    }
    /**
     * 初始化头布局
     */
    private void initViewHeader(View viewHeader) {

        im_pic = (SimpleDraweeView) viewHeader.findViewById(R.id.im_pic);
        tv_title = (TextView) viewHeader.findViewById(R.id.tv_title);
        tv_dr_num = (TextView) viewHeader.findViewById(R.id.tv_dr);
        tv_content = (TextView) viewHeader.findViewById(R.id.tv_describe);
        RelativeLayout rel_most_new = (RelativeLayout) viewHeader.findViewById(R.id.rel_most_new);
        RelativeLayout rel_most_hot = (RelativeLayout) viewHeader.findViewById(R.id.rel_most_hot);
        RelativeLayout rel_jh = (RelativeLayout) viewHeader.findViewById(R.id.rel_jh);
        line_most_new = viewHeader.findViewById(R.id.line_most_new);
        line_most_hot = viewHeader.findViewById(R.id.line_most_hot);
        line_jh = viewHeader.findViewById(R.id.line_jh);
        tv_most_new = (TextView) viewHeader.findViewById(R.id.tv_most_new);
        tv_most_hot = (TextView) viewHeader.findViewById(R.id.tv_most_hot);
        tv_jh = (TextView) viewHeader.findViewById(R.id.tv_jh);
        butt_long_article = (Button) viewHeader.findViewById(R.id.butt_long_article);
        butt_short_article = (Button) viewHeader.findViewById(R.id.butt_short_article);
        butt_talent = (Button) viewHeader.findViewById(R.id.butt_talent);
        // All six clickable header views share this activity as their listener; onClick tells them
        // apart by id.
        butt_long_article.setOnClickListener(this);
        butt_short_article.setOnClickListener(this);
        butt_talent.setOnClickListener(this);
        rel_most_new.setOnClickListener(this);
        rel_most_hot.setOnClickListener(this);
        rel_jh.setOnClickListener(this);
        CommonUtils.setWebDraweeImage(im_pic, cover);
        // For example, a title of Travel shows as #Travel# in the header and as Travel in the
        // toolbar title.
        tv_title.setText("#" + title + "#");
        tv_activity_title.setText(title);
        tv_content.setText(intro);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, which is why the request callbacks check
        // mSwipeRefreshLayout for null.
        ButterKnife.unbind(this);
    }
    @Override
    public void onClick(View v) {
        // Every header click restarts at page 1. The request the handler then triggers therefore
        // resets base and replaces the list instead of appending to it.
        page = 1;
        switch (v.getId()) {
            case R.id.butt_long_article://长文
                clickLongArticle();
                break;
            case R.id.butt_short_article://短文
                clickShortArticle();
                break;
            case R.id.butt_talent://达人
                clickTalent();
                break;
            case R.id.rel_jh://精华
                clickJh();
                break;
            case R.id.rel_most_hot://最热
                clickMostHot();
                break;
            case R.id.rel_most_new://最新
                clickMostNew();
                break;
        }
    }
    /**
     * 点击达人
     */
    private void clickTalent() {
        // Filter clicks request page 1 again, and show the blocking dialog while
        // reloading.
        ifRefresh = false;
        if (isSelectTalentArticle) {
            celebrity = "1";
            isSelectTalentArticle = false;
            butt_talent.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.select));
        } else {
            celebrity = "0";
            isSelectTalentArticle = true;
            butt_talent.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.unselect));
        }
        getTopicCircleTask();
    }
    /**
     * 点击短文即世界
     */
    private void clickShortArticle() {
        ifRefresh = false;
        if (isSelectShortArticle) {
            longOrShort = "2";
            isSelectShortArticle = false;
            butt_short_article.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.select));
            // Long and short are exclusive, so selecting short clears a selected long button.
            // Example: with long selected, longOrShort is "1" and isSelectLongArticle is false.
            // Clicking short sets longOrShort to "2", resets isSelectLongArticle to true and shows
            // the long button as unselected.
            if (!isSelectLongArticle){
                isSelectLongArticle =true;
                butt_long_article.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.unselect));
            }

        } else {
            // Clicking the button that is already selected drops the length filter entirely.
            longOrShort = "0";
            isSelectShortArticle = true;
            butt_short_article.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.unselect));
        }
        getTopicCircleTask();
    }
    /**
     * 点击长文即灵感
     */
    private void clickLongArticle() {
        ifRefresh = false;
        if (isSelectLongArticle) {
            longOrShort = "1";
            isSelectLongArticle = false;
            butt_long_article.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.select));
            // This mirrors the short-button case: a selected short button is cleared, so only "1"
            // is sent.
            if (!isSelectShortArticle){
                isSelectShortArticle = true;
                butt_short_article.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.unselect));
            }
        } else {
            longOrShort = "0";
            isSelectLongArticle = true;
            butt_long_article.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.unselect));
        }
        getTopicCircleTask();
    }

    /**
     * 设置精华为选中
     */
    private void clickJh() {
        ifRefresh = false;
        // The three sort tabs act as a single choice. The chosen tab gets yellow text and a
        // visible underline, while the other two are greyed and their underlines hidden.
        order = "2";
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_jh.setVisibility(View.VISIBLE);
        line_most_new.setVisibility(View.GONE);
        line_most_hot.setVisibility(View.GONE);
        getTopicCircleTask();
    }

    /**
     * 设置最热为选中
     */
    private void clickMostHot() {
        ifRefresh = false;
        // Sort value "1", with the same single-choice tab styling as clickJh.
        order = "1";
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_most_hot.setVisibility(View.VISIBLE);
        line_most_new.setVisibility(View.GONE);
        line_jh.setVisibility(View.GONE);
        getTopicCircleTask();
    }

    /**
     * 设置最新为选中
     */
    private void clickMostNew() {
        ifRefresh = false;
        // Sort value "0", which is also the initial order before any tab is clicked.
        order = "0";
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_most_new.setVisibility(View.VISIBLE);
        line_most_hot.setVisibility(View.GONE);
        line_jh.setVisibility(View.GONE);
        getTopicCircleTask();
    }


    /**
     * Posts one page request built from the current page, base and filter fields, and on success
     * merges the result into the shared list. Callers must set page and ifRefresh before calling.
     */
    public void getTopicCircleTask() {
        if (!ifRefresh) {
            // A new dialog is created for each request and stored in mLoadingDialog, which the
            // callbacks close.
            mLoadingDialog = new LoadingDialog(mContext, "正在请求。。。");
            mLoadingDialog.show();
        }
        // Example: the first load sends page 1 with base 0. If that response carries base 57 and
        // totalPage 4, a load-more sends page 2 with base 57, and the next response's base goes
        // out with page 3.
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("topicId", "" + topicId);
        requestParams.addBodyParameter("order", order);
        requestParams.addBodyParameter("longShort", longOrShort);
        requestParams.addBodyParameter("page", "" + page);
        requestParams.addBodyParameter("base", "" + base);
        requestParams.addBodyParameter("celebrity", celebrity);
        WebUtils.getPostResultString(requestParams, TOPIC_CIRCLE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The swipe indicator is cleared on every response, whichever action started the
                // request.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                mMoreTopicBeanList.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joItem = jsonArray.getJSONObject(i);
                                MoreTopicBean moreTopicBean = new MoreTopicBean(joItem);
                                Log.e("@@@@@", moreTopicBean.toString());
                                mMoreTopicBeanList.add(moreTopicBean);
                            }
                            // base and totalPage are taken from each successful response and drive
                            // the next load-more.
                            base = jsonObject.getLong("base");
                            totalPage = jsonObject.getLong("totalPage");
                            mMoreTopicAdapter.notifyDataSetChanged();
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }
                        } else {
                            // A non-zero status shows the server's message and leaves the list and
                            // paging state unchanged.
                            String tips = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, tips);
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mLoadingDialog != null) {
                            mLoadingDialog.close();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Stepping back keeps the counter at the last page that loaded, so the next
                // scroll-to-end asks for the failed page again. For example, a failed page 3
                // leaves page at 2.
                if (page > 1) {
                    page--;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mLoadingDialog.close();
            }
        });
    }

    /**
     * 获取话题标题
     */
    private void getCircleTitleTask() {
        // Fetches the topic detail once, at start. On success, its title goes into tv_content and
        // its viewNumber into tv_dr_num; a non-zero status is shown as a toast.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("topicId", "" + topicId);
        WebUtils.getPostResultString(requestParams, Circle_DETAILS_URL, new RequestCallBack() {

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            // The title field takes the server's value, but the header title and
                            // toolbar text, set earlier from the Intent, are left as they were.
                            title = jo.getString("title");
                            tv_content.setText(title);
                            tv_dr_num.setText("" + jo.getInt("viewNumber"));
                        } else {
                            String tips = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, tips);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failure only clears the swipe indicator, so the header keeps the values taken
                // from the Intent.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


}
