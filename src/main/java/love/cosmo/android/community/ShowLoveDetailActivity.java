/*
 * Shows one community post with its replies. A header view at the top of a RecyclerView holds the
 * author, time, text, images and like count, and the rows below it are replies fetched page by
 * page. onCreate reads the launch intent first, because filling the header and every request
 * depend on the source, posterUuid and commentId set there. The header is filled from whichever
 * bean the launching screen passed, or from MoreCircleAdapter's static fields, and the detail
 * request then replaces the like count and heart image with server values. Adding a reply,
 * deleting one and pull-to-refresh each set page back to 1 and request the list again, and most
 * callbacks stop the refresh spinner.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.periscopeLayout.PeriscopeLayout;
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.entity.CommunityArticleAuthorBean;
import love.cosmo.android.entity.MessageBean;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.ReplysListBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.DateUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.SharedPreferencesUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the send text, the share icon and the like layout. It is also
 * the adapter's row-click listener for choosing which reply to answer, and the adapter's delete
 * hook.
 */
public class ShowLoveDetailActivity extends BaseActivity implements View.OnClickListener, ShowLoveDetailAdapter.OnRecyclerViewItemClickListener, ShowLoveDetailAdapter.DelectReplysInterface {
    /**
     * Intent extra key holding the post's uuid. Every launcher except CommunityFragment puts it,
     * and the detail and praise requests send it as posterUuid.
     */
    public static final String POSTER_UU_ID = "posterUuid";
    /**
     * All paths are relative and are handed to WebUtils.getPostResultString. COMMUNITY_DETAIL_URL
     * and AUTHOR_DETAIL_URL hold the same path: one read gives the like state and the other gives
     * the author block.
     */
    private static final String PRAISE_URL = "api/community/poster/praise/";
    private static final String COMMUNITY_DETAIL_URL = "api/community/poster/detail";
    private static final String REPLYS_LIST_URL = "api/community/comment/reply";
    private static final String REPLYS_ADD = "api/community/reply/add";
    private static final String DELECT_REPLYS = "api/community/reply/delete";// 删除评论
    private static final String AUTHOR_DETAIL_URL = "api/community/poster/detail";
    /**
     * Intent extra key naming the launching screen. initIntent and initHeader switch on its value
     * to decide which extras and beans to read.
     */
    public static final String SOURCE = "source";


    /**
     * These five fields are filled by the view binder in initView and set to null again by
     * ButterKnife.unbind in onDestroy. They must stay non-private and keep the names the binder
     * assigns.
     */
    ImageView ivShare;
    EditText ed_community;
    TextView tv_publish;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    private ShowLoveDetailAdapter adapter;
    /**
     * Value the server returned as base in the last reply-list response. It is sent back with
     * later pages and reset to 0 whenever page 1 is requested.
     */
    private long base;
    /**
     * Page of replies to request next. loadMore raises it, a failed load of a later page lowers it
     * again, and refresh, add and delete set it back to 1.
     */
    private long page = 1;
    /**
     * Page count from the last reply-list response. loadMore requests another page only while page
     * is below this value, so paging stays blocked at 0 until the first response arrives.
     */
    private long totalPage;


    /**
     * Id of the post's comment thread, sent as commentId when listing and adding replies. In the
     * MyShow and MyMessage paths it stays 0 if the intent lacks the extra.
     */
    private long commentId;//图说ID
    /**
     * Index into mReplysListBeanList, set by onItemClick and read by getReplysAddTask to fill
     * "replyTo". -1 means no reply is chosen.
     */
    private int replysPostion = -1;// 选中的评论位置

    /**
     * Name of the launching screen, taken from the SOURCE extra. Only four values are handled; for
     * any other value, initIntent and initHeader set nothing.
     */
    private String source;
    private String posterUuid;
    /**
     * Starts empty in initView. Only the CommunityFragment source replaces it with the intent's
     * list, and the entry at position_community_info_fragment then supplies posterUuid, commentId
     * and the header contents.
     */
    private List<CommunityArticle> mCommunityArticles;
    private List<MessageBean> mMessageList = new ArrayList<MessageBean>();
    /**
     * Backing list shared with the adapter by reference. Rows change by clearing or appending here
     * and then calling notifyDataSetChanged. It must be created in initView before
     * initRecyclerView hands it to the adapter.
     */
    private List<ReplysListBean> mReplysListBeanList;
    /**
     * Post bean passed by MyShowRecyclerAdapter. getAuthorDetailTask takes the uuid it sends from
     * this bean.
     */
    private Photo showLoveBean;
    /**
     * Post bean passed by MyMessageRecyclerAdapter. The header takes the avatar, badge and
     * nickname from its owner, while the avatar click opens its author's page.
     */
    private Photo myMessageBean;

    private ImageView show_user_v_image;
    private TextView show_user_nick;
    private SimpleDraweeView show_user_avatar_drawee;
    private ImageView show_favor_image;
    private RelativeLayout show_zan_layout;
    private PeriscopeLayout show_periscope_layout;
    /**
     * Index into the launcher's list. It is read from the intent only for CommunityFragment and is
     * otherwise 0, which is the value the MyShow path passes to the image grid.
     */
    private int position_community_info_fragment;

    //点赞
    private boolean isLike = false;
    /**
     * isLike, declared just above, decides the praise parameter: true sends 0 to withdraw a like,
     * false sends 1. likedNum holds the count from the latest detail or praise response, while
     * favor_num holds the count read from the intent bean when the header is filled.
     */
    private int likedNum;
    TextView tvLikedNum;// 点赞数
    /**
     * Replaced by the intent's list in the MyShow path and passed, together with that post's urls,
     * to the image grid.
     */
    List<Photo> mPhotoList=new ArrayList<>();
    private Context mContext;
    private long favor_num;
    /**
     * Header row inflated with recyclerView as its parent but not attached to it, then handed to
     * the adapter as its head view.
     */
    private View viewHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_love_detail);
        // Order matters. initView binds the views and creates the lists, and initIntent sets
        // source and the ids. Only after that can initRecyclerView build the header from source
        // and the list request use commentId.
        initView();
        initIntent();
        initRecyclerView();
        getReplysListTask();
        initListener();
        // Runs after the header is filled on the main thread, so its server like count and heart
        // image replace the values taken from the intent bean.
        getDetailTask();
        // Touching the input while logged out opens the register screen. Returning false lets the
        // EditText still handle the touch, so focus and the keyboard behave as usual.
        ed_community.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean login = AppUtils.isLoggedIn();
                    if (!login) {
                        AppUtils.jumpToMyRegisterActivity(mContext);
                    }
                }
                return false;
            }
        });
    }

    private void initView() {
        // Must run before any bound field is read. mContext is also set here and is used by every
        // later request, toast and adapter.
        ButterKnife.bind(this);
        mContext = this;
        // The share icon stays hidden, although initListener still attaches the click listener to
        // it.
        ivShare.setVisibility(View.GONE);
        mReplysListBeanList = new ArrayList<>();
        mCommunityArticles=new ArrayList<>();
    }

    private void initIntent() {
        Intent intent = getIntent();
        source = intent.getStringExtra(SOURCE);
        // Each case reads the extras its own launcher sets. MoreCircleAdapter passes the comment
        // id through its static detailBean rather than the intent, so that bean must be set before
        // this screen starts.
        switch (source) {
            case "MyShowRecyclerAdapter":
                posterUuid = intent.getStringExtra(POSTER_UU_ID);
                commentId = intent.getLongExtra("commentId", 0);
                showLoveBean = (Photo) intent.getSerializableExtra("showLoveBean");
                mPhotoList = (List<Photo>) intent.getSerializableExtra("showLoveList");
                break;
            case "MyMessageRecyclerAdapter":
                myMessageBean = (Photo) intent.getSerializableExtra("myMessageBean");
                commentId = intent.getLongExtra("commentId", 0);
                posterUuid = intent.getStringExtra(POSTER_UU_ID);
                Log.e("###commentId###", "commentId=" + commentId);
                Log.e("###posterUuid###", "posterUuid=" + posterUuid);
                break;
            case "CommunityFragment":
                mCommunityArticles = (List<CommunityArticle>) intent.getSerializableExtra("communityInfoFragmentList");
                position_community_info_fragment = intent.getIntExtra("position", 0);
                // posterUuid and commentId both come from the article at the passed position, so
                // the list and the position must describe the same state in the launcher.
                posterUuid = mCommunityArticles.get(position_community_info_fragment).getUuid();
                commentId = mCommunityArticles.get(position_community_info_fragment).getShortCommentId();
                break;
            case "MoreCircleAdapter":
                posterUuid = intent.getStringExtra(POSTER_UU_ID);
                commentId = MoreCircleAdapter.detailBean.getId();
                break;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShowLoveDetailAdapter(mContext, mReplysListBeanList);
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.header_short_article_detail, recyclerView, false);
        // initHeader below looks up its child views in viewHeader, which is why it runs only after
        // the inflation.
        adapter.setHeadView(viewHeader);
        recyclerView.setAdapter(adapter);
        initHeader(viewHeader);
        adapter.setOnRecyclerViewItemClickListener(this);
        adapter.setDelectReplysInterface(this);
        // Load-more example: page 1 returns totalPage 3, and reaching the end asks for page 2,
        // then page 3. At page 3 the check 3 < 3 fails, so no further request is sent.
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, recyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                if (page < totalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    page++;
                    getReplysListTask();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The poster detail, and so the like state, and the first page of replies are
                // reloaded here. The spinner is stopped in those requests' callbacks.
                page = 1;
                getReplysListTask();
                getDetailTask();
            }
        });
    }

    private void initHeader(View viewHeader) {
        show_user_avatar_drawee = (SimpleDraweeView) viewHeader.findViewById(R.id.show_user_avatar_drawee);
        show_user_v_image = (ImageView) viewHeader.findViewById(R.id.show_user_v_image);
        show_user_nick = (TextView) viewHeader.findViewById(R.id.show_user_nick);
        TextView show_created_time = (TextView) viewHeader.findViewById(R.id.show_created_time);
        TextView show_content_text = (TextView) viewHeader.findViewById(R.id.show_content_text);
        GridlayoutView iv_ngrid_layout = (GridlayoutView) viewHeader.findViewById(R.id.iv_ngrid_layout);
        show_periscope_layout = (PeriscopeLayout) viewHeader.findViewById(R.id.show_periscope_layout);
        show_favor_image = (ImageView) viewHeader.findViewById(R.id.show_favor_image);
        show_zan_layout = (RelativeLayout) viewHeader.findViewById(R.id.show_zan_layout);
        tvLikedNum = (TextView) viewHeader.findViewById(R.id.tv_liked_num);

        // Taps on the like layout are handled in onClick's show_zan_layout case.
        show_zan_layout.setOnClickListener(this);


        // Each case fills the header from a different bean type. In every case the avatar listener
        // runs a login check before opening the author's home page.
        switch (source) {
            case "MyShowRecyclerAdapter":
                String time = DateUtils.getTimeFormatText(DateUtils.stringToDate("" + showLoveBean.getCreateTime()));
                show_created_time.setText(time);
                Log.e("@@@showLoveCreatTime@@@",""+showLoveBean.getCreateTime());
                // favor_num is shown at once and is later replaced by likedNum from getDetailTask.
                favor_num = showLoveBean.getPraiseNumber();
                tvLikedNum.setText("" + favor_num);
                show_content_text.setText(showLoveBean.getTitle());
                // showLoveBean does not supply the nickname, avatar or badge here; they are filled
                // when getAuthorDetailTask's response arrives.
                getAuthorDetailTask();


                // The grid receives the whole passed list plus this post's url list, and it is
                // hidden when the post has no urls.
                if (showLoveBean.getUrlList()!= null && !showLoveBean.getUrlList().isEmpty()) {
                    iv_ngrid_layout.setVisibility(View.VISIBLE);
                    iv_ngrid_layout.setImagesDataShowLove(mContext, mPhotoList, showLoveBean.getUrlList(), position_community_info_fragment, true);
                } else {
                    iv_ngrid_layout.setVisibility(View.GONE);
                }

                show_user_avatar_drawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到用户主页
                        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                            @Override
                            public void loginCallBack() {
                                AppUtils.jumpToUserHomePageActivity(mContext, showLoveBean.getAuthor().getUuid(), showLoveBean.getAuthor().getIdentity());
                            }
                        });
                    }
                });
                break;
            case "MyMessageRecyclerAdapter":
                // Avatar, badge and nickname come from the owner, while the avatar click below
                // opens the author's page.
                CommonUtils.setWebDraweeImage(show_user_avatar_drawee, myMessageBean.getOwner().getAvatarThumb());
                CommonUtils.setUserVImage(show_user_v_image, myMessageBean.getOwner().getIdentity());
                show_user_nick.setText(myMessageBean.getOwner().getNickName());
                show_created_time.setText(CommonUtils.convertTimestamp(mContext, "" + myMessageBean.getCreateTime()));
                favor_num = myMessageBean.getFavorNumber();
                tvLikedNum.setText("" + favor_num);
                show_content_text.setText(myMessageBean.getDescription());
                if (myMessageBean.getUrlList() != null && !myMessageBean.getUrlList().isEmpty()) {
                    iv_ngrid_layout.setVisibility(View.VISIBLE);
                } else {
                    iv_ngrid_layout.setVisibility(View.GONE);
                }

                show_user_avatar_drawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                            @Override
                            public void loginCallBack() {
                                AppUtils.jumpToUserHomePageActivity(mContext, myMessageBean.getAuthor().getUuid(), myMessageBean.getAuthor().getIdentity());
                            }
                        });
                    }
                });
                break;
            case "CommunityFragment":
                final CommunityArticle bean = mCommunityArticles.get(position_community_info_fragment);
                String timeFormatText = DateUtils.getTimeFormatText(DateUtils.stringToDate("" + bean.getCreateTime()));
                show_created_time.setText(timeFormatText);
                show_user_nick.setText(bean.getAuthor().getNickname());
                show_content_text.setText(bean.getTitle());
                CommonUtils.setWebDraweeImage(show_user_avatar_drawee, bean.getAuthor().getAvatar());
                // Badge by identity: 1 shows the blue badge, 2 and 3 show the yellow one, and any
                // other value hides it.
                switch (bean.getAuthor().getIdentity()) {
                    default:
                        show_user_v_image.setVisibility(View.GONE);
                        break;
                    case 1:
                        show_user_v_image.setVisibility(View.VISIBLE);
                        show_user_v_image.setImageResource(R.drawable.icon_v_blue);
                        break;
                    case 2:
                        show_user_v_image.setVisibility(View.VISIBLE);
                        show_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                        break;
                    case 3:
                        show_user_v_image.setVisibility(View.VISIBLE);
                        show_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                        break;
                }

                if (bean.getUrlList() !=null && !bean.getUrlList().isEmpty()) {
                    iv_ngrid_layout.setVisibility(View.VISIBLE);
                    iv_ngrid_layout.setImagesDataCommunity(mContext, mCommunityArticles, bean.getUrlList(), position_community_info_fragment, true);
                } else {
                    iv_ngrid_layout.setVisibility(View.GONE);
                }

                show_user_avatar_drawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到用户主页
                        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                            @Override
                            public void loginCallBack() {
                                AppUtils.jumpToUserHomePageActivity(mContext, bean.getAuthor().getUuid(), bean.getAuthor().getIdentity());
                            }
                        });
                    }
                });
                break;
            case "MoreCircleAdapter":
                // Reads the post, author and pictures from MoreCircleAdapter's static fields,
                // which must still hold the tapped post when this runs.
                String timeFormatText1 = DateUtils.getTimeFormatText(DateUtils.stringToDate("" + MoreCircleAdapter.detailBean.getCreateTime()));
                show_created_time.setText(timeFormatText1);
                favor_num = MoreCircleAdapter.detailBean.getPraiseNumber();
                tvLikedNum.setText("" + favor_num);
                show_user_nick.setText(MoreCircleAdapter.authorBean.getNickname());
                show_content_text.setText(MoreCircleAdapter.detailBean.getTitle());//文章的标题
                CommonUtils.setWebDraweeImage(show_user_avatar_drawee, MoreCircleAdapter.authorBean.getAvatar());
                switch (MoreCircleAdapter.authorBean.getIdentity()) {
                    default:
                        show_user_v_image.setVisibility(View.GONE);
                        break;
                    case 1:
                        show_user_v_image.setVisibility(View.VISIBLE);
                        show_user_v_image.setImageResource(R.drawable.icon_v_blue);
                        break;
                    case 2:
                        show_user_v_image.setVisibility(View.VISIBLE);
                        show_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                        break;
                    case 3:
                        show_user_v_image.setVisibility(View.VISIBLE);
                        show_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                        break;
                }

                // The grid uses the adapter's static detail list and selected position rather than
                // this activity's fields.
                if (MoreCircleAdapter.picList != null && !MoreCircleAdapter.picList.isEmpty()) {
                    iv_ngrid_layout.setVisibility(View.VISIBLE);
                    iv_ngrid_layout.setImagesData1(mContext, MoreCircleAdapter.detailList, MoreCircleAdapter.picList, MoreCircleAdapter.selectPostion, true);
                } else {
                    iv_ngrid_layout.setVisibility(View.GONE);
                }

                show_user_avatar_drawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                            @Override
                            public void loginCallBack() {
                                AppUtils.jumpToUserHomePageActivity(mContext, MoreCircleAdapter.authorBean.getUuid(), MoreCircleAdapter.authorBean.getIdentity());
                            }
                        });
                    }
                });
                break;
        }
    }

    private void initListener() {
        ivShare.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_comment_footer_send_text:
                //评论按钮
                if (!ed_community.getText().toString().isEmpty()) {
                    getReplysAddTask();

                } else {
                    CommonUtils.myToast(mContext, "评论不能为空");
                }
                break;
            case R.id.show_user_avatar_drawee://头像的点击事件
                AppUtils.jumpToUserHomePageActivity(mContext, MoreCircleAdapter.authorBean.getUuid(), MoreCircleAdapter.authorBean.getIdentity());
                break;
            case R.id.show_zan_layout://爱心布局
                // A logged-out user is sent to login and no request is made. Otherwise the heart
                // animation plays at once and the request asks for the opposite of the current
                // isLike.
                if(!AppUtils.isLoggedIn()){
                    AppUtils.jumpToMyLoginActivity(getApplicationContext());
                    return;
                }else {
                    show_periscope_layout.addHeart();
                    final RequestParams requestParam=new RequestParams();
                    requestParam.addBodyParameter("posterUuid",posterUuid);
                    requestParam.addBodyParameter("userUuid",AppUtils.getUuid(mContext));
                    // Example: isLike false sends praise 1. The server answers with praise true
                    // and the new count, which then sets isLike, the count text, the filled heart
                    // and the stored praise flag.
                    requestParam.addBodyParameter("praise",isLike?"0":"1");
                    WebUtils.getPostResultString(requestParam, PRAISE_URL, new RequestCallBack() {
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
                                        JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                                        isLike = jsonObject_data.getBoolean("praise");
                                        likedNum = jsonObject_data.getInt("praiseNumber");
                                        tvLikedNum.setText(""+likedNum);
                                        if(isLike){
                                            show_favor_image.setImageResource(R.drawable.icon_like2_love_3x);
                                        }else {
                                            show_favor_image.setImageResource(R.drawable.icon_like1_love_3x);
                                        }
                                        // Stores the latest like state under the key praise in
                                        // shared preferences, as getDetailTask and getPraiseTask
                                        // also do.
                                        SharedPreferencesUtils.putSharedPraiseState(mContext,"praise",isLike);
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
                break;
            default:break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound views to null. This is why the request callbacks check
        // mSwipeRefreshLayout for null before stopping the spinner.
        ButterKnife.unbind(this);
    }

    /**
     * Posts posterUuid with the current user's uuid. On status 0 it parses data into a
     * CommunityArticle and uses only its praise flag and count, updating the heart image, the
     * count text and the stored praise flag. Any other status shows the server message.
     */
    private void getDetailTask() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("posterUuid", posterUuid);
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));

        LogUtils.e("posterUuid:" + posterUuid);
        WebUtils.getPostResultString(requestParams, COMMUNITY_DETAIL_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                String result = responseInfo.result.toString();
                LogUtils.e("获取详情页:" + result);
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                            CommunityArticle bean = new CommunityArticle(jsonObject_data);
                            // Only the praise flag and count from the parsed article are used; the
                            // author is parsed separately just for the log.
                            isLike = bean.isPraise();
                            likedNum = (int) bean.getPraiseNumber();
                            tvLikedNum.setText(""+likedNum);
                            if(isLike){
                                show_favor_image.setImageResource(R.drawable.icon_like2_love_3x);
                            }else {
                                show_favor_image.setImageResource(R.drawable.icon_like1_love_3x);
                            }
                            Log.e("@@@author@@@", new CommunityArticleAuthorBean(jsonObject_data).toString());
                            SharedPreferencesUtils.putSharedPraiseState(mContext,"praise",isLike);

                        } else {
                            String message = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, message);
                        }
                    } catch (JSONException e) {
                        // A parse error is only printed, and the header keeps its earlier values.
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

    /**
     * 获取评论列表
     */
    public void getReplysListTask() {
        // A first-page request always starts from base 0, while later pages send back the base
        // from the previous response.
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParam = new RequestParams();
        requestParam.addBodyParameter("commentId", commentId + "");
        requestParam.addBodyParameter("page", String.valueOf(page));
        requestParam.addBodyParameter("base", String.valueOf(base));

        WebUtils.getPostResultString(requestParam, REPLYS_LIST_URL, new RequestCallBack() {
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
                            // Old rows are cleared only after page 1 succeeds, so they stay
                            // visible during a refresh and after a failed one.
                            if (page == 1) {
                                mReplysListBeanList.clear();
                            }
                            // dataList must be present: getJSONArray throws JSONException when it
                            // is missing, and the catch then leaves base and totalPage unchanged.
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");

                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    ReplysListBean replysBean = new ReplysListBean(jsonObject1);
                                    mReplysListBeanList.add(replysBean);
                                }

                                base = jsonObject.getLong("base");
                                totalPage = jsonObject.getLong("totalPage");
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            String message = jsonObject.getString("message");
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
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
                // Undoes loadMore's increment so the same page is requested again next time. Page
                // 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * POST添加评论
     *
     */
    public void getReplysAddTask() {
        // Sends the user uuid, the input text and commentId. The text must be non-empty, which
        // onClick checks before calling this method.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("content", ed_community.getText().toString());// 评论的内容
        requestParams.addBodyParameter("commentId", commentId + "");// 文章ID
        // With no reply chosen, "replyTo" is "0". Otherwise it is the id of the reply at
        // replysPostion.
        if (replysPostion >= 0 && mReplysListBeanList.size() > 0) {
            requestParams.addBodyParameter("replyTo", mReplysListBeanList.get(replysPostion).getId() + "");// 已有评论的ID
            // The log prints the chosen reply's own replyTo field, while the request sends that
            // reply's id.
            Log.e("@@@replyTo@@@", mReplysListBeanList.get(replysPostion).getReplyTo() + "");
        } else {
            requestParams.addBodyParameter("replyTo", "0");// 已有评论的ID
            Log.e("@@@replyTo@@@", "0");
        }

        Log.e("@@@userUuid@@@", AppUtils.getUuid(mContext));
        Log.e("@@@commentId@@@", commentId + "");
        WebUtils.getPostResultString(requestParams, REPLYS_ADD, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            // Reloads the list from the first page, so the new
                            // reply can appear.
                            page = 1;
                            getReplysListTask();
                            CommonUtils.myToast(mContext, "评论成功");
                            ed_community.setText("");
                            // Resetting replysPostion and the hint makes the next send a top-level
                            // reply unless a row is tapped again.
                            replysPostion = -1;
                            ed_community.setHint("添加评论");
                            //切换软键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // toggleSoftInput flips the keyboard's state, so it hides the keyboard
                            // when it is showing.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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
                // A failure only shows the library's message. The input text is kept so it can be
                // sent again.
                CommonUtils.myToast(mContext, msg);
            }
        });
    }

    /**
     * 删除评论
     **/
    public void getDelectReplysTask(long delect_Id) {
        // Asks the server to delete the reply with this id for the current user. On status 0 it
        // shows the server message and reloads from page 1; on any other status it shows the
        // message only.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("replyId", delect_Id + "");
        WebUtils.getPostResultString(requestParams, DELECT_REPLYS, new RequestCallBack() {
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
                            String message = jsonObject.getString("message");
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                            page = 1;
                            getReplysListTask();
                        } else {
                            String message = jsonObject.getString("message");
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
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

    //点赞和取消点赞
    private void getPraiseTask() {
        // Builds the same praise request as onClick's like case, but without the heart animation.
        // On status 0 it stores the new praise flag. Only when the server reports praise true does
        // it set the filled heart, favor_num and the count text.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("posterUuid",posterUuid);// 文章ID
        if (isLike) {
            requestParams.addBodyParameter("praise", "0");// 0表示取消点赞
        } else {
            requestParams.addBodyParameter("praise", "1");// 1表示点赞
        }

        WebUtils.getPostResultString(requestParams, PRAISE_URL, new RequestCallBack() {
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
                            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                            isLike = jsonObject_data.getBoolean("praise");
                            if (isLike) {
                                show_favor_image.setImageResource(R.drawable.icon_like2_love_3x);
                                favor_num = jsonObject_data.getLong("praiseNumber");
                                tvLikedNum.setText("" + jsonObject_data.getLong("praiseNumber"));

                            }
                            SharedPreferencesUtils.putSharedPraiseState(mContext,"praise",isLike);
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
    //作者详情

    /**
     * 显示心意页的作者详情
     */
    private void getAuthorDetailTask() {
        // Called only from the MyShow header path. It posts showLoveBean's uuid to the poster
        // detail path and reads the author object inside data to fill the nickname, avatar and
        // badge. A non-zero status or a failure leaves the header unchanged.
        RequestParams requestParam = new RequestParams();
        requestParam.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParam.addBodyParameter("posterUuid", showLoveBean.getUuid());

        WebUtils.getPostResultString(requestParam, AUTHOR_DETAIL_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                            JSONObject obAuthor = jsonObject_data.getJSONObject("author");
                            CommunityArticleAuthorBean authorBean = new CommunityArticleAuthorBean(obAuthor);
                            Log.e("@@@author@@@", authorBean.toString());
                            show_user_nick.setText(authorBean.getNickname());
                            CommonUtils.setWebDraweeImage(show_user_avatar_drawee, authorBean.getAvatar());
                            // Same badge mapping as in initHeader.
                            switch (authorBean.getIdentity()) {
                                default:
                                    show_user_v_image.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    show_user_v_image.setVisibility(View.VISIBLE);
                                    show_user_v_image.setImageResource(R.drawable.icon_v_blue);
                                    break;
                                case 2:
                                    show_user_v_image.setVisibility(View.VISIBLE);
                                    show_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                                    break;
                                case 3:
                                    show_user_v_image.setVisibility(View.VISIBLE);
                                    show_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                                    break;
                            }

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
     * 回复别人
     *
     * @param position
     */

    @Override
    public void onItemClick(int position) {
        //回复那个人的评论
        replysPostion = position;
        // The position is used directly as an index into mReplysListBeanList and is read later by
        // getReplysAddTask as the reply target. Focusing the input and showing the keyboard let
        // the user type at once, and the hint names the person being answered.
        ed_community.setFocusableInTouchMode(true);
        ed_community.requestFocus();
        ed_community.setHint("回复  " + mReplysListBeanList.get(position).getUserNickname() + "：");
        InputMethodManager inputManager = (InputMethodManager) ed_community.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(ed_community, 0);
    }

    /**
     * Called by the adapter with the id of the reply to delete. The list refreshes only after the
     * server confirms the deletion.
     */
    @Override
    public void delectReplys(long ReplysId) {
        //删除
        getDelectReplysTask(ReplysId);
    }

}
