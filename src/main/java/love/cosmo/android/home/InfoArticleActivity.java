/*
 * Shows one article fetched by uuid: an author header, the article body in a non-scrolling list,
 * popular comments, recommended posts and a bottom bar for like, collect, follow, comment, share,
 * pay link, chat and phone. onCreate reads the uuid and an infoMessage code, then calls
 * getArticleDetail. Its first successful response builds the body adapter and runs initView. Later
 * responses, one per onResume, only refresh counts, flags and the popular comment list. Like,
 * collect and follow send the toggled state and flip the local flag only on status 0. onClick
 * ignores every tap until mPoster is loaded.
 */
package love.cosmo.android.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.SjkAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.AllCommentActivity;
import love.cosmo.android.community.CommunityArticleAdapter;
import love.cosmo.android.community.CommunityDetailActivity;
import love.cosmo.android.community.KeyBoardActivity;
import love.cosmo.android.community.bean.ArticleBean;
import love.cosmo.android.community.bean.CommunityArticleBean;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.User;
import love.cosmo.android.home.adapter.InfoArticleRecyclerAdapter;
import love.cosmo.android.home.infobanner.InfoBannerJumpToCompilationActivity;
import love.cosmo.android.home.marry.MarryStrategyFragment;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebHome;
import love.cosmo.android.web.WebUser;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.x;

public class InfoArticleActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.info_article_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_share)
    View ivShare;
    @Bind(R.id.pay_text)
    TextView payText;
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    @Bind(R.id.rv_bottom_suggestion)
    RecyclerView rvBottomSuggestion;
    @Bind(R.id.back)
    View back;
    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_nickname)
    TextView tvNickName;
    @Bind(R.id.iv_vip)
    ImageView ivVip;
    @Bind(R.id.iv_v)
    ImageView ivV;
    @Bind(R.id.iv_follow)
    ImageView ivFollow;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.ll_like)
    LinearLayout llLike;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.iv_bottom_like)
    ImageView ivBottomLike;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_like_num)
    TextView tvLikeNum;
    @Bind(R.id.tv_fav_num)
    TextView tvFavNum;
    @Bind(R.id.et_bottom)
    EditText etBottom;
    @Bind(R.id.tv_all_comment)
    TextView tvAllComment;
    @Bind(R.id.rv_top_comment)
    RecyclerView rvTopComment;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;

    public View payLayout ;

    public View payButton;

    public ImageView payIcon;

    public View chatButton;
    public View phoneButton;
    /**
     * Read once, when the activity instance is constructed. The phone button dials this number.
     */
    public String phoneNumber = CosmoApp.getInstance().getPhoneNumber();
    /**
     * A code from 1001 to 1004 chooses the result intent in sendBackFavorNum. It stays 0 when the
     * extra is absent, and then no result is set.
     */
    private int infoMessage;


    /**
     * Stays null until a detail response with status 0 carries data. onClick returns early while
     * it is null.
     */
    private Poster mPoster;
    private InfoArticleRecyclerAdapter mAdapter;
    /**
     * This local collect count is changed by one on each successful collect toggle. mPoster's
     * collect count is updated in step with it.
     */
    private int mCollectNumber;
    private boolean mIsFollow;
    private boolean mIsCollect;
    private ProgressDialog mProgressDialog;
    private boolean mIsPraise;
    /**
     * Set from the detail response, from the article adapter's praise callback and from the like
     * toggle. The latest value is returned to the caller as key_intent_favor_num.
     */
    public int mPraiseNumber;
    private WebHome mWebHome;
    private String mPosterUuid;
    /**
     * This list is shared with mCommunityArticleAdapter. loadBottomData appends to it, and the
     * item click handler indexes into it.
     */
    private List<CommunityArticleBean.DataListBean> mArticleList;
    CommunityArticleAdapter mCommunityArticleAdapter;
    private StaggeredGridLayoutManager mLayoutManager;
    private TempTopCommentAdapter mTopCommentAdapter;
    /**
     * Created in onCreate only when a uuid is present. It is cleared and refilled on every
     * successful detail response.
     */
    private List<ArticleBean.DataBean.PopularListPosterCommentBean> mTopCommentList;
    private View mClickPopupView;
    TextView tvPopupWindowTitle;
    private PopupWindow mReplyPopupWindow;
    /**
     * mCommentId and mNickName hold the reply target sent to KeyBoardActivity. A tapped popular
     * comment sets them; tapping the bottom edit box resets them to 0 and "".
     */
    private int mCommentId;
    private String mNickName;
    TextView tvOption1;
    TextView tvOption2;
    TextView tvOption3;
    TextView tvTop;
    /**
     * Stays true until the first detail response with status 0. While true, it lets the header,
     * adapter and listener setup run once.
     */
    boolean firstTime = true;
    /**
     * These three fields hold the comment last tapped in the popular list. reportContent sends
     * them.
     */
    private String mReportUserUuid;
    private int mReportCommentId;
    private String mReportContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_article);
        // This must follow setContentView so that the ids resolve against the inflated layout; it
        // fills every @Bind field.
        ButterKnife.bind(this);

        // initView later dereferences these views, so the layout must contain all of these ids.
        payLayout = findViewById(R.id.pay_footer_layout);
        payButton = findViewById(R.id.pay_footer_button);
        payIcon = (ImageView) findViewById(R.id.pay_footer_icon);
        chatButton = findViewById(R.id.chat_button);

        phoneButton = findViewById(R.id.phone_button);

        mWebHome = new WebHome(mContext);
        mPraiseNumber = 0;
        // Without this extra nothing is requested. mPoster then stays null and initView never
        // runs, so every tap is ignored.
        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            mPosterUuid = getIntent().getStringExtra("key_intent_poster_uuid");
        }
        if (getIntent().hasExtra("infoMessage")) {
            infoMessage = getIntent().getIntExtra("infoMessage", 1001);
        }

        if (mPosterUuid != null) {
            LogUtils.e("mPosterUuid:" + mPosterUuid);
            mTopCommentList = new ArrayList<>();
            getArticleDetail();
        }

    }

    /**
     * Runs once, from the first successful detail response, after mPoster and mAdapter are set; it
     * reads both.
     */
    private void initView() {

        /*底部推荐*/
        initBottomView();

        /*将弹窗封装*/
        mReplyPopupWindow = new PopupWindow(getApplicationContext());
        // One inflated view is reused for every tap on a popular comment. tvTop shows the tapped
        // comment, and the three options are labelled reply, copy and complain.
        mClickPopupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_buy_ebook, null);
        tvPopupWindowTitle = (TextView) mClickPopupView.findViewById(R.id.tv_ebook_name);
        tvTop = (TextView) mClickPopupView.findViewById(R.id.tv_top);
        tvOption1 = (TextView) mClickPopupView.findViewById(R.id.tv_buy_option1);
        tvOption2 = (TextView) mClickPopupView.findViewById(R.id.tv_buy_option2);
        tvOption3 = (TextView) mClickPopupView.findViewById(R.id.tv_buy_option3);
        // The title row is hidden because this popup only offers comment actions.
        tvPopupWindowTitle.setVisibility(View.GONE);
        tvOption1.setText("回复");
        tvOption2.setText("复制");
        tvOption3.setText("投诉");


        // All of these share this.onClick, which tells them apart by object identity.
        etBottom.setOnClickListener(this);
        tvOption1.setOnClickListener(this);
        tvOption2.setOnClickListener(this);
        tvOption3.setOnClickListener(this);
        tvAllComment.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComment.setOnClickListener(this);
        back.setOnClickListener(this);
        llComment.setOnClickListener(this);
        //底部布局
        phoneButton.setOnClickListener(this);

        // The pay footer becomes visible only for link types 3 and 4; other types leave the
        // layout's own visibility. Whenever a link exists, its text is shown. The buy icon is
        // chosen when that text contains 购买, otherwise the other icon. For example, type 1 keeps
        // the footer as laid out but still sets text and icon.
        if (mPoster.getLink() != null) {
            if (mPoster.getLink().getLinkType() == 3 || mPoster.getLink().getLinkType() == 4) {
                payLayout.setVisibility(View.VISIBLE);
            }
            payText.setText(mPoster.getLink().getLinkText());
            if (mPoster.getLink().getLinkText().contains("购买")) {
                payIcon.setImageResource(R.drawable.icon_buy_article);
            } else {
                payIcon.setImageResource(R.drawable.icon_sun);
            }
        }

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole link object is passed on, and AppUtils decides where it leads.
                AppUtils.jumpFromArticleLink(mContext, mPoster.getLink());
            }
        });

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the register screen. A logged-in user gets a chat
                // with the author, and nothing happens if OpenIM returns no intent.
                if (AppUtils.isLoggedIn()) {
                    //已登录，打开与作者的聊天
                    OpenIM openIM = OpenIM.getInstance();
                    Intent chattingActivityIntent = openIM.getIMChattingActivityIntent(mPoster.getAuthor().getUuid());
                    if (chattingActivityIntent != null) {
                        startActivity(chattingActivityIntent);
                    }
                } else {
                    //未登陆  跳转登陆页面
                    AppUtils.jumpToMyRegisterActivity(mContext);
                }
            }
        });



        // The article body reports praise changes here. Copying the count lets back navigation
        // return the latest value.
        mAdapter.setOnPraiseClickListener(new InfoArticleRecyclerAdapter.OnPraiseClickListener() {
            @Override
            public void onPraiseClick(long praise, long numberRead) {
                mPraiseNumber = (int) praise;
            }
        });

        ivCollect.setImageResource(mIsCollect ? R.drawable.ic_article_star : R.drawable.ic_star_normal);
        ivCollect.setOnClickListener(this);
        //分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share dialog with the poster's title, subtitle, cover and share URL.
                CommonUtils.showUMShareDialog(InfoArticleActivity.this,1,"",mPoster.getTitle(),mPoster.getSubTitle(),
                        mPoster.getCover(),mPoster.getShareUrl(),new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                //分享失败的时候弹窗提醒
                                String platName = platform.toString();

                                // Compares the platform's name as a string. Each of the three
                                // listed names shows a toast asking the user to install that
                                // client; any other platform shows nothing.
                                switch (platName) {
                                    case "WEIXIN":
                                    case "WEIXIN_CIRCLE": {
                                        CommonUtils.cosmoToast(mContext, mLayout, "请安装微信客户端");
                                    }
                                    break;
                                    case "SINA": {
                                        CommonUtils.cosmoToast(mContext, mLayout, "请安装新浪微博客户端");
                                    }
                                    break;
                                    case "QQ": {
                                        CommonUtils.cosmoToast(mContext, mLayout, "请安装QQ客户端");
                                    }
                                    break;
                                }
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
                // Runs right after the dialog opens, not from onResult, so it is recorded even if
                // the user cancels.
                mWebHome.sharePoster(mPosterUuid);
            }
        });
    }

    private void sendBackFavorNum() {
        // Each code 1001 to 1004 sets RESULT_OK with key_intent_favor_num equal to mPraiseNumber,
        // and only the intent's component class differs. For example, code 1002 with 12 praises
        // returns 12 in an intent naming NewsFragment. Any other code sets no result.
        if (infoMessage == 1001) {
            Intent extraIntent = new Intent(mContext, CosmoBrideFragment.class);
            extraIntent.putExtra("key_intent_favor_num", mPraiseNumber);

            setResult(Activity.RESULT_OK, extraIntent);
        } else if (infoMessage == 1002) {
            Intent extraIntent = new Intent(mContext, NewsFragment.class);
            extraIntent.putExtra("key_intent_favor_num", mPraiseNumber);

            setResult(Activity.RESULT_OK, extraIntent);
        } else if (infoMessage == 1003) {
            Intent extraIntent = new Intent(mContext, InfoBannerJumpToCompilationActivity.class);
            extraIntent.putExtra("key_intent_favor_num", mPraiseNumber);

            setResult(Activity.RESULT_OK, extraIntent);
        } else if (infoMessage == 1004) {
            Intent extraIntent = new Intent(mContext, MarryStrategyFragment.class);
            extraIntent.putExtra("key_intent_favor_num", mPraiseNumber);

            setResult(Activity.RESULT_OK, extraIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // This must come before super.onBackPressed, which finishes the activity. A result set
        // after finishing is not delivered.
        sendBackFavorNum();
        super.onBackPressed();
    }

    /**
     * 通过传递帖子uuid来获取相应的帖子data
     */
    private void getArticleDetail() {
        // Each call sends a new request, and results arrive in the callback.
        mWebHome.getPosterDetail(mPosterUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int resultStatus, JSONObject result, String errorMsg) throws JSONException {
                // Only status 0 is handled; any other status changes nothing.
                if (resultStatus == 0) {
                    if (result.has("data")) {
                        mPoster = new Poster(result.getJSONObject("data"));
                    }
                    // The counts and flags are reloaded from the server on every response,
                    // replacing any local values from earlier toggles.
                    mPraiseNumber = (int) mPoster.getPraiseNumber();
                    mCollectNumber = (int) mPoster.getCollectNumber();
                    mIsCollect = mPoster.isCollect();
                    mIsFollow = mPoster.isFollow();
                    mIsPraise = mPoster.isPraise();
                    User user = mPoster.getAuthor();
                    updateBottomViews();
                    // This block runs only on the first successful response: the author header,
                    // the article adapter, the layout manager, initView and the optional event.
                    if (firstTime) {
                        //头像
                        CommonUtils.setWebDraweeImage(ivAvatar, user.getAvatar());
                        tvNickName.setText(user.getNickName());
                        ivVip.setVisibility(user.getUserIsVip() == 1 ? View.VISIBLE : View.GONE);
                        //V头像
                        CommonUtils.setUserVImage(ivV,user.getIdentity());

                        mAdapter = new InfoArticleRecyclerAdapter(mContext, mPoster,payLayout);
                        mRecyclerView.setAdapter(mAdapter);


                        // Vertical scrolling is disabled on this list, so it does not scroll by
                        // itself.
                        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext){
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        initView();

                        // The event is sent only when the PageFrom extra is present, which
                        // jumpToPosterDetail sets when it opens another article.
                        if (getIntent().hasExtra("PageFrom")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("d_home_poster_author", user.getUuid());
                            map.put("d_home_poster_title", mPoster.getTitle());
                            map.put("m_home_poster_click", mPoster.getViewNumber() + "");
                            SjkAgent.postEvent(getApplicationContext(), "home_poster", map);
                        }
                    }
                    // Because firstTime has just been set false, the check below always passes.
                    // The list is therefore cleared on every response, including the first, when
                    // it is already empty.
                    firstTime = false;

                    if (!firstTime) {
                        //进这里就一定 不是第一次刷新页面
                        mTopCommentList.clear();
                    }

                    //评论
                    JSONObject data = result.getJSONObject("data");
                    // getJSONArray throws JSONException if the key is missing. That exception
                    // leaves resultGot through its throws clause.
                    JSONArray popularListPosterCommentArray = data.getJSONArray("popularListPosterComment");
                    if (!TextUtils.isEmpty(popularListPosterCommentArray.toString())) {
                        // Each element is converted back to a string and parsed by Gson into a
                        // comment bean. The beans are appended in server order.
                        for (int i = 0; i < popularListPosterCommentArray.length(); i++) {
                            JSONObject jsonObject = popularListPosterCommentArray.getJSONObject(i);
                            String str = jsonObject.toString();
                            Gson gson = new Gson();
                            ArticleBean.DataBean.PopularListPosterCommentBean popularListPosterCommentBean = gson.fromJson(str, ArticleBean.DataBean.PopularListPosterCommentBean.class);
                            mTopCommentList.add(popularListPosterCommentBean);
                        }
                        /*
                        将置顶评论加入recyclerView*/
                        initTopCommentList();
                    }
                }
            }
        });
    }


    /**
     * 更新帖子详情底部几个切换状态的button
     */
    private void updateBottomViews() {
        // Redraws the bottom bar only from the fields, with no network call. It runs after each
        // detail response and each collect toggle.
        ivBottomLike.setImageResource(mIsPraise ? R.drawable.ic_bottom_liked : R.drawable.ic_article_like);
        ivCollect.setImageResource(mIsCollect ? R.drawable.ic_article_star : R.drawable.ic_star_normal);
        ivFollow.setImageResource(mIsFollow ? R.drawable.ic_already_followed : R.drawable.ic_follow_yellow);
        tvLikeNum.setText("" + mPraiseNumber);
        tvFavNum.setText("" + mCollectNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onClick hides these two views before opening KeyBoardActivity, so they are shown again
        // when this screen returns.
        llComment.setVisibility(View.VISIBLE);
        etBottom.setVisibility(View.VISIBLE);
        //再获取一次评论信息 并且刷新页面
        getArticleDetail();

    }

    private void initTopCommentList() {
        // A new adapter and layout manager are built on each call. An empty or null list hides the
        // whole popular comment section instead.
        if (mTopCommentList != null && mTopCommentList.size() > 0) {
            mTopCommentAdapter = new TempTopCommentAdapter(mContext, mTopCommentList, true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvTopComment.setLayoutManager(layoutManager);
            rvTopComment.setAdapter(mTopCommentAdapter);

            mTopCommentAdapter.setOnClickToReplyListener(new TempTopCommentAdapter.OnClickToReplayListener() {
                @Override
                public void onClick(int position) {
                    // The popup text is the owner's nickname, a colon and the content; nickname
                    // "n" and content "c" give "n:c". The same comment becomes both the report
                    // target and the reply target.
                    ArticleBean.DataBean.PopularListPosterCommentBean dataListBean = mTopCommentList.get(position);
                    tvTop.setTextColor(Color.BLACK);
                    tvTop.setText(dataListBean.owner.nickname + ":" + dataListBean.content);
                    mReportCommentId =dataListBean.id;
                    mReportUserUuid = dataListBean.owner.uuid;
                    mReportContent = dataListBean.content;
                    mReplyPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                    mReplyPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                    mReplyPopupWindow.setContentView(mClickPopupView);
                    mReplyPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    mReplyPopupWindow.setOutsideTouchable(true);
                    mReplyPopupWindow.setFocusable(true);
                    // Gravity.CENTER with zero offsets centres the popup in the window.
                    // tvAllComment only supplies that window.
                    mReplyPopupWindow.showAtLocation(tvAllComment, Gravity.CENTER, 0, 0);
                    mCommentId = dataListBean.id;
                    mNickName = dataListBean.owner.nickname;
                    // This sets the bottom edit box's hint text.
                    etBottom.setHint("聊聊你的想法");

                }

            });

            rlComment.setVisibility(View.VISIBLE);
            rvTopComment.setVisibility(View.VISIBLE);


        } else {
            rlComment.setVisibility(View.GONE);
            rvTopComment.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results so the share library can finish flows that it started in other
        // activities.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The generated binder nulls every @Bind field here.
        ButterKnife.unbind(this);
    }


    /**
     * 帖子详情页面底部推荐
     */
    private void initBottomView() {
        // The adapter keeps this same list instance, so loadBottomData can append to it and then
        // notify the adapter.
        mArticleList = new ArrayList<>();
        mCommunityArticleAdapter = new CommunityArticleAdapter(mContext, mArticleList);

        // A two-column staggered grid with vertical scrolling disabled.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvBottomSuggestion.setLayoutManager(mLayoutManager);
        rvBottomSuggestion.setAdapter(mCommunityArticleAdapter);
        ((SimpleItemAnimator)rvBottomSuggestion.getItemAnimator()).setSupportsChangeAnimations(false);

        //底部跳转
        mCommunityArticleAdapter.setOnCommunityItemClickListener(new CommunityArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The size guard skips the jump while no recommendations have loaded.
                if (mArticleList.size() > 0) {
                    jumpToPosterDetail(getApplicationContext(), mArticleList.get(position));
                }
            }
        });

        // The first and only fetch of recommendations, started once from initView.
        loadBottomData();
    }

    private void jumpToPosterDetail(Context context, CommunityArticleBean.DataListBean poster) {
        //依据produceType和type来区分点击跳转

        long type = poster.type;
        String posterUuid = poster.uuid;
        int produceType = poster.produceType;

        //跳转到看见社区帖子详情页面。
        if (produceType == 1) {
            Intent intent = new Intent(context, CommunityDetailActivity.class);
            intent.putExtra("uuid", posterUuid);
            startActivity(intent);
        } else if (produceType == 4) {
            if (type == 2) {
                // A new article screen is started for result with PageFrom set and code 1001, and
                // this one finishes, so the new article replaces it.
                Intent intent = new Intent(context, InfoArticleActivity.class);
                intent.putExtra("key_intent_poster_uuid", posterUuid);
                intent.putExtra("PageFrom", 1);
                intent.putExtra("infoMessage", 1001);
                startActivityForResult(intent, 300);
                finish();
            } else if (type == 1) {
                Intent intent = new Intent(context, InfoGalleryActivity.class);
                intent.putExtra("key_intent_poster_uuid", posterUuid);
                CommonUtils.startActivityFromContext(context, intent);
            } else if (type == 3) {
                AppUtils.jumpToInfoWebActivity(context, posterUuid);

            } else if (type == 4) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("key_intent_poster_uuid", posterUuid);
                CommonUtils.startActivityFromContext(context, intent);
            }
        }


    }

    /**
     * 网络请求，获取底部帖子推荐
     */
    public void loadBottomData() {
        // Posts the current user's uuid to the recommendation endpoint and parses the whole
        // response with Gson.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        LogUtils.e("userUuid:"+AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(params, "api/home/poster/recommendPoster", new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                LogUtils.e("result:"+result);

                Gson gson = new Gson();
                CommunityArticleBean mCommunityArticleBean = gson.fromJson(result, CommunityArticleBean.class);
                // A non-zero status shows the server's message. Any items that came with it are
                // still appended below.
                if (mCommunityArticleBean.status != 0) {
                    ToastUtils.showToast(mContext, mCommunityArticleBean.message);
                }
                if (mCommunityArticleBean.dataList != null) {
                    int resultLength = mCommunityArticleBean.dataList.size();
                    if (resultLength > 0) {
                        // Items are appended, never replaced. Status 0 with an empty list shows a
                        // no-data toast instead.
                        mArticleList.addAll(mCommunityArticleBean.dataList);
                        mCommunityArticleAdapter.notifyDataSetChanged();
                    }
                    if (mCommunityArticleBean.status == 0 && resultLength == 0) {
                        ToastUtils.showToast(mContext, "暂无数据");
                    }
                }
            }

            // Network failure is ignored, and the section simply stays empty.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Nothing is handled until the detail response has set mPoster.
        if (mPoster == null) {
            return;
        }
        if (v == ivAvatar) {
            AppUtils.jumpToUserHomePageActivity(mContext, mPoster.getAuthor().getUuid(), mPoster.getAuthor().getIdentity());
        } else if (v == ivFollow) {
            changeFollowStatus();
        } else if (v == llLike) {
            changeLikeStatus();
        } else if (v == llCollect || v == ivCollect) {
            changeCollectStatus();
        } else if (v == back) {
            // The back view returns the praise count the same way the system back key does.
            sendBackFavorNum();
            finish();
        } else if (v == tvAllComment || v == llComment) {
            Intent intent = new Intent(mContext, AllCommentActivity.class);
            intent.putExtra("posterUuid", mPosterUuid);
            intent.putExtra("praiseNumber", mPraiseNumber);
            intent.putExtra("praise", mIsPraise);
            // The collect count is read from mPoster, which changeCollectStatus keeps in step with
            // mCollectNumber.
            intent.putExtra("collectNumber", (int) mPoster.getCollectNumber());
            intent.putExtra("collect", mIsCollect);
            intent.putExtra("fromPGC", true);
            startActivity(intent);
        }

        else if (v == phoneButton) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

        }
        else if (v == tvOption1 || v == etBottom) {
            // Both reply from the popup and tapping the edit box open KeyBoardActivity. The bottom
            // bar stays hidden until onResume shows it again.
            mReplyPopupWindow.dismiss();
            Intent intent = new Intent(mContext, KeyBoardActivity.class);
            llComment.setVisibility(View.INVISIBLE);
            etBottom.setVisibility(View.INVISIBLE);
            // The edit box starts a new top-level comment, so any reply target picked earlier from
            // the popup is cleared.
            if (v == etBottom) {
                mNickName = "";
                mCommentId = 0;
            }
            intent.putExtra("commentId", mCommentId);
            intent.putExtra("nickname", mNickName);
            intent.putExtra("posterUuid", mPosterUuid);
            intent.putExtra("fromPGC", true);
            startActivity(intent);

        } else if(v == tvOption2){
            // This copies tvTop's text, which includes the "nickname:" prefix set when the comment
            // was tapped.
            copyTextToClip(tvTop.getText().toString());
            ToastUtils.showToast(mContext,"复制成功!");
            mReplyPopupWindow.dismiss();
        } else if(v == tvOption3) {
            reportContent();

        }


    }

    private void reportContent() {
        // This uses the org.xutils HTTP client with an explicit base URL and the stored
        // User-Agent, unlike the WebHome and WebUtils calls.
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(
                love.cosmo.android.web.WebMain.BASE_URL + "api/user/comment/report/add");
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        // Sends the reported comment owner's uuid, the current user's uuid, the content and the
        // comment id, all taken from the last tapped popular comment.
        params.addBodyParameter("userUuid",mReportUserUuid);
        params.addBodyParameter("uuid",AppUtils.getUuid(mContext));
        params.addBodyParameter("content",mReportContent);
        params.addBodyParameter("commentOrReplyId",mReportCommentId+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    jsonObject.getInt("status");
                    // The server's message is shown whatever the status. The popup closes only
                    // when the response parses as JSON with both keys.
                    String message = jsonObject.getString("message");
                    ToastUtils.showToast(mContext,message);
                    mReplyPopupWindow.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Errors, cancellation and completion are not handled, so the popup stays open on
            // failure.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //复制到粘贴板
    private void copyTextToClip(String content) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is dropped before copying.
        cmb.setText(content.trim());
    }

    private void changeLikeStatus() {
        // Disabled until the request returns.
        llLike.setClickable(false);
        // Sends 1 to like and 0 to unlike, based on the current flag.
        mWebHome.updatePosterPraiseState(CosmoApp.getInstance().getCurrentUser().getUuid(), mPoster.getUuid(), mIsPraise ? 0 : 1, new WebResultCallBack() {
            @Override
            public void resultGot(int resultStatus, JSONObject result, String errorMsg) throws JSONException {
                llLike.setClickable(true);
                if (resultStatus == 0) {
                    JSONObject jsonObject = result.getJSONObject("data");
                    // The new count comes from the server rather than being computed locally. With
                    // 5 likes and not liked, the request sends 1, the server returns 6, and the
                    // liked icon is shown.
                    mPraiseNumber = (int) jsonObject.getLong("praiseNumber");

                    tvLikeNum.setText(String.valueOf(mPraiseNumber));
                    mIsPraise = !mIsPraise;
                    ivBottomLike.setImageResource(mIsPraise ? R.drawable.ic_bottom_liked : R.drawable.ic_article_like);
                } else {
                    // The flag has not changed here, so the message matches the action that was
                    // attempted.
                    CommonUtils.myToast(mContext, mIsPraise ? R.string.cancel_praise_failed : R.string.praise_failed);
                }
            }
        });
    }

    private void changeFollowStatus() {
        WebUser webUser = new WebUser(mContext);
        // Sends 1 to follow and 0 to unfollow. Only the flag and icon change on success, and
        // failure shows nothing.
        webUser.focuseUser(AppUtils.getUuid(mContext), mPoster.getAuthor().getUuid(), mIsFollow ? 0 : 1, new WebResultCallBack() {
            @Override
            public void resultGot(int resultStatus, JSONObject result, String errorMsg) throws JSONException {
                if (resultStatus == 0) {
                    mIsFollow = !mIsFollow;
                    mPoster.setFollow(mIsFollow);
                    ivFollow.setImageResource(mIsFollow ? R.drawable.ic_already_followed : R.drawable.ic_follow_yellow);
                }
            }
        });
    }

    private void changeCollectStatus() {
        // Sends 1 to collect and 0 to uncollect, based on the current flag.
        mWebHome.updatePosterCollectState(CosmoApp.getInstance().getCurrentUser().getUuid(), mPoster.getUuid(), mIsCollect ? 0 : 1, new WebResultCallBack() {
            @Override
            public void resultGot(int resultStatus, JSONObject result, String errorMsg) throws JSONException {
                ivCollect.setClickable(true);
                if (resultStatus == 0) {
                    // Unlike the like count, the collect count is changed locally by one. With 3
                    // collects and not collected, success sets the flag and makes the count 4.
                    // mPoster is updated too, so AllCommentActivity receives the new value.
                    mIsCollect = !mIsCollect;

                    if (!mIsCollect) {
                        CommonUtils.cosmoToast(mContext, mLayout, R.string.cancel_collect_successfully);
                        ivCollect.setImageResource(R.drawable.ic_star_normal);
                        mPoster.setCollectNumber(mCollectNumber - 1);
                        mCollectNumber -= 1;
                    } else {
                        CommonUtils.cosmoToast(mContext, mLayout, R.string.collect_successfully);
                        ivCollect.setImageResource(R.drawable.ic_article_star);
                        mPoster.setCollectNumber(mCollectNumber + 1);
                        mCollectNumber += 1;
                    }
                    updateBottomViews();

                } else {
                    // The flag has not changed here, so the message matches the action that was
                    // attempted.
                    CommonUtils.cosmoToast(mContext, mLayout, mIsCollect ? R.string.cancel_collect_failed : R.string.collect_failed);
                }
            }
        });
    }


}
