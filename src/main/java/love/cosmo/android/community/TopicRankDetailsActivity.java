/*
 * Shows one topic's post list under a header that carries the topic's cover, name, title and
 * praise count, and lets the user filter and reorder that list. onCreate reads the topic from the
 * launching intent, builds the RecyclerView with its header, requests the first page and wires the
 * floating menu, back button, load-more and pull-to-refresh. Every list request goes through
 * getTopicCircleTask, which posts the current topicId, order, longOrShort, celebrity, page and
 * base fields, so header clicks and scroll gestures only change those fields and call it again.
 * Its callback clears the list on page 1, appends rows otherwise, and stores base and totalPage
 * for the next page.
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

public class TopicRankDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Relative endpoint that getTopicCircleTask posts every page request to.
     */
    private static final String TOPIC_CIRCLE_URL = "api/community/topic/poster";//下拉圈子Url

    private Context mContext;

    /**
     * Backing list shared with mMoreTopicAdapter; the request callback mutates it in place and
     * then notifies the adapter, so the reference must not be replaced.
     */
    private List<MoreTopicBean> mMoreTopicBeanList;
    private MoreTopicAdapter mMoreTopicAdapter;
    private LoadingDialog mLoadingDialog;

    private View viewHeader;
    ImageView im_back;
    TextView tv_activity_title;
    private SimpleDraweeView im_pic;
    private TextView tv_title;
    private TextView tv_dr_num;
    private TextView tv_content;
    private Button butt_long_article;
    private Button butt_short_article;
    private Button butt_talent;
    /**
     * Each flag is true while its button shows the unselected background and its filter is not
     * sent; a click turns the filter on and sets the flag to false.
     */
    private boolean isSelectLongArticle = true;
    private boolean isSelectShortArticle = true;
    private boolean isSelectTalentArticle = true;

    private View line_most_new;
    private View line_most_hot;
    private View line_jh;
    private TextView tv_most_new;
    private TextView tv_most_hot;
    private TextView tv_jh;

    /**
     * Paging state shared by every list request: page is the page asked for next, totalPage and
     * base come from the last successful response, and base is reset to 0 whenever page 1 is
     * requested.
     */
    private long base;
    private long totalPage;
    private long page = 1;
    /**
     * Request filters; "0" is the value each falls back to when its control is cleared or, for
     * order, when the newest tab is chosen.
     */
    private String order = "0";
    private String celebrity = "0";
    private String longOrShort = "0";

    private String topicId;
    private String source;
    private String cover;
    private String name;
    private String title;
    private int praiseNum;//点赞数
    private static final String Circle_DETAILS_URL = "api/community/topic/detail";
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * When true, getTopicCircleTask skips the loading dialog; pull-to-refresh and load-more set
     * it, while every header click clears it.
     */
    private boolean ifRefresh = false;
    PopMenu mPopupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_topic);
        mContext = this;
        // Binding must precede any use of im_back, tv_activity_title, mRecyclerView,
        // mSwipeRefreshLayout or mPopupMenu, which stay null until then.
        ButterKnife.bind(this);
        mMoreTopicBeanList = new ArrayList<>();

        if (getIntent() != null) {
            source = getIntent().getStringExtra("source");
            // For this source and for CircleRankAdapter, title and praiseNum are not read from the
            // intent but fetched by getCircleTitleTask; any other source supplies them as extras.
            if ("MyDraftDetailsActivity".equals(source)) {
                // A missing topicId extra defaults to 0, so topicId becomes the string "0" rather
                // than null.
                topicId = getIntent().getLongExtra("topicId", 0l) + "";
                cover = getIntent().getStringExtra("cover");
                name = getIntent().getStringExtra("name");
                getCircleTitleTask();
            } else {
                topicId = getIntent().getLongExtra("topicId", 0l) + "";
                cover = getIntent().getStringExtra("cover");
                name = getIntent().getStringExtra("name");
                if ("CircleRankAdapter".equals(source)) {
                    getCircleTitleTask();
                } else {
                    title = getIntent().getStringExtra("title");
                    praiseNum = getIntent().getIntExtra("praiseNum", 0);
                }
            }
        }
        // Builds the adapter that getTopicCircleTask's callback notifies and the header views that
        // both request callbacks write into.
        initRecycleView();
        getTopicCircleTask();
        // A failure while setting up the floating menu is printed and swallowed so the rest of
        // onCreate still runs.
        try {
            initPopupMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 上拉加载更过
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Setting ifRefresh suppresses the loading dialog for scroll-triggered loads.
                ifRefresh = true;
                // Only advances while pages remain: with totalPage 3, pages 2 and 3 are requested
                // and scrolling on page 3 does nothing; before any response totalPage is 0, so
                // nothing is requested.
                if (page < totalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    page++;
                    getTopicCircleTask();
                }

            }
        });
        // 下拉刷新更过
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes getTopicCircleTask reset base to 0 and makes the
                // callback clear the list before adding rows, so the list is replaced rather than
                // appended.
                ifRefresh = true;
                page = 1;
                getTopicCircleTask();
            }
        });

    }

    //----------------------------------------------------- popMenu 及点击事件 -----------------------------------------

    public void initPopupMenu() {
        // Each child item is identified by the tag string given here; the click listener below
        // compares the clicked view's tag against these same strings, so the two must stay in
        // step.
        mPopupMenu.setMenu(R.mipmap.weixing1) //设置主按钮图标
                .setItem(R.mipmap.weixing2, "tag1") //添加子按钮,第一个参数为子按钮图标，第二个参数为子按钮标记Tag
                .setItem(R.mipmap.icon_wx3, "tag2")
                .setItem(R.mipmap.weixing4, "tag3");
        mPopupMenu.setOnMenuItemClickListener(new PopMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Each branch logs an analytics event, then opens its screen only for a logged-in
                // user and sends anyone else to registration.
                String tagNum = view.getTag().toString();
                if ("tag1".equals(tagNum)) {
                    MobclickAgent.onEvent(mContext, "show_send_photo");
                    boolean loggedIn = AppUtils.isLoggedIn();
                    if (loggedIn) {
                        AppUtils.jumpToShowImagePickerActivity(mContext);
                    } else {
                        AppUtils.jumpToMyRegisterActivity(mContext);
                    }
                }
                if ("tag2".equals(tagNum)) {
                    MobclickAgent.onEvent(mContext, "community_cover");
                    boolean loggedIn = AppUtils.isLoggedIn();
                    if (loggedIn) {
                        // The current user's profile fields are copied into SeeActivity2's static
                        // fields before CommunityCoverActivity is started.
                        User user = CosmoApp.getInstance().getCurrentUser();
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
                if ("tag3".equals(tagNum)) {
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

    // //---------------------------------------------------- 下拉列表的展示  ------------------------------------------------------


    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMoreTopicAdapter = new MoreTopicAdapter(mContext, mMoreTopicBeanList);
        // Passing the RecyclerView as parent with attachToRoot false gives the header the list's
        // layout params without adding it; the adapter places it as its head view.
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.header_more_circle, mRecyclerView, false);
        initViewHeader(viewHeader);
        mMoreTopicAdapter.setHeadView(viewHeader);
        //设置适配器
        mRecyclerView.setAdapter(mMoreTopicAdapter);

    }

    /**
     * Caches the header's text views, tab underlines and filter buttons, and routes all six
     * clickable controls to this activity's onClick.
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

        butt_long_article.setOnClickListener(this);
        butt_short_article.setOnClickListener(this);
        butt_talent.setOnClickListener(this);
        rel_most_new.setOnClickListener(this);
        rel_most_hot.setOnClickListener(this);
        rel_jh.setOnClickListener(this);

        CommonUtils.setWebDraweeImage(im_pic, cover);
        // For CircleRankAdapter launches title and praiseNum come only from getCircleTitleTask's
        // callback, which sets these two views itself.
        if (!"CircleRankAdapter".equals(source)) {
            tv_content.setText(title);
            tv_dr_num.setText(praiseNum + "");
        }
        tv_title.setText(name);
        tv_activity_title.setText(name);
    }

    /**
     * Unbinding nulls the five bound views; a callback arriving afterwards finds
     * mSwipeRefreshLayout null, which both request callbacks check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the header controls wired in initViewHeader; every handler resets to page 1
        // and reloads with the loading dialog.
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
            default:
                break;
        }
    }

    /**
     * Toggles the celebrity filter between "1" and "0" and reloads from page 1.
     */
    private void clickTalent() {
        // Clearing ifRefresh brings the loading dialog back for this reload, and page 1 makes the
        // response replace the list.
        ifRefresh = false;
        page = 1;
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

    /**
     * Short and long share the single longOrShort parameter and exclude each other: selecting
     * short sends "2" and, if long was on, switches long back off. For example, long on ("1") then
     * short clicked gives "2" with only short highlighted; clicking short again sends "0".
     */
    private void clickShortArticle() {
        ifRefresh = false;
        page = 1;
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

    /**
     * Mirror of clickShortArticle: selecting long sends "1" and turns short off if it was on;
     * clicking it again falls back to "0".
     */
    private void clickLongArticle() {
        ifRefresh = false;
        page = 1;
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

    /**
     * Sets order "2" and highlights only this tab; the three ordering tabs act as radio buttons,
     * so clicking the active one again just reloads with the same order.
     */
    private void clickJh() {
        ifRefresh = false;
        page = 1;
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
     * Same pattern as clickJh with order "1".
     */
    private void clickMostHot() {
        ifRefresh = false;
        page = 1;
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
     * Same pattern with order "0", the value order starts with.
     */
    private void clickMostNew() {
        ifRefresh = false;
        page = 1;
        order = "0";
        tv_most_new.setTextColor(getResources().getColor(R.color.cosmo_yellow_1));
        tv_most_hot.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        tv_jh.setTextColor(getResources().getColor(R.color.cosmo_grey_5));
        line_most_new.setVisibility(View.VISIBLE);
        line_most_hot.setVisibility(View.GONE);
        line_jh.setVisibility(View.GONE);
        getTopicCircleTask();
    }

    //----------------------------------------------------- 网络请求  ----------------------------------------------------
    public void getTopicCircleTask() {
        // Filter changes and the first load show a blocking dialog; scroll gestures rely on the
        // refresh spinner or the loading toast instead.
        if (!ifRefresh) {
            mLoadingDialog = new LoadingDialog(mContext, "正在加载。。。");
            mLoadingDialog.show();
        }
        // Page 1 starts a fresh sequence with base 0; later pages send the base returned by the
        // previous response, e.g. page 1 returns base 57 and page 2 is posted with base 57.
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("topicId", topicId);
        requestParams.addBodyParameter("order", order);
        requestParams.addBodyParameter("longShort", longOrShort);
        requestParams.addBodyParameter("page", "" + page);
        requestParams.addBodyParameter("base", "" + base);
        requestParams.addBodyParameter("celebrity", celebrity);
        Log.e("###topicId###", "" + topicId);
        WebUtils.getPostResultString(requestParams, TOPIC_CIRCLE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The refresh spinner is stopped on success and failure alike.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0) {
                            // Clearing only on page 1 makes a refresh or filter change replace the
                            // rows while a later page appends to them.
                            if (page == 1) {
                                mMoreTopicBeanList.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joItem = jsonArray.getJSONObject(i);
                                MoreTopicBean bean = new MoreTopicBean(joItem);
                                Log.e("@@@@@", bean.toString());
                                mMoreTopicBeanList.add(bean);
                            }
                            // Both values are overwritten by every successful page and drive the
                            // next load-more check and request.
                            base = jsonObject.getLong("base");
                            totalPage = jsonObject.getLong("totalPage");
                            mMoreTopicAdapter.notifyDataSetChanged();
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();// 关闭加载动画
                            }
                        } else {
                            // A non-zero status leaves the list, page, base and totalPage
                            // untouched and shows the server's message instead.
                            String message = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, message);
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();// 关闭加载动画
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mLoadingDialog != null) {
                            mLoadingDialog.close();// 关闭加载动画
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Stepping page back after a failed load-more keeps it on the last page that
                // loaded, so the next scroll asks for the same page again; e.g. page 3 fails and
                // page returns to 2.
                if (page > 1) {
                    page--;
                }
                mLoadingDialog.close();// 关闭加载动画
            }
        });
    }

    // 主题Url   api/community/topic/detail
    private void getCircleTitleTask() {
        // Fetches the topic's title and praise count for the header; unlike the list request it
        // never shows the loading dialog.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("topicId", topicId + "");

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
                        // On status 0 the header views are set directly here, because
                        // initViewHeader leaves them alone for CircleRankAdapter launches.
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            title = jo.getString("title");
                            praiseNum = jo.getInt("praiseNumber");
                            tv_content.setText(title);
                            tv_dr_num.setText(praiseNum + "");
                        } else {
                            String message = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
