/*
 * Shows one community post: the author header, a paged image carousel, the leading comments, like
 * and collect counters with a bottom input bar, and a grid of recommended posts. onCreate binds
 * the views and calls initData, which starts the detail request and builds a reply, copy and
 * complaint popup. The first successful detail response builds the header, bottom bar, carousel
 * and suggestion grid once. Every later response, triggered from onResume or after a comment, only
 * rebuilds the top comments. Clicks from the header, bottom bar, popup and input field all go
 * through onClick, which starts network toggles, sharing, reporting or other screens.
 */
package love.cosmo.android.community;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.SjkAgent;
import com.tmall.ultraviewpager.UltraViewPager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.ArticleBean;
import love.cosmo.android.community.bean.ArticleDetailBean;
import love.cosmo.android.community.bean.CommentBean;
import love.cosmo.android.community.bean.CommunityArticleBean;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.home.InfoArticleActivity;
import love.cosmo.android.home.InfoGalleryActivity;
import love.cosmo.android.home.VideoActivity;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebUser;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommunityDetailActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    SimpleDraweeView ivAvatar;
    TextView tvNickName;
    ImageView ivVip;
    ImageView ivV;
    UltraViewPager mUltraViewPager;
    TextView tvPageNum;
    TextView tvPostTime;
    TextView tvTitle;
    TextView tvContent;
    TextView tvHashTag;
    ImageView ivFollow;
    ScrollView sv;
    TextView tvLikeNum;
    TextView tvFavNum;
    LinearLayout llComment;
    LinearLayout llLike;
    LinearLayout llCollect;
    ImageView ivBottomLike;
    ImageView ivCollect;
    WebView mWebView;
    EditText etBottom;
    ImageView ivShare;
    TextView tvAllComment;
    TextView tvCommentNum;
    RecyclerView rvTopComment;
    RelativeLayout rlComment;
    RecyclerView rvBottomSuggestion;
    TextView tvSuggestion;

    /**
     * Holds the latest detail response and is replaced on every reload. onClick and onEditorAction
     * treat null as "not loaded yet" and ignore input until the first response arrives.
     */
    private ArticleBean mArticleDetailBean;
    private String mUuid;
    /**
     * The follow, praise and collect fields are a local copy of the server state. The toggle
     * requests send the opposite of these values, and their callbacks overwrite them from the
     * reply.
     */
    private boolean mIsFollow;
    private int mPraiseNumber;
    private int mCollectNumber;
    private int mCommentNumber;
    private boolean mIsPrise;
    private boolean mIsCollect;
    private long mBase;
    /**
     * Holds at most two comments and is filled by initTopCommentList. The reply-popup click
     * handler indexes into it by adapter position.
     */
    private List<ArticleBean.DataBean.PopularListPosterCommentBean> mTopCommentListMini;
    private TopCommentAdapter mTopCommentAdapter;
    private static final String COMMUNITY_LIST_URL = "api/community/comment/list";
    private PopupWindow mReplyPopupWindow;
    private View mClickPopupView;
    TextView tvPopupWindowTitle, tvTop, tvOption1, tvOption2, tvOption3;
    private int mPage;
    private int mTotalPage;
    private List<CommunityArticleBean.DataListBean> mArticleList;
    CommunityArticleAdapter mCommunityArticleAdapter;
    private StaggeredGridLayoutManager mLayoutManager;
    private static final String SHARE_URL = "api/live/share/";
    private static final String SHARE_SUCCEED_URL = "api/live/shareSuccess/";
    /**
     * The three report fields are filled when a top comment is tapped and are read by
     * reportContent when the complaint option is picked.
     */
    private String mReportUserUuid;
    private String mReportContent;
    private int mReportCommentId;
    /**
     * Together with mNickName, this tells KeyBoardActivity which comment is being answered. A
     * click on etBottom resets both to 0 and an empty string, so input started there goes to the
     * post itself.
     */
    private int mCommentId;
    private String mNickName;
    /**
     * Set just before the detail request is sent and cleared in onFinished. Calls made while a
     * request is in flight return without doing anything.
     */
    private boolean mIsRefreshing = false;
    /**
     * Stays true until a response with non-null data has been handled. Until then, each successful
     * load runs the one-time header, bottom and carousel setup.
     */
    boolean firstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_article_detail);
        // The binding must follow setContentView, because the binder looks up the views in the
        // layout just set.
        ButterKnife.bind(this);
        HashMap<String, String> eventAttMap = new HashMap<>();
        eventAttMap.put("m_community_poster", "1");
        // Records one analytics event for each time this screen is created, with a fixed attribute
        // value.
        SjkAgent.postEvent(this, "community_poster", eventAttMap);
        initData();
    }

    /**
     * The detail request is started before the popup is built. It runs asynchronously, so its
     * response can only arrive after this method returns and the popup views exist.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mUuid = intent.getStringExtra("uuid");
            // Without an intent, mUuid stays null and no request is sent from here. onResume still
            // calls getArticleDetailData afterwards.
            getArticleDetailData();

        }
        // The popup is built once and reused. Each tap on a top comment only rewrites tvTop and
        // the stored ids before showing it again.
        mReplyPopupWindow = new PopupWindow(getApplicationContext());
        mClickPopupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_buy_ebook, null);
        tvPopupWindowTitle = (TextView) mClickPopupView.findViewById(R.id.tv_ebook_name);
        tvTop = (TextView) mClickPopupView.findViewById(R.id.tv_top);
        tvOption1 = (TextView) mClickPopupView.findViewById(R.id.tv_buy_option1);
        tvOption2 = (TextView) mClickPopupView.findViewById(R.id.tv_buy_option2);
        tvOption3 = (TextView) mClickPopupView.findViewById(R.id.tv_buy_option3);
        // The title line is hidden because the layout is shared with another popup. Only the three
        // option rows and the tvTop line are used here.
        tvPopupWindowTitle.setVisibility(View.GONE);
        tvOption1.setText("回复");
        tvOption2.setText("复制");
        tvOption3.setText("投诉");
        tvOption1.setOnClickListener(this);
        tvOption2.setOnClickListener(this);
        tvOption3.setOnClickListener(this);
        mPage = 1;
        mTotalPage = 9;
        // Registers this activity both as the editor-action listener and as the click listener of
        // the bottom input.
        initEditTextListener();
    }

    private void initEditTextListener() {
        etBottom.setOnEditorActionListener(this);
        etBottom.setOnClickListener(this);
    }

    /**
     * Posts the current user and mUuid, then parses the reply with Gson. Only status 0 with
     * non-null data updates the screen. On the first such reply the whole screen is built. Later
     * replies only refresh the top comments, so the header, counters and carousel keep their first
     * values.
     */
    private void getArticleDetailData() {
        // Because onResume runs right after onCreate, this guard usually drops the second call
        // while the first request is still pending.
        if (mIsRefreshing) return;
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.POSTER_DETAIL);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", mUuid);
        mIsRefreshing = true;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("posteruuid:" + mUuid);
                LogUtils.e("useruuid:" + AppUtils.getUuid(mContext));
                mArticleDetailBean = new Gson().fromJson(result, ArticleBean.class);
                if (mArticleDetailBean.status == 0) {
                    // Resets the page label to the first image on every successful load. For
                    // example, a post with 3 image URLs shows "1/3".
                    if (mArticleDetailBean.data != null)
                        tvPageNum.setText(1 + "/" + mArticleDetailBean.data.urlList.size());

                    if (mArticleDetailBean.data != null) {
                        if (firstTime) {
                            initHeader();
                            initBottom();
                            initDetail();
                            initScrollViewListener();
                        }
                        initTopCommentList();
                        // Cleared only inside the data branch, so a reply without data leaves the
                        // one-time setup pending for the next load.
                        firstTime=false;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("onError:" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e("onCancelled:" + cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error and cancellation alike, so the guard is
                // always released.
                mIsRefreshing = false;
            }
        });
    }

    /**
     * A post is always shown as the image carousel here, with the web view hidden.
     */
    private void initDetail() {
        mWebView.setVisibility(View.GONE);
        mUltraViewPager.setVisibility(View.VISIBLE);
        initViewPager();
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setTextZoom(80);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                params.width = getResources().getDisplayMetrics().widthPixels;
                params.height = mWebView.getHeight() - sv.getHeight();
                mWebView.setLayoutParams(params);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        mWebView.loadUrl(mArticleDetailBean.data.content);
    }

    /**
     * Keeps the first two comments when the server sends more than two. With five comments, two
     * are shown. With one or two, the server's own list object is reused as is. A null or empty
     * list hides the section and returns before any adapter is attached. A new adapter is created
     * on every reload, which replaces the previous one.
     */
    private void initTopCommentList() {

        List<ArticleBean.DataBean.PopularListPosterCommentBean> mTopCommentList =
                mArticleDetailBean.data.popularListPosterComment;
        if (mTopCommentList != null && mTopCommentList.size() > 2) {
            mTopCommentListMini = new ArrayList<>();
            mTopCommentListMini.add(mTopCommentList.get(0));
            mTopCommentListMini.add(mTopCommentList.get(1));
        } else mTopCommentListMini = mTopCommentList;
        if (mTopCommentListMini == null || mTopCommentListMini.size() <= 0) {
            rlComment.setVisibility(View.GONE);
            rvTopComment.setVisibility(View.GONE);
            return;
        }
        mTopCommentAdapter = new TopCommentAdapter(mContext, mTopCommentListMini, false);
        // Vertical scrolling is turned off so the list lays out all its rows inside the enclosing
        // ScrollView instead of scrolling on its own.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTopComment.setLayoutManager(manager);
        rvTopComment.setAdapter(mTopCommentAdapter);
        mTopCommentAdapter.setOnClickToReplyListener(new TopCommentAdapter.OnClickToReplayListener() {
            @Override
            public void onClick(int position) {
                // The position indexes mTopCommentListMini, which matches the adapter's data
                // because the adapter was built from that same list.
                ArticleBean.DataBean.PopularListPosterCommentBean dataListBean = mTopCommentListMini.get(position);
                tvTop.setTextColor(0xff000000);
                // The copy option later copies exactly this "nickname:content" text.
                tvTop.setText(dataListBean.owner.nickname + ":" + dataListBean.content);
                // The same comment id is stored for both the complaint request and the reply
                // target, so either popup option acts on the tapped comment.
                mReportCommentId = dataListBean.id;
                mReportUserUuid = dataListBean.owner.uuid;
                mReportContent = dataListBean.content;
                mReplyPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                mReplyPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                mReplyPopupWindow.setContentView(mClickPopupView);
                mReplyPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
                mReplyPopupWindow.setOutsideTouchable(true);
                mReplyPopupWindow.setFocusable(true);
                // Gravity.CENTER with zero offsets centers the popup in the window that
                // tvAllComment belongs to.
                mReplyPopupWindow.showAtLocation(tvAllComment, Gravity.CENTER, 0, 0);
                mCommentId = dataListBean.id;
                mNickName = dataListBean.owner.nickname;
                etBottom.setHint("聊聊你的想法");
            }
        });
        rlComment.setVisibility(View.VISIBLE);
        rvTopComment.setVisibility(View.VISIBLE);
    }

    /**
     * Sends etBottom's text as a reply to mCommentId, with replyTo fixed at "0". The input is
     * cleared and the keyboard hidden only on status 0, but the server's message is shown as a
     * toast for any status. A reply that is not JSON is only logged.
     */
    private void replyToComment() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.COMMUNITY_REPLY_TO_COMMENT);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("commentId", mCommentId + "");
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("content", etBottom.getText().toString());
        params.addBodyParameter("replyTo", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    int status = jo.getInt("status");
                    if (status == 0) {
                        etBottom.setText("");
                        View v = getCurrentFocus();
                        CommonUtils.hideKeyboard(v.getWindowToken(), mContext);
                    }
                    ToastUtils.showToast(mContext, jo.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Copies the counters and flags from the first detail response. The comment count is the size
     * of the popular-comment list, not a total: a list of 3 shows 3, and a missing list shows 0.
     */
    private void initBottom() {
        mPraiseNumber = mArticleDetailBean.data.praiseNumber;
        mCollectNumber = mArticleDetailBean.data.collectNumber;
        mCommentNumber = 0;
        if (mArticleDetailBean.data.popularListPosterComment != null)
            mCommentNumber = mArticleDetailBean.data.popularListPosterComment.size();
        mIsPrise = mArticleDetailBean.data.praise;
        mIsCollect = mArticleDetailBean.data.collect;
        updateBottomViews();
        llCollect.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComment.setOnClickListener(this);
        initBottomView();
        // The suggestions go into the list initBottomView has just made.
        loadBottomData();
    }

    /**
     * The counters are concatenated to strings because TextView.setText(int) would treat a bare
     * int as a string-resource id.
     */
    private void updateBottomViews() {
        ivBottomLike.setImageResource(mIsPrise ? R.drawable.ic_bottom_liked : R.drawable.ic_article_like);
        ivCollect.setImageResource(mIsCollect ? R.drawable.ic_article_star : R.drawable.ic_star_normal);
        tvLikeNum.setText(mPraiseNumber + "");
        tvFavNum.setText(mCollectNumber + "");
        tvCommentNum.setText(mCommentNumber + "");
    }

    /**
     * Returning false leaves the touch unconsumed, so the ScrollView still scrolls normally.
     */
    private void initScrollViewListener() {
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        View view = sv.getChildAt(0);
                        // reached the bottom of the scroll view; nothing further is done here
                        if (view.getMeasuredHeight() <= sv.getScrollY() + sv.getHeight()) {
                            ArticleBean.DataBean data = mArticleDetailBean.data;
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void initViewPager() {
        mUltraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The carousel advances every 4000 ms on its own.
        mUltraViewPager.setAutoScroll(4000);
        final CommunityImageAdapter adapter = new CommunityImageAdapter(mContext, mArticleDetailBean.data.urlList);
        mUltraViewPager.setAdapter(adapter);

        mUltraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is zero-based, so the first page reads "1/N". For example, the
                // third of five images shows "3/5".
                tvPageNum.setText((position + 1) + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called only once, from the first successful load. Follow state and post time are read from
     * that response and are not refreshed by later loads.
     */
    private void initHeader() {
        ArticleBean.DataBean.AuthorBean author = mArticleDetailBean.data.author;
        CommonUtils.setWebDraweeImage(ivAvatar, mArticleDetailBean.data.author.avatar);
        tvNickName.setText(mArticleDetailBean.data.author.nickname);
        ivVip.setVisibility(author.userIsVip == 1 ? View.VISIBLE : View.GONE);

        // For posts with produceType 3, the title and body text are hidden and only the header and
        // images remain.
        if (mArticleDetailBean.data.produceType == 3) {
            tvTitle.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);

            tvTitle.setText(mArticleDetailBean.data.titleText);
            tvContent.setText(mArticleDetailBean.data.title);
        }

        // The code expects topicList to be non-null. Only its first topic is shown. With no
        // topics, the tag is hidden, and a GONE view receives no clicks, so onClick's get(0) is
        // only reached when a topic exists.
        if (mArticleDetailBean.data.topicList.size() > 0) {
            tvHashTag.setText("#" + mArticleDetailBean.data.topicList.get(0).name + "#");
        } else {
            tvHashTag.setVisibility(View.GONE);
        }
        mIsFollow = mArticleDetailBean.data.follow;
        ivFollow.setImageResource(mArticleDetailBean.data.follow ? R.drawable.ic_already_followed : R.drawable.ic_follow_yellow);
        // The pattern leaves out the year. The format uses the device's default locale and time
        // zone, and the boxed long is taken as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        long timestamp = mArticleDetailBean.data.createTime;
        String timeText = format.format(timestamp);
        tvPostTime.setText(timeText.trim());
        ivFollow.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvHashTag.setOnClickListener(this);
        tvAllComment.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        CommonUtils.setUserVImage(ivV, author.identity);
    }

    @Override
    public void onClick(View v) {
        // Until the detail response has arrived, every click, including the popup options and the
        // input field, is ignored.
        if (mArticleDetailBean == null || mArticleDetailBean.data == null) return;
        // This check is a separate if and not part of the else-if chain below, but the avatar
        // matches none of the later branches.
        if (v == ivAvatar) {
            AppUtils.jumpToUserHomePageActivity(mContext, mArticleDetailBean.data.author.uuid, mArticleDetailBean.data.author.identity);
        }
        if (v == ivFollow) //关注
        {
            if (mArticleDetailBean.data != null) {
                changeFollowStatus();
            }
        } else if (v == llLike) //点赞
        {
            changeLikeStatus();
        } else if (v == llCollect) //收藏
        {
            changeCollectStatus();
        } else if (v == ivShare) //分享
        {
            shareTask();
        } else if (v == tvHashTag) //进入话题
        {
            Intent intent = new Intent(mContext, TopicRelatedActivity.class);
            ArticleBean.DataBean.TopicListBean topicListBean = mArticleDetailBean.data.topicList.get(0);
            intent.putExtra("topicName", topicListBean.name);
            intent.putExtra("topicTitle", topicListBean.title);
            intent.putExtra("topicCover", topicListBean.cover);
            intent.putExtra("topicViewNumber", topicListBean.viewNumber + "");
            intent.putExtra("topicId", topicListBean.id + "");
            startActivity(intent);
        } else if (v == tvAllComment || v == llComment) //all comment
        {
            // Passes the current counters and flags so the comment screen opens with the same
            // state shown here.
            Intent intent = new Intent(mContext, AllCommentActivity.class);
            intent.putExtra("posterUuid", mUuid);
            intent.putExtra("praiseNumber", mPraiseNumber);
            intent.putExtra("praise", mIsPrise);
            intent.putExtra("collectNumber", mCollectNumber);
            intent.putExtra("collect", mIsCollect);
            startActivity(intent);
        } else if (v == tvOption1 || v == etBottom) //回复
        {
            mReplyPopupWindow.dismiss();
            if (mArticleDetailBean == null) return;
            Intent intent = new Intent(mContext, KeyBoardActivity.class);
            llComment.setVisibility(View.INVISIBLE);
            etBottom.setVisibility(View.INVISIBLE);
            // A tap on the input field targets the post itself. The reply option keeps the comment
            // id and nickname stored by the last comment tap.
            if (v == etBottom) {
                mNickName = "";
                mCommentId = 0;
            }
            intent.putExtra("commentId", mCommentId);
            intent.putExtra("nickname", mNickName);
            intent.putExtra("posterUuid", mArticleDetailBean.data.uuid);
            startActivity(intent);
        } else if (v == tvOption2) //复制
        {
            // Copies the "nickname:content" line built when the comment was tapped.
            copyTextToClip(tvTop.getText().toString());
            ToastUtils.showToast(mContext, "复制成功!");
            mReplyPopupWindow.dismiss();
        } else if (v == tvOption3) //投诉
        {
            reportContent();
        }
    }

    /**
     * Sends the reported comment's author as userUuid and the current user as uuid, along with the
     * comment's text and id. On any parsable reply, the server's message is shown as a toast and
     * the popup is closed. On a network error, a failure toast is shown and the popup stays open.
     */
    private void reportContent() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.REPORT_COMMENT);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", mReportUserUuid);
        params.addBodyParameter("uuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("content", mReportContent);
        params.addBodyParameter("commentOrReplyId", mReportCommentId + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    int status = jo.getInt("status");
                    ToastUtils.showToast(mContext, jo.getString("message"));
                    mReplyPopupWindow.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast(mContext, "投诉失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shows the bottom bar again after returning from KeyBoardActivity and reloads the post so new
     * comments appear among the top comments.
     */
    @Override
    protected void onResume() {
        super.onResume();
        llComment.setVisibility(View.VISIBLE);
        etBottom.setVisibility(View.VISIBLE);
        getArticleDetailData();
    }

    /**
     * Trims the text before placing it on the clipboard, using the older text-only
     * ClipboardManager API.
     */
    private void copyTextToClip(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    /**
     * Runs only after the login check passes. It asks the server for share data using type 11 and
     * the post uuid. On status 0, it opens the share dialog with the returned title, text, image
     * and URL. A completed share reports the returned share uuid to the success endpoint and shows
     * a toast. Network failures and non-zero statuses produce no feedback.
     */
    public void shareTask() {
        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
            @Override
            public void loginCallBack() {
                com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                requestParams.addBodyParameter("type", 11 + "");
                String posterUuid = mArticleDetailBean.data.uuid;
                requestParams.addBodyParameter("dataId", posterUuid);
                WebUtils.getPostResultString(requestParams, SHARE_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = responseInfo.result.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            if (status == 0) {
                                final ShareResult shareResult = new ShareResult(jsonObject.getJSONObject("data"));
                                // The cast assumes mContext is an Activity, which the dialog needs
                                // as its host.
                                CommonUtils.showUMShareDialog((Activity) mContext, 11, "", shareResult.getTitle(),
                                        shareResult.getExplain(), shareResult.getShareImage(), shareResult.getUrl(), new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
                                                rp.addBodyParameter("shareUuid", shareResult.getUuid());
                                                WebUtils.getPostResultString(rp, SHARE_SUCCEED_URL, new RequestCallBack() {
                                                    @Override
                                                    public void onSuccess(ResponseInfo responseInfo) {
                                                        ToastUtils.showToast(mContext, "分享成功");
                                                    }

                                                    @Override
                                                    public void onFailure(HttpException error, String msg) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {

                                            }
                                        });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
            }
        });
    }

    /**
     * Requests the opposite of the current collect state: "0" when collected and "1" otherwise. On
     * status 0, it takes both the collect and praise flags and counts from the reply, so the
     * bottom bar matches the server even if the like state changed elsewhere. Nothing changes on
     * error, so repeated taps resend the same request.
     */
    private void changeCollectStatus() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.POSTER_COLLECT);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", mArticleDetailBean.data.uuid);
        params.addBodyParameter("collect", mIsCollect ? "0" : "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArticleDetailBean articleDetailBean = new Gson().fromJson(result, ArticleDetailBean.class);
                if (articleDetailBean.status == 0) {
                    mIsCollect = articleDetailBean.data.collect;
                    mIsPrise = articleDetailBean.data.praise;
                    mPraiseNumber = articleDetailBean.data.praiseNumber;
                    mCollectNumber = articleDetailBean.data.collectNumber;
                    updateBottomViews();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("onError:" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e("onCancelled:" + cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {
                LogUtils.e("onFinished");
            }
        });
    }

    /**
     * Mirrors changeCollectStatus for praise: it sends "1" to like and "0" to unlike, then adopts
     * all four values from the reply.
     */
    private void changeLikeStatus() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.ARTICLE_LIKE);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", mArticleDetailBean.data.uuid);
        params.addBodyParameter("praise", mIsPrise ? "0" : "1");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArticleDetailBean articleDetailBean = new Gson().fromJson(result, ArticleDetailBean.class);
                if (articleDetailBean.status == 0) {
                    mIsPrise = articleDetailBean.data.praise;
                    mIsCollect = articleDetailBean.data.collect;
                    mPraiseNumber = articleDetailBean.data.praiseNumber;
                    mCollectNumber = articleDetailBean.data.collectNumber;
                    updateBottomViews();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("onError:" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e("onCancelled:" + cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {
                LogUtils.e("onFinished");
            }
        });
    }

    /**
     * Sends 1 to follow when not yet following, and 0 otherwise. On status 0, the local flag is
     * flipped instead of read from the reply, and it is also written into the bean so both copies
     * stay in step.
     */
    private void changeFollowStatus() {
        WebUser webUser = new WebUser(mContext);
        int follow = !mIsFollow ? 1 : 0;
        webUser.focuseUser(AppUtils.getUuid(mContext), mArticleDetailBean.data.author.uuid, follow, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (status == 0) {
                    mIsFollow = !mIsFollow;
                    mArticleDetailBean.data.follow = mIsFollow;
                    ivFollow.setImageResource(mIsFollow ? R.drawable.ic_already_followed : R.drawable.ic_follow_yellow);
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (mArticleDetailBean == null) return false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String bottom = etBottom.getText().toString().trim();
            TextUtils.isEmpty(bottom);
        }
        return false;
    }

    /**
     * Posts the text as a new comment on the post with an empty image list "[]". On status 0, it
     * hides the keyboard, clears the input and reloads the detail, which refreshes only the top
     * comments.
     */
    private void commitComment(String text) {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.COMMENT_ADD);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", mArticleDetailBean.data.uuid);
        params.addBodyParameter("content", text);
        params.addBodyParameter("imgList", "[]");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("json:" + result);
                CommentBean commentBean = new Gson().fromJson(result, CommentBean.class);
                if (commentBean.status == 0) {
                    View v = getCurrentFocus();
                    CommonUtils.hideKeyboard(v.getWindowToken(), mContext);
                    etBottom.setText("");
                    getArticleDetailData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Builds an empty two-column staggered grid with scrolling turned off, so it lays out fully
     * inside the outer ScrollView. loadBottomData later appends into the same list instance that
     * the adapter holds.
     */
    private void initBottomView() {
        mArticleList = new ArrayList<>();
        mCommunityArticleAdapter = new CommunityArticleAdapter(mContext, mArticleList);
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvBottomSuggestion.setLayoutManager(mLayoutManager);
        rvBottomSuggestion.setAdapter(mCommunityArticleAdapter);
        ((SimpleItemAnimator) rvBottomSuggestion.getItemAnimator()).setSupportsChangeAnimations(false);

        mCommunityArticleAdapter.setOnCommunityItemClickListener(new CommunityArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against an empty list before indexing by the clicked position.
                if (mArticleList.size() > 0) {
                    jumpToPosterDetail(getApplicationContext(), mArticleList.get(position));
                }
            }
        });
    }

    /**
     * Routes by produceType first. Type 1 opens another instance of this screen for that post.
     * Type 4 is further split by content type. Any other combination does nothing.
     */
    private void jumpToPosterDetail(Context context, CommunityArticleBean.DataListBean dataListBean) {
        long posterType = dataListBean.type; //内容类型(1是图集, 2是文章, 3是网页, 4是视频)
        String posterUuid = dataListBean.uuid; //poster id
        int produceType = dataListBean.produceType; //产品类型（1：星社区文章；4：资讯文章）
        if (produceType == 1) {
            Intent intent = new Intent(context, CommunityDetailActivity.class);
            intent.putExtra("uuid", posterUuid);
            startActivity(intent);
        } else if (produceType == 4) {
            if (posterType == 2) //article
            {
                Intent intent = new Intent(context, InfoArticleActivity.class);
                intent.putExtra("key_intent_poster_uuid", posterUuid);
                intent.putExtra("PageFrom", 1);
                intent.putExtra("infoMessage", 1001);
                // Only the article screen is started for a result, with request code 300. The
                // other targets are started without a result.
                startActivityForResult(intent, 300);
            } else if (posterType == 1) //图集
            {
                Intent intent = new Intent(context, InfoGalleryActivity.class);
                intent.putExtra("key_intent_poster_uuid", posterUuid);
                CommonUtils.startActivityFromContext(context, intent);
            } else if (posterType == 3) //网页
            {
                AppUtils.jumpToInfoWebActivity(context, posterUuid);
            } else if (posterType == 4) //视频
            {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("key_intent_poster_uuid", posterUuid);
                CommonUtils.startActivityFromContext(context, intent);
            }
        }
    }

    /**
     * Runs once, from initBottom. Results are appended to mArticleList, not swapped in.
     */
    public void loadBottomData() {
        // Sends only the current user's uuid, so the recommendations do not depend on this post.
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(requestParams, "api/home/poster/recommendPoster", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                CommunityArticleBean communityArticleBean = new Gson().fromJson(result, CommunityArticleBean.class);
                // A non-zero status shows the server's message as a toast and hides the whole
                // suggestion section.
                if (communityArticleBean.status != 0) {
                    ToastUtils.showToast(mContext, communityArticleBean.message);
                    tvSuggestion.setVisibility(View.GONE);
                    rvBottomSuggestion.setVisibility(View.GONE);
                    return;
                }
                if (communityArticleBean.dataList != null) {
                    int newDataSize = communityArticleBean.dataList.size();
                    if (newDataSize > 0) {
                        mArticleList.addAll(communityArticleBean.dataList);
                        mCommunityArticleAdapter.notifyDataSetChanged();
                    }
                    // Only a successful reply with an empty list reaches this point and shows the
                    // no-data toast. A null list shows nothing.
                    if (communityArticleBean.status == 0 && newDataSize == 0) {
                        ToastUtils.showToast(mContext, "暂无数据");
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });

    }
}
