/*
 * Shows the posts of one community topic in a paged list whose header carries the topic's cover,
 * name, view count and filter controls. The topic arrives as a serialized intent extra; onCreate
 * binds views, builds the list and header, fires the first request and wires the floating posting
 * menu, load-more and pull-to-refresh. Every filter tap, refresh or load-more changes the shared
 * fields page, order, longOrShort and celebrity and then calls getTopicCircleTask, which posts
 * them with the server's base value to the topic endpoint. A page-1 response replaces the list and
 * later pages append, and each success stores base and totalPage for the next call.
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

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.entity.CommunityTopic;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.editor.SeeActivity2;

import resonlei.top.popmenuview.PopMenu;

public class MoreTopicActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * These five fields are filled by ButterKnife.bind in onCreate and set back to null by
     * ButterKnife.unbind in onDestroy; the binder in the same package assigns them directly, so
     * they cannot be private.
     */
    TextView tv_activity_title;
    ImageView im_back;//返回图标
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    PopMenu mPopupMenu;
    private MoreTopicAdapter mMoreTopicAdapter;
    /**
     * Passed to the adapter when it is built; the response handler clears and refills this same
     * instance and then notifies the adapter, so it is never reassigned.
     */
    private List<MoreTopicBean> mMoreTopicBeanList;
    private View viewHeader;
    private SimpleDraweeView im_pic;//顶部图标
    private TextView tv_title, tv_dr_num, tv_content;//话题主题，浏览数量，内容
    private View line_most_new, line_most_hot, line_jh;//最新、热点、精华对应的下面横线
    private TextView tv_most_new, tv_most_hot, tv_jh;//最新、热点、精华对应的文字
    private Button butt_long_article, butt_short_article, butt_talent;
    private CommunityTopic topicBean;
    /**
     * Sent as topicId on every request; read once from the topic extra in onCreate.
     */
    private long id;
    /**
     * Server-supplied value sent back with later pages: reset to 0 whenever page is 1 and replaced
     * from each successful response.
     */
    private long base;
    /**
     * Pages start at 1; load-more only advances while page is below totalPage, which stays 0 until
     * the first success, so no load-more request goes out before then.
     */
    private long page;
    private long totalPage;
    private String order;//筛选(0-最新;1-最热;2-精华)
    /**
     * "0" for no filter or "1" when the talent button is selected; only clickTalent changes it.
     */
    private String celebrity;//达人
    /**
     * "0" means no filter, "1" long only, "2" short only; one value carries both buttons, so they
     * can never both be selected.
     */
    private String longOrShort;//长文、短文
    private static final String TOPIC_CIRCLE_URL = "api/community/topic/poster";
    /**
     * Each flag is true while its button is not selected, meaning the next tap will select it;
     * isSelectLongArticle false means long articles are the active filter.
     */
    private boolean isSelectLongArticle = true, isSelectShortArticle = true, isSelectTalentArticle = true;
    private LoadingDialog mLoadingDialog;
    /**
     * When true, getTopicCircleTask opens no loading dialog; filter taps set it false, refresh and
     * load-more set it true, and it keeps whatever the last action left.
     */
    private boolean ifRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_topic);
        mContext = this;
        ButterKnife.bind(this);
        page = 1;
        totalPage = 0;
        base = 0;
        order = "0";
        celebrity = "0";
        longOrShort = "0";
        ifRefresh = false;
        mMoreTopicBeanList = new ArrayList<>();
        if (getIntent() != null) {
            // The topic must be passed under the key topicBean; the header and every request read
            // from it.
            topicBean = (CommunityTopic) getIntent().getSerializableExtra("topicBean");
            id = topicBean.getId();
        }
        // Must precede getTopicCircleTask, because the response handler notifies the adapter
        // created here.
        initRecycleView();
        // First request runs with ifRefresh false, so it shows the loading dialog.
        getTopicCircleTask();
        initPopupMenu();
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {

            @Override
            public void loadMore() {
                // Marks the request as background so no dialog opens; with page 1 and totalPage 3,
                // two scrolls fetch pages 2 and 3 and a third does nothing.
                ifRefresh = true;
                if (page < totalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    page++;
                    getTopicCircleTask();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1, which resets base to 0 and makes the response replace the
                // list; the current filters are kept.
                ifRefresh = true;
                page = 1;
                getTopicCircleTask();
            }
        });
    }

    //初始化弹出按钮
    public void initPopupMenu() {
        // A main icon plus three items; the tag strings given here are what the click listener
        // matches on, so both places must stay in step.
        mPopupMenu.setMenu(R.mipmap.weixing1)
                .setItem(R.mipmap.weixing2, "tag1")
                .setItem(R.mipmap.icon_wx3, "tag2")
                .setItem(R.mipmap.weixing4, "tag3");
        mPopupMenu.setOnMenuItemClickListener(new PopMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Dispatches on the view's tag rather than pos; each action logs an analytics
                // event first and sends logged-out users to registration instead.
                String tagNum = view.getTag().toString();
                if ("tag1".equals(tagNum)) {//发送图片
                    MobclickAgent.onEvent(mContext, "show_send_photo");
                    boolean loggedIn = AppUtils.isLoggedIn();
                    if (loggedIn) {
                        AppUtils.jumpToShowImagePickerActivity(mContext);
                    } else {
                        AppUtils.jumpToMyRegisterActivity(mContext);
                    }
                }
                if ("tag2".equals(tagNum)) {//封面故事
                    MobclickAgent.onEvent(mContext, "community_cover");
                    boolean loggedIn = AppUtils.isLoggedIn();
                    if (loggedIn) {
                        User user = CosmoApp.getInstance().getCurrentUser();
                        // The current user's profile is written into SeeActivity2's static fields
                        // before CommunityCoverActivity starts; being static, the values stay
                        // there until overwritten.
                        SeeActivity2.USER_NAME = user.getNickName();
                        SeeActivity2.AVATAR = user.getAvatar();
                        SeeActivity2.LEVEL = user.getLevel();
                        SeeActivity2.SIGN_NAME = user.getSignature();
                        SeeActivity2.IDENTITY = user.getIdentity();
                        Intent intent = new Intent(mContext, CommunityCoverActivity.class);
                        startActivity(intent);
                    } else {
                        AppUtils.jumpToMyRegisterActivity(mContext);
                    }

                }
                if ("tag3".equals(tagNum)) {//写文章、发文章
                    MobclickAgent.onEvent(mContext, "article");
                    boolean loggedIn = AppUtils.isLoggedIn();
                    if (loggedIn) {
                        Intent intent = new Intent(mContext, MyArticleActivity.class);
                        startActivity(intent);
                    } else {
                        AppUtils.jumpToMyRegisterActivity(mContext);
                    }
                }
            }
        });
    }

    //初始化RecycleView
    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMoreTopicAdapter = new MoreTopicAdapter(mContext, mMoreTopicBeanList);
        // Inflated against the RecyclerView only for layout parameters, without attaching; the
        // adapter shows it as the header.
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.header_more_circle, mRecyclerView, false);
        // Header views are found and filled before the adapter receives the header, so topicBean
        // must already be set.
        initViewHeader(viewHeader);
        mMoreTopicAdapter.setHeadView(viewHeader);
        mRecyclerView.setAdapter(mMoreTopicAdapter);
    }

    //初始化头部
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

        // All six header controls share this activity's onClick, which resets page to 1 before
        // dispatching.
        butt_long_article.setOnClickListener(this);
        butt_short_article.setOnClickListener(this);
        butt_talent.setOnClickListener(this);
        rel_most_new.setOnClickListener(this);
        rel_most_hot.setOnClickListener(this);
        rel_jh.setOnClickListener(this);
        CommonUtils.setWebDraweeImage(im_pic, topicBean.getCover());
        tv_title.setText(topicBean.getName());
        // Also sets the title bound by ButterKnife, so bind must have run before initRecycleView.
        tv_activity_title.setText(topicBean.getName());
        // Appending an empty string passes text; a bare int here would select the resource-id
        // overload of setText.
        tv_dr_num.setText(topicBean.getViewNumber() + "");
        tv_content.setText(topicBean.getTitle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent dialog is referenced, and it is closed so it does not outlive the
        // activity.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
        // After this mSwipeRefreshLayout is null, which the response callbacks check before using
        // it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Any header tap restarts paging, so the following response replaces the list instead of
        // appending.
        page = 1;
        switch (v.getId()) {
            case R.id.butt_long_article:
                clickLongArticle();
                break;
            case R.id.butt_short_article:
                clickShortArticle();
                break;
            case R.id.butt_talent:
                clickTalent();
                break;
            case R.id.rel_jh:
                clickJh();
                break;
            case R.id.rel_most_hot:
                clickMostHot();
                break;
            case R.id.rel_most_new:
                clickMostNew();
                break;
        }
    }


    //点击了达人按钮
    private void clickTalent() {
        ifRefresh = false;
        // Toggle: the first tap sets celebrity to "1" with the selected background, the next
        // restores "0"; either way the list reloads with a dialog.
        if (isSelectTalentArticle) {
            celebrity = "1";
            isSelectTalentArticle = false;
            butt_talent.setBackgroundDrawable(getResources().getDrawable(R.drawable.select));
        } else {
            celebrity = "0";
            isSelectTalentArticle = true;
            butt_talent.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect));

        }
        getTopicCircleTask();
    }

    //点击了短文按钮
    private void clickShortArticle() {
        ifRefresh = false;
        // Selecting short also clears long if it was on; e.g. with long active (longOrShort "1"),
        // a tap here gives "2" with only short highlighted, and tapping short again returns to
        // "0".
        if (isSelectShortArticle) {
            longOrShort = "2";
            isSelectShortArticle = false;
            butt_short_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.select));
            if (!isSelectLongArticle) {
                isSelectLongArticle = true;
                butt_long_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect));
            }
        } else {
            longOrShort = "0";
            isSelectShortArticle = true;
            butt_short_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect));
        }
        getTopicCircleTask();
    }

    //点击了长文按钮
    private void clickLongArticle() {
        ifRefresh = false;
        // Same as clickShortArticle with the roles swapped and value "1" for long.
        if (isSelectLongArticle) {
            longOrShort = "1";
            isSelectLongArticle = false;
            butt_long_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.select));
            if (!isSelectShortArticle) {
                isSelectShortArticle = true;
                butt_short_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect));
            }
        } else {
            longOrShort = "0";
            isSelectLongArticle = true;
            butt_long_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect));
        }
        getTopicCircleTask();
    }

    //点击了精华
    private void clickJh() {
        ifRefresh = false;
        // The three order tabs act as radio buttons: the chosen one gets yellow text and a visible
        // underline, the other two grey text and a hidden underline; tapping the current tab again
        // still reloads.
        order = "2";
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_jh.setVisibility(View.VISIBLE);
        line_most_new.setVisibility(View.GONE);
        line_most_hot.setVisibility(View.GONE);

        getTopicCircleTask();
    }

    //点击了热点
    private void clickMostHot() {
        ifRefresh = false;
        // Order "1" selects the hot tab, with the same highlight rules as clickJh.
        order = "1";
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_most_hot.setVisibility(View.VISIBLE);
        line_most_new.setVisibility(View.GONE);
        line_jh.setVisibility(View.GONE);

        getTopicCircleTask();
    }

    //点击了最新
    private void clickMostNew() {
        ifRefresh = false;
        // Order "0" restores the default newest tab set in onCreate.
        order = "0";
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_most_new.setVisibility(View.VISIBLE);
        line_most_hot.setVisibility(View.GONE);
        line_jh.setVisibility(View.GONE);

        getTopicCircleTask();
    }

    //获取话题分类对应的帖子任务
    public void getTopicCircleTask() {
        // Each non-refresh request creates a new dialog and replaces the reference, so the
        // callbacks close only the latest one.
        if (!ifRefresh) {
            mLoadingDialog = new LoadingDialog(mContext, "正在加载。。。");
            mLoadingDialog.show();
        }

        // Only the first page starts from base 0; later pages send the base returned by the
        // previous response.
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        // All six values go as POST form fields; id, page and base are turned into strings by
        // concatenation.
        requestParams.addBodyParameter("topicId", id + "");
        requestParams.addBodyParameter("order", order);
        requestParams.addBodyParameter("longShort", longOrShort);
        requestParams.addBodyParameter("page", page + "");
        requestParams.addBodyParameter("base", base + "");
        requestParams.addBodyParameter("celebrity", celebrity);
        WebUtils.getPostResultString(requestParams, TOPIC_CIRCLE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // Stops the swipe indicator before parsing, so it ends even when the body is
                // malformed or reports an error.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        // Status 0 means success; any other value shows the server's message and
                        // leaves the list as it was.
                        if (status == 0) {
                            // Page 1 replaces the list and later pages append; e.g. 10 items from
                            // page 1 plus 10 from page 2 give 20 rows below the header.
                            if (page == 1) {
                                mMoreTopicBeanList.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joItem = jsonArray.getJSONObject(i);
                                MoreTopicBean mMoreTopicBean = new MoreTopicBean(joItem);
                                Log.e("@@@@@", mMoreTopicBean.toString());
                                mMoreTopicBeanList.add(mMoreTopicBean);
                            }
                            // Kept for the next call: base is sent back with later pages and
                            // totalPage bounds load-more.
                            base = jsonObject.getLong("base");
                            totalPage = jsonObject.getLong("totalPage");
                            mMoreTopicAdapter.notifyDataSetChanged();
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }
                        } else {
                            String message = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, message);
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body or missing key only logs and closes the dialog; the
                        // adapter is not notified.
                        e.printStackTrace();
                        if (mLoadingDialog != null) {
                            mLoadingDialog.close();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A failed load-more undoes its page increment so the next scroll retries the same
                // page; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                mLoadingDialog.close();
            }
        });
    }

}
