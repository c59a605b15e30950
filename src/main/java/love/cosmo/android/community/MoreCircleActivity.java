/*
 * Shows the posts of one community topic, given by the id and name extras of the launching intent,
 * in a list headed by the topic's cover, view count and filter controls. Building the header wires
 * its buttons and then starts two POST requests: one fills the header, and the other loads a page
 * of posts into the list the adapter shows. Sort tabs, the long and short buttons and the expert
 * toggle change the order, longOrShort and celebrity fields, reset page to 1 and reload.
 * Pull-to-refresh reloads page 1, and scrolling to the end fetches the next page while page is
 * below totalPage. A floating menu opens photo posting, cover editing or article writing, and
 * sends logged-out users to registration instead.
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.entity.CircleDetailsHeaderBean;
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

public class MoreCircleActivity extends AppCompatActivity implements View.OnClickListener{

    @Bind(R.id.tv_name_activity)
    TextView tv_name_activity;
    @Bind(R.id.im_back)
    ImageView im_back;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.popmenu)
    PopMenu mPopupMenu;

    /**
     * Created anew for each request made while ifRefresh is false, and closed by that request's
     * callbacks.
     */
    private LoadingDialog mLoadingDialog;
    private Context mContext;
    /**
     * Backing list shared with the adapter: page 1 results replace it, later pages append to it,
     * and the adapter is notified after each successful load.
     */
    private List<MoreTopicBean> mMoreCircleBeanList;
    private MoreCircleAdapter mMoreCircleAdapter;
    private View viewHeader;
    private SimpleDraweeView im_pic;
    private TextView tv_title,tv_dr_num,tv_content;
    /**
     * These flags are true when a button is not selected; each click flips its flag and swaps the
     * button's background.
     */
    private boolean isSelectLongArticle = true;
    private boolean isSelectShortArticle = true;
    private boolean isSelectTalentArticle = true;
    private View line_most_new,line_most_hot,line_jh;
    private TextView tv_most_new,tv_most_hot,tv_jh;
    /**
     * Page to request next; starts at 1 and goes back to 1 on every filter click and
     * pull-to-refresh.
     */
    private long page = 1;
    /**
     * Value returned by the server with each page and sent back with the next request; reset to 0
     * whenever page 1 is requested.
     */
    private long base;
    /**
     * Page count from the last successful response; it stays 0 until then, so load-more does
     * nothing before the first load returns.
     */
    private long totalPage;
    private String order = "0";  //排序,0最新,1最热,2精华"
    private String celebrity = "0";//大牛0：所有用户  1：大牛,"
    private String longOrShort = "0";    //0全部  1长文 2短文"
    private Button butt_long_article,butt_short_article,butt_talent;
    private String name;
    /**
     * Topic id from the intent, 0 when the extra is missing; both requests send it.
     */
    private long id;
    private static final String TOPIC_CIRCLE_URL = "api/community/topic/poster";
    private static final String HEADER_URL = "api/community/topic/detail";
    /**
     * When true, no loading dialog is shown. Pull-to-refresh and load-more set it, and every
     * filter click clears it.
     */
    private boolean ifRefresh = false;

    /**
     * initRecycleView needs mRecyclerView bound and mMoreCircleBeanList created, because the
     * adapter receives that list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_circle);
        mContext = this;

        ButterKnife.bind(this);

        mMoreCircleBeanList = new ArrayList<>();

        initRecycleView();
        initPopupMenu();

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //上拉加载
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // The flag is set even when no further page exists, so the next request also runs
                // without a dialog.
                ifRefresh = true;
                // Example: once the first load reports totalPage 3, scrolling fetches pages 2 and
                // 3 and then stops at 3.
                if(page < totalPage) {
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
                // Restarting at page 1 makes getTopicCircleTask reset base to 0 and clear the list
                // when the response arrives.
                ifRefresh = true;
                page = 1;
                getTopicCircleTask();
            }
        });

    }

    /**
     * The three items are told apart only by their tag strings. Each one logs an analytics event
     * first, and a logged-out user goes to registration instead of the item's screen.
     */
    public void initPopupMenu() {
        mPopupMenu.setMenu(R.mipmap.weixing1)
                .setItem(R.mipmap.weixing2, "tag1")
                .setItem(R.mipmap.icon_wx3, "tag2")
                .setItem(R.mipmap.weixing4, "tag3");
        mPopupMenu.setOnMenuItemClickListener(new PopMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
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
                        // Copies the user's nickname, avatar, level, signature and identity into
                        // SeeActivity2's static fields before the cover screen opens.
                        User user = CosmoApp.getInstance().getCurrentUser();
                        SeeActivity2.USER_NAME = user.getNickName();
                        SeeActivity2.AVATAR = user.getAvatar();
                        SeeActivity2.LEVEL = user.getLevel();
                        SeeActivity2.SIGN_NAME = user.getSignature();
                        SeeActivity2.IDENTITY=user.getIdentity();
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


    /**
     * The header is inflated with the RecyclerView as parent but not attached, so it gets the
     * list's layout params while the adapter decides where to place it.
     */
    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMoreCircleAdapter = new MoreCircleAdapter(mContext, mMoreCircleBeanList);
        viewHeader= LayoutInflater.from(mContext).inflate(R.layout.header_more_circle,mRecyclerView,false);
        // initViewHeader also starts both network requests, so they are already sent when the
        // adapter is set; their results only arrive in later callbacks.
        initViewHeader(viewHeader);
        mMoreCircleAdapter.setHeadView(viewHeader);
        mRecyclerView.setAdapter(mMoreCircleAdapter);
    }

    /**
     * Finds the header's views, routes all six clickable views to this activity's onClick, then
     * reads the topic from the intent and starts loading.
     */
    private void initViewHeader(View viewHeader) {
        im_pic=(SimpleDraweeView)viewHeader.findViewById(R.id.im_pic);
        tv_title=(TextView)viewHeader.findViewById(R.id.tv_title);
        tv_dr_num=(TextView)viewHeader.findViewById(R.id.tv_dr);
        tv_content=(TextView)viewHeader.findViewById(R.id.tv_describe);

        RelativeLayout rel_most_new=(RelativeLayout)viewHeader.findViewById(R.id.rel_most_new);
        RelativeLayout rel_most_hot=(RelativeLayout)viewHeader.findViewById(R.id.rel_most_hot);
        RelativeLayout rel_jh=(RelativeLayout)viewHeader.findViewById(R.id.rel_jh);
        line_most_new=viewHeader.findViewById(R.id.line_most_new);
        line_most_hot=viewHeader.findViewById(R.id.line_most_hot);
        line_jh=viewHeader.findViewById(R.id.line_jh);
        tv_most_new=(TextView)viewHeader.findViewById(R.id.tv_most_new);
        tv_most_hot=(TextView)viewHeader.findViewById(R.id.tv_most_hot);
        tv_jh=(TextView)viewHeader.findViewById(R.id.tv_jh);

        butt_long_article=(Button)viewHeader.findViewById(R.id.butt_long_article);
        butt_short_article=(Button)viewHeader.findViewById(R.id.butt_short_article);
        butt_talent=(Button)viewHeader.findViewById(R.id.butt_talent);

        butt_long_article.setOnClickListener(this);
        butt_short_article.setOnClickListener(this);
        butt_talent.setOnClickListener(this);
        rel_most_new.setOnClickListener(this);
        rel_most_hot.setOnClickListener(this);
        rel_jh.setOnClickListener(this);

        // A launched activity has an intent, so this normally runs. A missing name extra is shown
        // as "#null#" by the string concatenation.
        if(getIntent()!=null){
            id= getIntent().getLongExtra("id",0);
            name=getIntent().getStringExtra("name");
            tv_title.setText("#"+name+"#");
            getHeadertask();//从上个页面数据中取的id
            getTopicCircleTask();
        }

    }


    /**
     * Unbinding nulls the bound fields, which is why the request callbacks check tv_name_activity
     * and mSwipeRefreshLayout for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * page is reset before dispatching, so every filter change reloads from the first page and its
     * response replaces the old items.
     */
    @Override
    public void onClick(View v) {
        page = 1;
        switch (v.getId()){
            case R.id.butt_long_article:
                clickLongArticle();
                break;
            case R.id. butt_short_article:
                clickShortArticle();
                break;
            case R.id.butt_talent:
                clickTalent();
                break;
            case R.id.rel_most_new:
                clickMostNew();
                break;
            case R.id.rel_most_hot:
                clickMostHot();
                break;
            case R.id.rel_jh:
                clickJh();
                break;
        }
    }


    /**
     * Toggles celebrity between "1" when the flag was true before the click and "0" otherwise. It
     * is combined with, not exclusive of, the long and short buttons.
     */
    private void clickTalent() {
        ifRefresh = false;
        if(isSelectTalentArticle){
            celebrity = "1";
            isSelectTalentArticle = false;
            butt_talent.setBackgroundDrawable(getResources().getDrawable(R.drawable.select));
        } else{
            celebrity = "0";
            isSelectTalentArticle = true;
            butt_talent.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect));
        }

        getTopicCircleTask();
    }

    /**
     * longOrShort holds one value, so selecting short also deselects long. Example: with long
     * selected ("1"), clicking short sets longOrShort to "2", its flag to false and long's flag
     * back to true. Clicking short again returns to "0".
     */
    private void clickShortArticle() {
        ifRefresh = false;
        if(isSelectShortArticle){
            longOrShort = "2";
            isSelectShortArticle = false;
            butt_short_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.select));
            if(!isSelectLongArticle){   //实现单选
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
     * Mirrors clickShortArticle, using "1" for long and deselecting the short button.
     */
    private void clickLongArticle() {
        ifRefresh = false;
        if(isSelectLongArticle){
            longOrShort = "1";
            isSelectLongArticle = false;
            butt_long_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.select));
            if(!isSelectShortArticle){   //实现单选
                isSelectShortArticle = true;
                butt_short_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect));
            }
        } else{
            longOrShort = "0";
            isSelectLongArticle = true;
            butt_long_article.setBackgroundDrawable(getResources().getDrawable(R.drawable.unselect));
        }

        getTopicCircleTask();
    }

    /**
     * The sort tabs are exclusive: the chosen tab gets yellow text and a visible underline, and
     * the other two turn grey and hide theirs. Clicking the current tab still reloads.
     */
    private void clickJh(){
        ifRefresh = false;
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
    private void clickMostHot(){
        ifRefresh = false;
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
     * Same pattern as clickJh with order "0", the initial sort.
     */
    private void clickMostNew() {
        ifRefresh = false;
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
     * Posts the topic id to the detail endpoint. On status 0 it fills the cover, view count and
     * description from the "data" object and puts the intent's name in the title bar. Any other
     * status, a parse error or a network failure leaves the header as it was.
     */
    private void getHeadertask() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("topicId", "" + id);
        WebUtils.getPostResultString(requestParams, HEADER_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            CircleDetailsHeaderBean bean = new CircleDetailsHeaderBean(jo);
                            CommonUtils.setWebDraweeImage(im_pic,bean.getCover());
                            if (tv_name_activity != null) {
                                tv_name_activity.setText(name);
                            }
                            tv_dr_num.setText(bean.getViewNumber() + "");
                            tv_content.setText(bean.getTitle());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }


    /**
     * Sends the current filters, page and base to the posts endpoint. On status 0 it adds the
     * items, stores base and totalPage for the next call and refreshes the adapter. A non-zero
     * status shows the server's message. A network failure steps page back.
     */
    public void getTopicCircleTask () {
        if(!ifRefresh) {
            mLoadingDialog = new LoadingDialog(mContext, "正在加载。。。");
            mLoadingDialog.show();
        }
        // base is cleared only for page 1, so a later page sends the base returned with the
        // previous response.
        if(page == 1){
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("order", order);
        requestParams.addBodyParameter("topicId", id+"");
        requestParams.addBodyParameter("longShort", longOrShort);
        requestParams.addBodyParameter("page", ""+page);
        requestParams.addBodyParameter("base", ""+base);
        requestParams.addBodyParameter("celebrity", celebrity);

        Log.e("###topicId###", id+"");

        WebUtils.getPostResultString(requestParams, TOPIC_CIRCLE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The refresh spinner stops on any successful response, whatever its status.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0) {
                            // Clearing here rather than before sending keeps the old items visible
                            // until the new first page has arrived.
                            if (page == 1){
                                mMoreCircleBeanList.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joItem = jsonArray.getJSONObject(i);
                                MoreTopicBean bean = new MoreTopicBean(joItem);
                                mMoreCircleBeanList.add(bean);
                            }
                            // Stores the cursor and page count that loadMore and the next request
                            // rely on.
                            base = jsonObject.getLong("base");
                            totalPage = jsonObject.getLong("totalPage");
                            mMoreCircleAdapter.notifyDataSetChanged();
                            if(mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }

                        } else {
                            String message = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, message);
                            if(mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("###error###", e.toString());
                        if(mLoadingDialog != null) {
                            mLoadingDialog.close();
                        }
                    }
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                // Undoes loadMore's increment. Example: if page 3 fails, page goes back to 2, and
                // the next scroll requests page 3 again. Page 1 is never decremented.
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
}
