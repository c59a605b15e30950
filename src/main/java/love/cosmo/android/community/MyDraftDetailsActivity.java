/*
 * Shows one community post: a RecyclerView whose header holds the author card, topic tags, praise
 * button and an editor WebView that renders the post HTML, followed by pages of comments. Creation
 * inflates the header and reads the launching Intent to pick the post id, then starts the detail
 * and comment-list requests. Their callbacks fill the header and the tags, and push the post body
 * into the editor through mContentHtml. The page script reaches back through a JsCallbackReceiver
 * built around this activity, which implements the editor listener methods below. Comment paging
 * shares page, base, totalPage and ifLookFlorHost, and sending, deleting, returning from the reply
 * screen and switching tabs all reset page to 1 before reloading.
 */
package love.cosmo.android.community;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lzy.imagepicker.bean.ImageItem;
import com.rey.material.app.BottomSheetDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.CommunityArticleAuthorBean;
import love.cosmo.android.entity.CommunityListBean;
import love.cosmo.android.entity.CommunityListOwnerBean;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.entity.TopicListBean;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.login.MyReportUserActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.DateUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorWebViewAbstract;
import org.wordpress.android.editor.EditorWebViewCompatibility;
import org.wordpress.android.editor.JsCallbackReceiver;
import org.wordpress.android.editor.OnJsEditorStateChangedListener;
import org.wordpress.android.editor.Utils;
import org.wordpress.android.util.AppLog;
import org.wordpress.android.util.DisplayUtils;
import org.wordpress.android.util.ProfilingUtils;
import org.wordpress.android.util.ToastUtils;
import org.wordpress.android.util.helpers.MediaFile;
import org.wordpress.android.util.helpers.MediaGallery;

/**
 * 文章的详情界面
 */
public class MyDraftDetailsActivity extends AppCompatActivity implements
        OnJsEditorStateChangedListener, View.OnClickListener, EditorWebViewAbstract.AuthHeaderRequestListener, CommunityDetailsAdapter.OnClickMoreListener, CommunityDetailsAdapter.DeleteCommentInterface {
    /**
     * Request code for the reply screen; onActivityResult reloads the first comment page when a
     * result with data comes back under this code.
     */
    public final static int RESULT_REPLYS_CODE = 110;
    /**
     * Endpoint paths handed to WebUtils.getPostResultString; each request below sends its
     * arguments as body parameters, and the callbacks treat a JSON status of 0 as success.
     */
    private static final String PRAISE_URL = "api/community/poster/praise/";
    private static final String COLLCET_URL = "api/community/poster/collect";
    private static final String COMMUNITY_LIST_URL = "api/community/comment/list";
    private static final String COMMUNITY_URL = "api/community/comment/add";
    private static final String COMMUNITY_DETAIL_URL = "api/community/poster/detail";
    private static final String SHARE_URL = "api/live/share/";
    private static final String SHARE_SUCCEED_URL = "api/live/shareSuccess/";
    private static final String DELECT_COMMENT = "api/community/comment/delete";
    /**
     * Header row inflated in initRecycleView and given to the adapter; every view looked up in
     * initHeaderView lives inside it.
     */
    private View headerView;//添加sheader
    /*底部Dialog*/
    BottomSheetDialog bottomInterPasswordDialog;
    private Button butt_only_look_landlord;//只看楼主
    private Button butt_collection;//收藏
    private Button butt_report;//我要举报
    private Button butt_intent_page;//跳转页面
    private Button butt_cancle;//取消
    private LinearLayout viewInterPassword;
    /*Item底部Dialog*/
    BottomSheetDialog bottomDialogItem;
    private Button butt_relpy_item;
    private Button butt_collection_item;
    private Button butt_report_item;
    private Button butt_cancle_item;
    /**
     * Comment chosen through setSelectedReplys; the comment sheet's reply button reads it, and
     * setSelectedReplys sets it before that sheet is shown.
     */
    private CommunityListBean mCommunityListBean;
    private CommunityArticleAuthorBean authorBean;
    private String editTitle;
    /**
     * Second copy of the reply tabs and praise button outside the list; the tab handlers restyle
     * it together with the header copy so both show the same selection.
     */
    RelativeLayout rel_top_change;
    RelativeLayout rel_total_replys_change;
    RelativeLayout rel_look_floor_host_change;
    TextView tv_total_replys_change;
    TextView tv_look_floor_host_change;
    View line_total_replys_change;
    View line_lr_host_change;
    ImageView im_zan_change;
    RelativeLayout rel_zan_change;
    RelativeLayout rootView;
    /**
     * Top of rel_top within its parent, updated on every global layout pass by getXDtop; it stays
     * 0 until the first pass.
     */
    private int xDtop;
    ImageView im_share, im_back, im_more, im_select_pic;
    TextView tv_publish;
    private int selectPostion;
    private String content;//评论的内容
    private String editTopic;
    private ArrayList<ImageItem> selImageList;//当前选择的所有图片
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    private CommunityDetailsAdapter adapter;
    /**
     * Comment rows shown by the adapter; a successful page-1 reply replaces their contents and
     * later pages append. The adapter holds these same list objects, so they are cleared and
     * filled in place rather than reassigned.
     */
    private List<CommunityListBean> oneLevelList;
    private List<CommunityListBean> twoLevelList;
    /**
     * Value returned by each comment-list reply and sent back with the next page request; reset to
     * 0 whenever page 1 is requested.
     */
    private long base;//历史最大ID
    EditText ed_input;
    private EditText ed_input_page;
    private TextView tv_title;
    private TextView tv_level, show_title, tv_total_replys;
    private ImageView show_icon_v;
    private TextView user_name;
    private SimpleDraweeView user_header_image;
    private RelativeLayout rel_look_floor_host, rel_total_replys, rel_top;
    private TextView tv_look_floor_host;
    private View line_total_replys, line_look_floor_host;
    private View line_floor_host;
    private RelativeLayout rel_zan;
    private ImageView im_zan;
    private TextView tv_zan_num;
    private TextView tv_nothing;
    /**
     * Author identity and id from the detail reply, used by the avatar click to open the author's
     * home page.
     */
    private int identity;
    private String uUid;
    private TextView tv_page, tv_total_page;//当前页与总页数
    private String strPage;
    private long strTotalPage;
    private String entrance;
    /**
     * Selects the onlyLandlord parameter of the list request: true sends 1, false sends 0.
     */
    private boolean ifLookFlorHost = false;//是否看楼主的标记
    /**
     * Last collect and praise states reported by the server; the toggle requests send the opposite
     * value.
     */
    private boolean ifCollect = false;//是否收藏
    private boolean ifPraise = false;//是否赞
    /**
     * Current comment page, starting at 1; load-more only advances it while it is below totalPage,
     * which each list reply overwrites.
     */
    private long page = 1;//页
    private long totalPage = 1;//总页数
    //#######################WP编辑器##################################################
    private static final String JS_CALLBACK_HANDLER = "nativeCallbackHandler";
    /**
     * Drop listener that would receive permission requests and dropped image URIs; while it is
     * null, text drops still work and image URIs are not passed on.
     */
    protected EditorFragmentAbstract.EditorDragAndDropListener mEditorDragAndDropListener;
    /**
     * Source of the auth header for the web view; onAuthHeaderRequested returns an empty string
     * while it is null.
     */
    protected EditorFragmentAbstract.EditorFragmentListener mEditorFragmentListener;
    private Context mContext;
    /**
     * Extra HTTP headers copied onto the web view in onCreate and into the image-settings
     * arguments in onMediaTapped.
     */
    protected HashMap<String, String> mCustomHttpHeaders;
    private String mTitle = "";
    private String mContentHtml = "";
    private String mTitlePlaceholder = "";
    private String mContentPlaceholder = "";
    private EditorWebViewAbstract mWebView;
    private final Map<String, ToggleButton> mTagToggleButtonMap = new HashMap<>();
    /**
     * Id of the editor field that last reported a selection change; the drop handler refuses
     * images while it is the title field.
     */
    private String mFocusedFieldId;
    /**
     * Media and galleries queued for the editor; onDomLoaded focuses the content field when either
     * is non-empty and then empties them.
     */
    private ConcurrentHashMap<String, MediaFile> mWaitingMediaFiles;
    private Set<MediaGallery> mWaitingGalleries;
    /**
     * Ids of media the editor reports as failed, filled from the getFailedMedia answer and pruned
     * when a failed item is tapped or removed.
     */
    private Set<String> mFailedMediaIds;
    private static final float TOOLBAR_ALPHA_ENABLED = 1.0f;
    private static final float TOOLBAR_ALPHA_DISABLED = .5f;
    private static final String[] TITLE_STR = new String[]{"全部回复", "只看楼主"};
    private ImageView im_cover;
    private String imagePath;
    private LoadingDialog mLoadingDialog;//进度对话框
    /**
     * MIME types accepted by the drag listener: a drag is taken only if its description lists one
     * of these, and only the image types are treated as media on drop.
     */
    private static final List<String> DRAGNDROP_SUPPORTED_MIMETYPES_TEXT = Arrays.asList("text/plain", "text/html");
    private static final List<String> DRAGNDROP_SUPPORTED_MIMETYPES_IMAGE = Arrays.asList("image/jpeg", "image/png");
    private String posterUuid;//帖子ID
    private String title;//标题
    private FlowTagLayout flow_tag;
    /**
     * Topics of the post from the detail reply; tag positions reported by FlowTagLayout index into
     * this list.
     */
    private ArrayList<TopicListBean> topicList_collect = new ArrayList<>();
    //保存FlowTag的集合
    private List<String> mTags = new ArrayList<>();
    private FlowTagAdapter flowTagAdapter;
    private boolean praise;
    /**
     * Height of the list header, cached by getDistance whenever position 0 is the first visible
     * item and reused once the header has scrolled away.
     */
    private int headerHeight;
    /**
     * Per-header heights cached by getDistanceToTop, sized once from adapter.getHeaderCount().
     */
    private Integer[] headerHeightArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_see_details);
        ProfilingUtils.start("Visual Editor Startup");
        ProfilingUtils.split("EditorFragment.onCreate");
        // Must run before any bound view field such as im_back or recyclerView is used below.
        ButterKnife.bind(this);
        mContext = this;
        im_back.setOnClickListener(this);
        im_share.setOnClickListener(this);
        im_more.setOnClickListener(this);
        im_select_pic.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        rel_total_replys_change.setOnClickListener(this);
        rel_look_floor_host_change.setOnClickListener(this);
        rel_zan_change.setOnClickListener(this);

        // Starts with no picked images; publishing needs either an image here or non-blank text.
        selImageList = new ArrayList<>();

        // Inflates the header and assigns mWebView, so it has to come before the compatibility
        // check below; through initHeaderView it also reads the Intent and starts the detail and
        // comment requests.
        initRecycleView();

        // 初始化非静态成员变量
        mWaitingMediaFiles = new ConcurrentHashMap<>();
        // A set view over a ConcurrentHashMap, so the waiting galleries can be changed from more
        // than one thread.
        mWaitingGalleries = Collections.newSetFromMap(new ConcurrentHashMap<MediaGallery, Boolean>());
        mFailedMediaIds = new HashSet<>();

        // When the editor view asks for compatibility mode it is replaced by an
        // EditorWebViewCompatibility at the same child index, so the header keeps its child order.
        if (mWebView.shouldSwitchToCompatibilityMode()) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            int index = parent.indexOfChild(mWebView);
            parent.removeView(mWebView);
            // 切换到兼容WEB视图
            mWebView = new EditorWebViewCompatibility(mContext, null);
            // The replacement fills the parent's width and wraps its content height.
            mWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            parent.addView(mWebView, index);
        }

        // 处理拖放操作
        mWebView.setOnDragListener(mOnDragListener);


        // 设置自定义头部
        if (mCustomHttpHeaders != null && mCustomHttpHeaders.size() > 0) {
            // Custom headers are applied after the swap, so whichever web view ends up in the
            // header receives them.
            for (Map.Entry<String, String> entry : mCustomHttpHeaders.entrySet()) {
                mWebView.setCustomHeader(entry.getKey(), entry.getValue());
            }
        }
        // The outer tab copy starts hidden; onRefresh and the scroll listener hide it as well.
        rel_top_change.setVisibility(View.GONE);
        // Loads the editor page, then pushes mContentHtml into the content field; onDomLoaded
        // pushes it again once the page reports it is ready, and getDetailTask pushes the server's
        // content.
        initJsEditor();
        updateVisualEditorFields();
    }

    /**
     * Looks up the header's views and routes their clicks to onClick, then calls getIntentData,
     * which writes into tv_title, user_name and the other header views and so needs them set
     * first.
     */
    private void initHeaderView() {
        mWebView = (EditorWebViewAbstract) headerView.findViewById(R.id.web_view);
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        im_cover = (ImageView) headerView.findViewById(R.id.im_cover);
        user_name = (TextView) headerView.findViewById(R.id.user_name);
        user_header_image = (SimpleDraweeView) headerView.findViewById(R.id.user_header_image);
        show_icon_v = (ImageView) headerView.findViewById(R.id.show_icon_v);
        tv_level = (TextView) headerView.findViewById(R.id.tv_level);
        flow_tag = (FlowTagLayout) headerView.findViewById(R.id.flow_tag);
        show_title = (TextView) headerView.findViewById(R.id.show_title);
        tv_nothing = (TextView) headerView.findViewById(R.id.tv_nothing);
        rel_top = (RelativeLayout) headerView.findViewById(R.id.rel_top);
        //赞
        rel_zan = (RelativeLayout) headerView.findViewById(R.id.rel_zan);
        im_zan = (ImageView) headerView.findViewById(R.id.im_zan);
        tv_zan_num = (TextView) headerView.findViewById(R.id.tv_zan_num);
        //只看楼主
        rel_total_replys = (RelativeLayout) headerView.findViewById(R.id.rel_total_replys);
        tv_total_replys = (TextView) headerView.findViewById(R.id.tv_total_replys);
        line_total_replys = headerView.findViewById(R.id.line_total_replys);
        rel_look_floor_host = (RelativeLayout) headerView.findViewById(R.id.rel_look_floor_host);
        tv_look_floor_host = (TextView) headerView.findViewById(R.id.tv_look_floor_host);
        line_look_floor_host = headerView.findViewById(R.id.line_look_floor_host);
        line_floor_host = headerView.findViewById(R.id.line_floor_host);
        rel_zan.setOnClickListener(this);
        im_zan.setOnClickListener(this);
        rel_total_replys.setOnClickListener(this);
        tv_total_replys.setOnClickListener(this);
        line_total_replys.setOnClickListener(this);
        rel_look_floor_host.setOnClickListener(this);
        tv_look_floor_host.setOnClickListener(this);
        line_look_floor_host.setOnClickListener(this);
        // Opens the author's home page with uUid and identity from the latest detail reply; before
        // that reply arrives they still hold their initial values.
        user_header_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("@@@identity@@@", identity + "");
                Log.e("@@@posterUuid@@@", posterUuid + "");
                AppUtils.jumpToUserHomePageActivity(mContext, uUid, identity);

            }
        });
        getIntentData();
    }

    /**
     * Builds the comment lists, the adapter with its header, load-more paging, pull-to-refresh and
     * the scroll listener. The header is inflated against recyclerView without attaching, so it
     * gets list layout params and is added only through the adapter.
     */
    private void initRecycleView() {
        oneLevelList = new ArrayList<>();
        twoLevelList = new ArrayList<>();
        // getDistance and getDistanceToTop cast this manager to LinearLayoutManager, so it has to
        // remain one.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new CommunityDetailsAdapter(mContext, oneLevelList, twoLevelList);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_article_details, recyclerView, false);
        initHeaderView();
        adapter.setHeadView(headerView);
        recyclerView.setAdapter(adapter);
        adapter.setDeleteCommentInterface(this);
        // Registers the auth header callback on the web view found in the header.
        mWebView.setAuthHeaderRequestListener(this);
        adapter.setOnClickMoreListener(this);
        // Example: with page 2 and totalPage 3, one more request asks for page 3; after that page
        // equals totalPage and further load-more callbacks do nothing.
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, recyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                if (page < totalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    page++;
                    getCommunityListTask();
                }
            }
        });
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, re-reads the Intent, reloads the editor page and asks
                // for detail and comments; getIntentData also starts both requests itself, so a
                // refresh sends them from both places.
                rel_top_change.setVisibility(View.GONE);
                page = 1;
                getIntentData();
                initJsEditor();
                updateVisualEditorFields();
                getDetailTask();
                getCommunityListTask();
            }
        });
        //获取RelativeLayout距离顶部的高度屏
        getXDtop();
        //RecyclerView滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of -dy since the listener was added; 0 means the list is back at its
            // starting scroll position.
            int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The block below runs only when the two distance estimates agree, which holds
                // whenever the header is the first visible row; every branch in it hides
                // rel_top_change, and ifFirst is cleared the first time a non-zero totalDy reaches
                // it.
                totalDy -= dy;
                if (getDistance() == getDistanceToTop()) {
                    if (totalDy == 0) {
                        rel_top_change.setVisibility(View.GONE);
                    } else {
                        if (ifFirst) {
                            rel_top_change.setVisibility(View.GONE);
                            ifFirst = false;
                        } else {
                            rel_top_change.setVisibility(View.GONE);
                        }
                    }
                }
                // Also hidden while the scroll offset is positive but still above rel_top's
                // recorded top; with xDtop still 0 this check never passes.
                if (getDistance() < xDtop && getDistance() > 0 && xDtop > 0) {
                    rel_top_change.setVisibility(View.GONE);
                }
                //获取Header的高
                int headerHeight = headerView.getHeight();
            }
        });
    }

    /**
     * Starts true and is cleared once by onScrolled, the first time the two distances match with a
     * non-zero totalDy.
     */
    private boolean ifFirst = true;

    /**
     * Registers a global layout listener on rootView that keeps xDtop equal to rel_top.getTop();
     * the listener stays registered, so the value follows every later layout.
     */
    public void getXDtop() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getTop is relative to rel_top's parent, not to the screen.
                xDtop = rel_top.getTop();
            }
        });
    }

    /**
     * 距离RecyclerView顶部的距离
     *
     * @return
     */
    private int getDistance() {
        // Estimates the scroll offset as the first visible position times that row's height minus
        // its top, plus the cached header height once the header is gone. Example: position 3, row
        // height 200, top -50, headerHeight 900 gives 600 + 50 + 900 = 1550; at position 0 with
        // top -120 it gives 120. All rows after the header are taken to be as tall as the first
        // visible one.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // (1) 获得第一个可视的view
        if (position == 0) {
            // Caching the header height here keeps it available after the header leaves the screen
            // and findViewByPosition(0) no longer finds it.
            View headerView = layoutManager.findViewByPosition(0);
            headerHeight = headerView.getHeight();
        }
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        //	itemHeight：包括Header与Item
        int itemHeight = firstVisiableChildView.getHeight();
        int distance;
        if (position == 0) {
            distance = (position) * itemHeight - firstVisiableChildView.getTop();
        } else {
            distance = (position) * itemHeight - firstVisiableChildView.getTop() + headerHeight;
        }
        return distance;
    }

    /**
     * 从RecyclerView顶部-从列表顶部开始到下一个Header顶部
     *
     * @return
     */
    private int getDistanceToTop() {
        // Same estimate as getDistance, but the header part comes from headerHeightArray:
        // headerHeightArray[0] is added once for each i below position - 1. Example: position 3,
        // row height 200, top -50, cached header 900: the loop runs for i = 0 and 1, adding 1800,
        // so the result is 600 + 50 + 1800 = 2450.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // (1) 获得第一个可视的view
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        //初始化Head
        int headerCount = adapter.getHeaderCount();
        // Allocated only once; a later change in header count keeps the first size.
        if (headerCount > 0) {
            if (headerHeightArray == null) {
                headerHeightArray = new Integer[headerCount];
            }
            // A header's height is recorded only while that header is the first visible row.
            if (position < headerCount) {
                View itemHeaderView = layoutManager.findViewByPosition(position);
                int headerHeight = itemHeaderView.getHeight();
                headerHeightArray[position] = headerHeight;
            }
        }
        //	itemHeight：包括Header与Item
        int itemHeight = firstVisiableChildView.getHeight();
        //headerHeight：首个Header的高度；distance：到第一个Header的距离。
        int distance;
        // At position 0 the result is just -top, the same as getDistance, which is why the
        // equality test in onScrolled always holds there.
        if (position == 0) {
            distance = (position) * itemHeight - firstVisiableChildView.getTop();
        } else {
            int headerHeight;
            int allHeaderHeight = 0;
            for (int i = 0; i < position - 1; i++) {
                if (headerHeightArray.length > 0) {
                    headerHeight = headerHeightArray[0];
                    allHeaderHeight = allHeaderHeight + headerHeight;
                }
            }
            distance = (position) * itemHeight - firstVisiableChildView.getTop() + allHeaderHeight;
        }
        return distance;
    }

    /**
     * Reads the entrance extra to decide which extras describe the post, then requests detail and
     * comments whenever an Intent exists; an entrance matching none of the four names leaves
     * posterUuid unchanged.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            entrance = intent.getStringExtra("entrance");
            //点击标题编辑跳转至此页面
            if ("MyArticleAdapter".equals(entrance)) {
                tv_title.setText(intent.getStringExtra("title"));
                posterUuid = intent.getStringExtra("posterUuid");
                setPersonalInfo(intent);
            }
            //点击选择话题，直接跳转至此处
            if ("CommunityEditorActivity".equals(entrance)) {
                // Tag labels come straight from the Intent here and the post id is
                // AppUtils.getUuid for the current user rather than a posterUuid extra.
                mTags = intent.getStringArrayListExtra("topicList");
                setFlowTag();
                setPersonalInfo(intent);
                posterUuid = AppUtils.getUuid(mContext);
            }
            //话题排行跳转至此
            if ("CommunityViewPagerAdapter".equals(entrance)) {
                // Only this entrance stores the title extra in the title field, which
                // setBannerFlowTag later sends as intro.
                imagePath = intent.getStringExtra("cover");
                posterUuid = intent.getStringExtra("posterUuid");
                title = intent.getStringExtra("title");
                tv_title.setText(intent.getStringExtra("title"));
            }
            // 搜索话题进入此处
            if ("CommunityInfoListFragmnet".equals(entrance)) {
                posterUuid = intent.getStringExtra("posterUuid");
                tv_title.setText(intent.getStringExtra("title"));
                posterUuid = intent.getStringExtra("posterUuid");
                imagePath = intent.getStringExtra("cover");
            }
            // Both requests use whatever posterUuid holds after the branches above.
            getDetailTask();
            getCommunityListTask();
        }
    }

    /**
     * Fills the header from the Intent and the logged-in user: cover path, title, content HTML for
     * the editor, nickname, avatar, level and signature, with a placeholder line for an empty
     * signature. A successful getDetailTask later overwrites the author fields with the post
     * author's data.
     */
    private void setPersonalInfo(Intent intent) {
        imagePath = intent.getStringExtra("cover");
        editTitle = intent.getStringExtra("title");
        tv_title.setText(editTitle);
        mContentHtml = intent.getStringExtra("content");
        //获取存储的用户信息
        User user = CosmoApp.getInstance().getCurrentUser();
        //设置用户昵称
        user_name.setText(user.getNickName());
        //设置头像图片
        CommonUtils.setWebDraweeImage(user_header_image, user.getAvatar());
        //设置等级
        tv_level.setText("lv" + user.getLevel());
        //设置标题
        if (user.getSignature().isEmpty()) {
            show_title.setText("还没有个性签名哦~");
        } else {
            show_title.setText(user.getSignature());
        }
        //设置用户类型
        int identity = user.getIdentity();
        // Identity 0 and unknown values hide the badge; 1 shows the blue badge and 2 or 3 the
        // yellow one. This local shadows the identity field, which stays unchanged here.
        switch (identity) {
            case 0://普通用户
            default:
                show_icon_v.setVisibility(View.GONE);
                break;
            case 1://红人
                show_icon_v.setVisibility(View.VISIBLE);
                show_icon_v.setImageResource(R.drawable.icon_v_blue);
                break;
            case 2://技术人员
                show_icon_v.setVisibility(View.VISIBLE);
                show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                break;
            case 3://行家
                show_icon_v.setVisibility(View.VISIBLE);
                show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                break;
        }
    }

    /**
     * Rebuilds the tag strip with a fresh adapter in multi-check mode. For every entrance except
     * CommunityEditorActivity, mTags is rebuilt from topicList_collect names and tapping a tag
     * opens FlowTagDetailsActivity; for that entrance the labels from the Intent are shown with no
     * select listener.
     */
    private void setFlowTag() {
        //添加数据源
        if (!"CommunityEditorActivity".equals(entrance) && topicList_collect != null) {
            mTags.clear();
            for (int i = 0; i < topicList_collect.size(); i++) {
                mTags.add(topicList_collect.get(i).getName());
            }
        }
        flowTagAdapter = new FlowTagAdapter(this);
        flow_tag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        flow_tag.setAdapter(flowTagAdapter);
        if (!"CommunityEditorActivity".equals(entrance)) {
            flow_tag.setOnTagSelectListener(new OnTagSelectListener() {
                // Example: selections [0], then [0, 2], then [2] open topic 0, then topic 2, then
                // nothing.
                private List<Integer> openedList = new ArrayList<>();

                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // In multi-check mode selectedList holds every checked position, so only
                    // positions not checked at the previous change open a screen.
                    if (selectedList != null && selectedList.size() > 0) {
                        for (int i : selectedList) {
                            if (openedList.contains(i)) {
                                continue;
                            }
                            // Each newly checked tag opens its topic details with the cover and
                            // the name and id of the matching topicList_collect entry.
                            Intent intent = new Intent(mContext, FlowTagDetailsActivity.class);
                            intent.putExtra("source", "MyDraftDetailsActivity");
                            intent.putExtra("cover", imagePath);
                            intent.putExtra("flowTag", topicList_collect.get(i).getName());
                            intent.putExtra("topicId", topicList_collect.get(i).getId() + "");
                            startActivity(intent);
                        }
                    }
                    // The selection is copied, so the snapshot does not follow the library's list;
                    // a null selection resets it to empty.
                    openedList = selectedList != null ? new ArrayList<Integer>(selectedList) : new ArrayList<Integer>();
                }
            });
        }
        flowTagAdapter.onlyAddAll(mTags);
    }

    /**
     * Like setFlowTag but leaves mTags as it is, and every position in each reported selection
     * opens TopicRankDetailsActivity, with no check against positions opened before.
     */
    private void setBannerFlowTag() {
        flowTagAdapter = new FlowTagAdapter(this);
        flow_tag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        flow_tag.setAdapter(flowTagAdapter);
        flow_tag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    for (int i : selectedList) {
                        //根据话题创建跳转到话题排行
                        Intent intent = new Intent(mContext, TopicRankDetailsActivity.class);
                        intent.putExtra("source", "MyDraftDetailsActivity");
                        intent.putExtra("topicId", topicList_collect.get(i).getId());
                        intent.putExtra("cover", imagePath);
                        intent.putExtra("identity", intent.getIntExtra("identity", 0));
                        intent.putExtra("intro", title);
                        intent.putExtra("name", topicList_collect.get(i).getName());
                        startActivity(intent);
                    }
                }
            }
        });
        flowTagAdapter.onlyAddAll(mTags);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 用于WebView的Javascript和Android进行通信
    protected void initJsEditor() {

        // Reads the editor HTML asset, fills its %%...%% placeholders with the title string, the
        // API level and localized strings, installs the JavaScript bridge and loads the page.
        ProfilingUtils.split("EditorFragment.initJsEditor");
        String htmlEditor = Utils.getHtmlFromFile(this, "android-editor_see.html");

        // Placeholder replacement is skipped when the asset could not be read.
        if (htmlEditor != null) {
            htmlEditor = htmlEditor.replace("%%TITLE%%", getString(R.string.visual_editor));
            htmlEditor = htmlEditor.replace("%%ANDROID_API_LEVEL%%", String.valueOf(Build.VERSION.SDK_INT));
            // The localized strings become assignments to nativeState, each placed inside single
            // quotes in the injected script.
            htmlEditor = htmlEditor.replace(
                    "%%LOCALIZED_STRING_INIT%%",
                    "nativeState.localizedStringEdit = '" + getString(R.string.edit) + "';\n" +
                            "nativeState.localizedStringUploading = '" + getString(R.string.uploading) + "';\n" +
                            "nativeState.localizedStringUploadingGallery = '" + getString(R.string.uploading_gallery_placeholder) + "';\n"
            );
        }

        // Below API 17 the receiver is attached through setJsCallbackReceiver; from API 17 on it
        // is exposed to the page as the global nativeCallbackHandler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.setJsCallbackReceiver(new JsCallbackReceiver(this));
        } else {
            mWebView.addJavascriptInterface(new JsCallbackReceiver(this), JS_CALLBACK_HANDLER);
        }

        // The asset base URL lets relative references in the page resolve against the app's assets
        // folder.
        mWebView.loadDataWithBaseURL("file:///android_asset/", htmlEditor, "text/html", "utf-8", "");
    }

    @Override
    public void onDomLoaded() {
        // Called once the page reports its DOM is ready; the work is posted to the web view so the
        // script calls run on the UI thread. Order: multiline mode and placeholders, then content,
        // then failed-media marking and the getFailedMedia query, whose answer arrives through
        // onGetHtmlResponse.
        ProfilingUtils.split("EditorFragment.onDomLoaded");
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The content field becomes multiline, and both placeholders are passed through
                // Utils.escapeQuotes before being placed in single-quoted script strings.
                mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').setMultiline('true');");
                mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_title').setPlaceholderText('"
                        + Utils.escapeQuotes(mTitlePlaceholder) + "');");
                mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').setPlaceholderText('"
                        + Utils.escapeQuotes(mContentPlaceholder) + "');");
                updateVisualEditorFields();

                // Media left in the uploading state are switched to failed with the tap-to-retry
                // label; tapping them later goes through the failed branch of onMediaTapped.
                mWebView.execJavaScriptFromString("ZSSEditor.markAllUploadingMediaAsFailed('"
                        + Utils.escapeQuotes(getString(R.string.tap_to_try_again))
                        + "');");

                mWebView.execJavaScriptFromString("ZSSEditor.getFailedMedia();");

                // 关闭格式化工具栏，特定的光标位置将再次打开这些按钮
                for (ToggleButton button : mTagToggleButtonMap.values()) {
                    button.setChecked(false);
                }

                boolean editorHasFocus = false;

                // Queued media or galleries put focus in the content field; otherwise the first
                // editable field gets it, and the soft keyboard is requested in both cases.
                if (mWaitingMediaFiles.size() > 0) {
                    mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').focus();");
                    editorHasFocus = true;

                    for (Map.Entry<String, MediaFile> entry : mWaitingMediaFiles.entrySet()) {
                    }
                    mWaitingMediaFiles.clear();
                }

                if (mWaitingGalleries.size() > 0) {
                    mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').focus();");
                    editorHasFocus = true;
                    for (MediaGallery gallery : mWaitingGalleries) {
                    }
                    mWaitingGalleries.clear();
                }

                if (!editorHasFocus) {
                    mWebView.execJavaScriptFromString("ZSSEditor.focusFirstEditableField();");
                }
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT asks for the keyboard without forcing it.
                imm.showSoftInput(mWebView, InputMethodManager.SHOW_IMPLICIT);


                // Ends the timing started in onCreate and logs the collected splits.
                ProfilingUtils.split("EditorFragment.onDomLoaded completed");
                ProfilingUtils.dump();
                ProfilingUtils.stop();
            }
        });
    }

    @Override
    public void onSelectionStyleChanged(final Map<String, Boolean> changeMap) {
        // Mirrors the editor's style flags onto toolbar toggles keyed by the same names; keys with
        // no registered button are ignored.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, Boolean> entry : changeMap.entrySet()) {
                    ToggleButton button = mTagToggleButtonMap.get(entry.getKey());
                    if (button != null) {
                        button.setChecked(entry.getValue());
                    }
                }
            }
        });
    }

    @Override
    public void onLinkTapped(final String url, final String title) {
    }

    @Override
    public void onSelectionChanged(final Map<String, String> selectionArgs) {

        // Stores the focused field id, read later by the drop handler, then enables the format bar
        // only for the content field; the title field disables it and any other non-empty id
        // leaves it as it is.
        mFocusedFieldId = selectionArgs.get("id");

        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (!mFocusedFieldId.isEmpty()) {
                    switch (mFocusedFieldId) {
                        case "zss_field_title":
                            updateFormatBarEnabledState(false);
                            break;
                        case "zss_field_content":
                            updateFormatBarEnabledState(true);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 处理拖放到编辑器中的文本和图片
     */
    private final View.OnDragListener mOnDragListener = new View.OnDragListener() {
        // Uptime of the last caret move, limiting moves to one per 150 ms. It starts at 0, so the
        // first location event always moves the caret. Example: events at 1000, 1100 and 1160 ms
        // move the caret at 1000 and 1160 only.
        private long lastSetCoordsTimestamp;

        // True when the description lists any of the given types; a missing description counts as
        // unsupported.
        private boolean isSupported(final ClipDescription clipDescription, List<String> mimeTypesToCheck) {
            if (clipDescription == null) return false;
            for (String s : mimeTypesToCheck) {
                if (clipDescription.hasMimeType(s)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            boolean isSupported;
            switch (event.getAction()) {
                // Returning false here tells the framework this view wants no further events for
                // this drag.
                case DragEvent.ACTION_DRAG_STARTED:
                    // 只接受支持的MIME类型
                    isSupported = (isSupported(event.getClipDescription(), DRAGNDROP_SUPPORTED_MIMETYPES_TEXT) ||
                            isSupported(event.getClipDescription(), DRAGNDROP_SUPPORTED_MIMETYPES_IMAGE));
                    return isSupported;

                case DragEvent.ACTION_DRAG_LOCATION:
                    // 将拖动坐标传给编辑器以移动光标，最多每150毫秒一次
                    int x = DisplayUtils.pxToDp(mContext, (int) event.getX());
                    int y = DisplayUtils.pxToDp(mContext, (int) event.getY());
                    long now = SystemClock.uptimeMillis();
                    if (now - lastSetCoordsTimestamp > 150) {
                        lastSetCoordsTimestamp = now;

                        mWebView.execJavaScriptFromString("ZSSEditor.moveCaretToCoords(" + x + ", " + y + ");");
                    }
                    return true;

                case DragEvent.ACTION_DRAG_ENDED:
                    return true;

                case DragEvent.ACTION_DRAG_EXITED:
                    return true;

                case DragEvent.ACTION_DROP:
                    // 不允许将图片拖放到标题字段中
                    if (isSupported(event.getClipDescription(), DRAGNDROP_SUPPORTED_MIMETYPES_IMAGE)
                            && "zss_field_title".equals(mFocusedFieldId)) {
                        // The refusal is explained in a toast and the drop is still reported as
                        // handled.
                        ToastUtils.showToast(mContext, R.string.editor_dropped_title_images_not_allowed,
                                ToastUtils.Duration.LONG);
                        return true;
                    }

                    // 请求读取拖放内容的权限
                    if (mEditorDragAndDropListener != null) {
                        mEditorDragAndDropListener.onRequestDragAndDropPermissions(event);
                    }

                    // 按MIME类型处理每一项拖放内容
                    ClipDescription clipDescription = event.getClipDescription();
                    // Items are processed only when the description lists at least one MIME type.
                    if (clipDescription.getMimeTypeCount() >= 1) {
                        ContentResolver contentResolver = mContext.getContentResolver();
                        boolean unsupportedFileFound = false;
                        ArrayList<Uri> mediaUrisToAdd = new ArrayList<>();
                        // Each clip item is classified in order: a URI whose resolved type is JPEG
                        // or PNG is collected as media, else its plain text is inserted, else its
                        // HTML, else the drop is flagged as holding an unsupported file. An item
                        // carrying both text and HTML therefore inserts the plain text.
                        for (int i = 0; i < event.getClipData().getItemCount(); i++) {
                            ClipData.Item item = event.getClipData().getItemAt(i);
                            String itemMimetype = null;
                            // The type comes from the content resolver for the item's URI; items
                            // without a URI fall through to the text checks.
                            Uri mediaUri = item.getUri();
                            if (mediaUri != null) {
                                itemMimetype = contentResolver.getType(mediaUri);
                            }

                            if (itemMimetype != null && DRAGNDROP_SUPPORTED_MIMETYPES_IMAGE.contains(itemMimetype)) {
                                // this is something we can deal with as a media uri
                                mediaUrisToAdd.add(mediaUri);
                            } else if (item.getText() != null) {
                                insertTextToEditor(item.getText().toString());
                            } else if (item.getHtmlText() != null) {
                                insertTextToEditor(item.getHtmlText());
                            } else {
                                unsupportedFileFound = true;
                            }
                        }

                        // Unsupported items only produce one toast; the other items of the same
                        // drop are still handled.
                        if (unsupportedFileFound) {
                            ToastUtils.showToast(mContext, R.string.editor_dropped_unsupported_files,
                                    ToastUtils.Duration.LONG);
                        }

                        // Collected image URIs go out in one batch, and only when a drag-and-drop
                        // listener is set.
                        if (mediaUrisToAdd.size() > 0 && mEditorDragAndDropListener != null) {
                            mEditorDragAndDropListener.onMediaDropped(mediaUrisToAdd);
                        }
                    }

                    // Every other action, drops included, is reported as handled.
                    return true;
            }
            return true;
        }

        // Escapes the text with Utils.escapeHtml before placing it in the insertText call; null
        // text only shows a toast and logs.
        private void insertTextToEditor(String dropData) {
            if (dropData != null) {
                String dropDataEscaped = Utils.escapeHtml(dropData);
                mWebView.execJavaScriptFromString("ZSSEditor.insertText('" + dropDataEscaped + "', true);");
            } else {
                ToastUtils.showToast(mContext, R.string.editor_dropped_text_error,
                        ToastUtils.Duration.SHORT);
                AppLog.d(AppLog.T.EDITOR, "Dropped text was null!");
            }
        }
    };

    @Override
    public void onMediaTapped(String mediaId, EditorFragmentAbstract.MediaType mediaType, JSONObject meta, String uploadState) {
        // Branches on the upload state: failed media are unmarked for retry, uploading media offer
        // a dialog to remove them, and any other state for an image prepares image-settings
        // arguments unless that fragment is already showing. A null media type returns at once.
        if (mediaType == null) {
            return;
        }

        AlertDialog.Builder builder;
        Bundle arguments;

        switch (uploadState) {
            case "failed":
                // 取消上传失败标记，以便重新上传
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (mediaType) {
                            case IMAGE:
                                mWebView.execJavaScriptFromString("ZSSEditor.unmarkImageUploadFailed(" + mediaId + ");");
                                break;
                            case VIDEO:
                                mWebView.execJavaScriptFromString("ZSSEditor.unmarkVideoUploadFailed(" + mediaId + ");");
                                break;
                        }
                        // Removing the id keeps mFailedMediaIds in step with the editor once the
                        // failed mark is cleared.
                        mFailedMediaIds.remove(mediaId);
                    }
                });
                break;
            case "uploading":
                builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getString(R.string.stop_upload_dialog_title));

                // Confirming removes the image or video element from the editor; cancelling only
                // closes the dialog.
                builder.setPositiveButton(R.string.stop_upload_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                switch (mediaType) {
                                    case IMAGE:
                                        mWebView.execJavaScriptFromString("ZSSEditor.removeImage(" + mediaId + ");");
                                        break;
                                    case VIDEO:
                                        mWebView.execJavaScriptFromString("ZSSEditor.removeVideo(" + mediaId + ");");
                                        break;
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                // 3. Get the AlertDialog from create()
                AlertDialog dialogTwo = builder.create();
                dialogTwo.show();
                break;
            default:
                switch (mediaType) {
                    case IMAGE:
                        // A fragment already tagged image-settings means the settings screen is
                        // showing, so a second tap does nothing.
                        FragmentManager fm = getFragmentManager();
                        // 检查图像设置器是否已经显示
                        if (fm.findFragmentByTag("image-settings") != null) {
                            return;
                        }

                        // headerMap is a fresh map filled from mCustomHttpHeaders, so the bundle
                        // holds its own copy of the headers.
                        arguments = new Bundle();
                        HashMap<String, String> headerMap = new HashMap<>();
                        if (mCustomHttpHeaders != null) {
                            headerMap.putAll(mCustomHttpHeaders);
                        }
                        arguments.putSerializable("headerMap", headerMap);
                        arguments.putString("imageMeta", meta.toString());

                        mWebView.notifyVisibilityChanged(false);

                        break;
                }
        }
    }

    @Override
    public void onMediaRemoved(String mediaId) {
        // Drops the id so removed media no longer count as failed.
        mFailedMediaIds.remove(mediaId);
    }

    @Override
    public void onMediaReplaced(String mediaId) {
    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {
    }

    @Override
    public void onGetHtmlResponse(Map<String, String> inputArgs) {
        // Handles answers to editor queries, keyed by the function argument. Example for
        // getFailedMedia: ids "3,,7" adds "3" and "7"; an empty ids string splits into one empty
        // piece, which is skipped.
        String function = inputArgs.get("function");
        if (function.isEmpty()) {
            return;
        }
        switch (function) {
            case "getSelectedTextToLinkify":
                break;
            case "getFailedMedia":
                String[] ids = inputArgs.get("ids").split(",");
                for (String id : ids) {
                    if (!id.equals("")) {
                        mFailedMediaIds.add(id);
                    }
                }
                break;
            case "getHTMLForCallback":
                // getHTMLForCallback copies the returned HTML into mTitle or mContentHtml
                // depending on which field it came from; other ids are ignored.
                String id = inputArgs.get("id");
                String contents = inputArgs.get("contents");

                if (!id.isEmpty()) {
                    switch (id) {
                        case "zss_field_title":
                            mTitle = contents;
                            break;
                        case "zss_field_content":
                            mContentHtml = contents;
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Writes mContentHtml into the content field after passing it through Utils.escapeHtml for the
     * script string; callers set mContentHtml first.
     */
    private void updateVisualEditorFields() {
        mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').setHTML('" + org.wordpress.android.editor.Utils.escapeHtml(mContentHtml) + "');");
    }

    /**
     * Enables and fades the toolbar toggles together: alpha 1.0 when enabled, 0.5 when disabled.
     */
    void updateFormatBarEnabledState(boolean enabled) {
        float alpha = enabled ? TOOLBAR_ALPHA_ENABLED : TOOLBAR_ALPHA_DISABLED;
        for (ToggleButton button : mTagToggleButtonMap.values()) {
            button.setEnabled(enabled);
            button.setAlpha(alpha);
        }
    }

    @Override
    public void onActionFinished() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Single handler for the header, the outer tab copy, the top bar and both bottom sheets;
        // the sheet buttons exist only after showDialog or showItemDialog has built them.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_share:
                shareTask();
                break;
            case R.id.im_select_pic:
                //点击回复
                Intent intentReply = new Intent(mContext, EditorCommunityActivity.class);
                // Opens the reply editor for this post; onActivityResult reloads comments when it
                // returns data under RESULT_REPLYS_CODE.
                intentReply.putExtra("posterUuid", posterUuid);
                startActivityForResult(intentReply, RESULT_REPLYS_CODE);
                break;
            case R.id.im_more:
                showDialog();
                break;
            case R.id.rel_total_replys_change:
            case R.id.tv_total_replys:
            case R.id.rel_total_replys:
                clickTotalReplys();
                break;
            case R.id.rel_look_floor_host:
            case R.id.tv_look_floor_host:
            case R.id.rel_look_floor_host_change:
                clickLookFloorHost();
                break;
            case R.id.rel_zan:
            case R.id.im_zan:
            case R.id.rel_zan_change:
                // All three praise views send the same toggle request.
                getPraiseTask();
                break;
            case R.id.tv_publish:
                /*回复*/
                if (null != bottomInterPasswordDialog) {
                    bottomInterPasswordDialog.dismiss();
                }
                // The trimmed text and selImageList decide whether to send: with no image and
                // blank text only a toast is shown.
                content = ed_input.getText().toString().trim();
                if (selImageList.size() == 0 && content.equals("")) {
                    if (null != bottomInterPasswordDialog) {
                        bottomInterPasswordDialog.dismiss();
                    }
                    Toast.makeText(mContext, "请填写评论", Toast.LENGTH_LONG).show();
                } else {
                    sendCommunityTask();
                }
                break;
            // This sheet button only closes the sheet; the landlord filter itself is switched by
            // the tabs.
            case R.id.butt_only_look_landlord:
                //只看楼主
                bottomInterPasswordDialog.dismiss();
                break;
            case R.id.butt_collection://收藏/取消收藏
                // Sends the opposite of ifCollect; the sheet closes without waiting for the reply.
                getCollectTask();
                bottomInterPasswordDialog.dismiss();
                break;
            case R.id.butt_report://我要举报
                bottomInterPasswordDialog.dismiss();
                Intent intentReport = new Intent(mContext, MyReportUserActivity.class);
                // Opens MyReportUserActivity with no extras.
                CommonUtils.startActivityFromContext(mContext, intentReport);
                break;
            case R.id.butt_intent_page://页面跳转
                bottomInterPasswordDialog.dismiss();
                // The page jump dialog opens after the sheet closes.
                showIntentPageDialog();
                break;
            case R.id.butt_cancle://取消
                bottomInterPasswordDialog.dismiss();
                break;
            case R.id.butt_relpy_item://回复评论
                //在此对时间进行处理
                String time = mCommunityListBean.getCreateTime() + "";
                // The reply time is produced by turning createTime into a string, parsing it with
                // DateUtils.stringToDate and formatting it with getTimeFormatText.
                Date date = DateUtils.stringToDate(time);
                String time1 = DateUtils.getTimeFormatText(date);
                Log.e("@@@点击Item获取回复的时间", time1);
                Intent intent = new Intent(mContext, CommunityReplysActivity.class);
                intent.putExtra("id", mCommunityListBean.getId());
                intent.putExtra("time", time1);
                mContext.startActivity(intent);
                bottomDialogItem.dismiss();
                break;
            case R.id.butt_cancle_item://取消
                bottomDialogItem.dismiss();
                break;
            case R.id.butt_report_item://我要举报
                bottomDialogItem.dismiss();
                Intent intentReportItem = new Intent(mContext, MyReportUserActivity.class);
                CommonUtils.startActivityFromContext(mContext, intentReportItem);
                break;
            default:
                break;
        }
    }

    /**
     * 全部回复按钮
     */
    private void clickTotalReplys() {
        // Turns the landlord filter off, highlights the all-replies tab in both copies of the tab
        // row, hides the landlord lines and reloads from page 1.
        ifLookFlorHost = false;
        tv_total_replys.setTextColor(getResources().getColor(R.color.yellow_B18E38));
        line_total_replys.setBackgroundColor(getResources().getColor(R.color.yellow_B18E38));
        line_total_replys.setVisibility(View.VISIBLE);
        tv_look_floor_host.setTextColor(getResources().getColor(R.color.grey_adadad));
        line_look_floor_host.setVisibility(View.GONE);
        line_floor_host.setVisibility(View.GONE);
        tv_total_replys_change.setTextColor(getResources().getColor(R.color.yellow_B18E38));
        line_total_replys_change.setBackgroundColor(getResources().getColor(R.color.yellow_B18E38));
        line_total_replys_change.setVisibility(View.VISIBLE);
        tv_look_floor_host_change.setTextColor(getResources().getColor(R.color.grey_adadad));
        line_lr_host_change.setVisibility(View.GONE);
        page = 1;
        getCommunityListTask();
    }

    /**
     * 只看楼主按钮
     */
    private void clickLookFloorHost() {
        // Turns the landlord filter on, highlights the landlord tab in both copies, shows
        // line_floor_host and reloads from page 1.
        ifLookFlorHost = true;
        tv_look_floor_host.setTextColor(getResources().getColor(R.color.yellow_B18E38));
        line_look_floor_host.setBackgroundColor(getResources().getColor(R.color.yellow_B18E38));
        line_look_floor_host.setVisibility(View.VISIBLE);
        tv_total_replys.setTextColor(getResources().getColor(R.color.grey_adadad));
        line_total_replys.setVisibility(View.GONE);
        line_floor_host.setVisibility(View.VISIBLE);
        tv_look_floor_host_change.setTextColor(getResources().getColor(R.color.yellow_B18E38));
        line_lr_host_change.setBackgroundColor(getResources().getColor(R.color.yellow_B18E38));
        line_lr_host_change.setVisibility(View.VISIBLE);
        tv_total_replys_change.setTextColor(getResources().getColor(R.color.grey_adadad));
        line_total_replys_change.setVisibility(View.GONE);
        page = 1;
        getCommunityListTask();
    }

    private void showDialog() {
        // Builds a new post menu sheet each time it opens; the collect label reads ifCollect, so
        // it reflects the last detail or collect reply.
        viewInterPassword = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_community, null);
        butt_only_look_landlord = (Button) viewInterPassword.findViewById(R.id.butt_only_look_landlord);
        butt_only_look_landlord.setOnClickListener(this);
        butt_collection = (Button) viewInterPassword.findViewById(R.id.butt_collection);
        butt_collection.setOnClickListener(this);
        butt_report = (Button) viewInterPassword.findViewById(R.id.butt_report);
        butt_report.setOnClickListener(this);
        butt_intent_page = (Button) viewInterPassword.findViewById(R.id.butt_intent_page);
        butt_intent_page.setOnClickListener(this);
        butt_cancle = (Button) viewInterPassword.findViewById(R.id.butt_cancle);
        butt_cancle.setOnClickListener(this);
        if (ifCollect) {
            butt_collection.setText("取消收藏");
        } else {
            butt_collection.setText("收藏");
        }
        bottomInterPasswordDialog = new BottomSheetDialog(mContext);
        bottomInterPasswordDialog
                .contentView(viewInterPassword)
                .heightParam(750)
                .inDuration(500)          // show animation duration
                .outDuration(500)         // hide animation duration
                .inInterpolator(new BounceInterpolator())
                .outInterpolator(new AnticipateInterpolator())
                .cancelable(true)
                .show();
    }

    private void showItemDialog() {
        // Comment menu sheet; its buttons act on mCommunityListBean, which setSelectedReplys sets
        // just before calling this.
        LinearLayout viewInterPassword = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_community_item, null);
        butt_relpy_item = (Button) viewInterPassword.findViewById(R.id.butt_relpy_item);
        butt_relpy_item.setOnClickListener(this);
        butt_report_item = (Button) viewInterPassword.findViewById(R.id.butt_report_item);
        butt_report_item.setOnClickListener(this);
        butt_cancle_item = (Button) viewInterPassword.findViewById(R.id.butt_cancle_item);
        butt_cancle_item.setOnClickListener(this);
        butt_report_item = (Button) viewInterPassword.findViewById(R.id.butt_report_item);
        butt_report_item.setOnClickListener(this);
        bottomDialogItem = new BottomSheetDialog(mContext);
        bottomDialogItem
                .contentView(viewInterPassword)
                .heightParam(450)
                .inDuration(500)          // show animation duration
                .outDuration(500)         // hide animation duration
                .inInterpolator(new BounceInterpolator())
                .outInterpolator(new AnticipateInterpolator())
                .cancelable(true)
                .show();
    }

    private void showIntentPageDialog() {
        // Asks for a page number between 1 and totalPage and scrolls the list there; the dialog is
        // shown first, then its window is adjusted and given the custom view.
        strTotalPage = totalPage;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_intent_page, null);
        ed_input_page = (EditText) view.findViewById(R.id.ed_input_page);
        tv_page = (TextView) view.findViewById(R.id.tv_page);
        // The current page and totalPage are shown as they stand when the dialog opens.
        tv_page.setText(page + "");
        tv_total_page = (TextView) view.findViewById(R.id.tv_total_page);
        tv_total_page.setText(strTotalPage + "");
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        Dialog dialog = builder.create();
        dialog.show();
        // Clearing these flags lets the EditText in the custom view take focus and the soft
        // keyboard; the keyboard starts hidden and the window resizes for it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Window dialogWindow = dialog.getWindow();
        WindowManager wm = getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参值
        // Dialog width is 80% of the display width, for example 864 px on a 1080 px wide screen.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);
        dialog.getWindow().setContentView(view);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strPage = ed_input_page.getText().toString();
                Log.e("@@@strPage@@@", strPage);
                if (strPage.isEmpty()) {
                    Toast.makeText(mContext, "请输入要跳转的页数", Toast.LENGTH_LONG).show();
                } else {
                    // Accepts 1 through strTotalPage inclusive; 0, negative or larger values show
                    // an error toast.
                    if (Long.parseLong(strPage) <= strTotalPage && Long.parseLong(strPage) > 0) {
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ed_input_page.getWindowToken(), 0);
                        dialog.dismiss();
                        int selcetPage = Integer.valueOf(strPage);
                        if (selcetPage > page) {
                            // Both branches scroll to adapter position (page - 1) * 16; for
                            // example page 3 goes to position 32.
                            recyclerView.smoothScrollToPosition((selcetPage - 1) * 16);
                        } else {
                            recyclerView.smoothScrollToPosition((selcetPage - 1) * 16);
                        }
                    } else {
                        Toast.makeText(mContext, "输入页码有误", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ed_input_page.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the reply screen's code triggers a reload, and only when it returned data; the
        // result code is not checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == RESULT_REPLYS_CODE) {
                //评论完毕，刷新列表页
                page = 1;
                getCommunityListTask();
            }
        }
    }

    @Override
    public String onAuthHeaderRequested(String url) {
        // Without mEditorFragmentListener no auth header is sent.
        if (mEditorFragmentListener == null) {
            return "";
        }
        // The listener supplies the header for each URL the web view asks about.
        return mEditorFragmentListener.onAuthHeaderRequested(url);
    }

    /**
     * *******************
     * ****获取评论列表网络请求
     * *************
     */
    public void getCommunityListTask() {
        // Requests one comment page for posterUuid with page, base and the landlord flag. Page 1
        // resets base to 0 and, on success, clears oneLevelList before adding rows; later pages
        // append. The reply's base and totalPage replace the stored ones.
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("posterUuid", posterUuid);
        requestParams.addBodyParameter("page", String.valueOf(page));
        requestParams.addBodyParameter("base", String.valueOf(base));
        if (ifLookFlorHost) {
            requestParams.addBodyParameter("onlyLandlord", "1");
        } else {
            requestParams.addBodyParameter("onlyLandlord", "0");
        }
        WebUtils.getPostResultString(requestParams, COMMUNITY_LIST_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // A null refresh layout means the views are no longer available, so the reply is
                // dropped.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                if (result != null) {
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(result);
                        Log.e("@@@status@@@", jo.getInt("status") + "");
                        if (jo.getInt("status") == 0) {
                            // Clearing only on a successful page-1 reply keeps the old rows
                            // visible when the request fails.
                            if (page == 1) {
                                oneLevelList.clear();
                            }

                            //获取所有的评论Head/Item
                            JSONArray jsonArray = jo.getJSONArray("dataList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject joItem = jsonArray.getJSONObject(i);
                                    CommunityListBean cb = new CommunityListBean(joItem);
                                    oneLevelList.add(cb);
                                    Log.d("###CommunityListBean###", cb.toString());
                                }
                                // Stored for the next page request and for the load-more limit.
                                base = jo.getLong("base");
                                totalPage = jo.getLong("totalPage");
                                // With no comments, tv_nothing is shown. The adapter is notified
                                // either way.
                                if (oneLevelList.size() == 0) {
                                    tv_nothing.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    tv_nothing.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }
                                // Closes the post menu sheet if one was built.
                                if (bottomInterPasswordDialog != null) {
                                    bottomInterPasswordDialog.dismiss();
                                }
                            }
                        } else {
                            // A non-zero status shows the server message and leaves the list
                            // untouched.
                            String message = jo.getString("message");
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

    /**
     * *******************
     * ****评论网络请求
     * *************
     */

    private void sendCommunityTask() {
        // Posts the comment with the user id, trimmed text, the picked images as a Gson JSON array
        // and the post id under a loading dialog; the success, error-status, parse-failure and
        // network-failure paths close it.
        mLoadingDialog = new LoadingDialog(mContext, "评论上传中");
        mLoadingDialog.show();
        RequestParams requestParams = new RequestParams();
        // An empty selImageList is sent as "[]".
        String imgList = new Gson().toJson(selImageList);
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("content", content);
        requestParams.addBodyParameter("imgList", imgList);
        requestParams.addBodyParameter("posterUuid", posterUuid);
        WebUtils.getPostResultString(requestParams, COMMUNITY_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = responseInfo.result.toString();
                        if (result != null) {
                            JSONObject jo;
                            try {
                                jo = new JSONObject(result);
                                if (jo.getInt("status") == 0) {
                                    CommonUtils.myToast(mContext, "评论成功");
                                    mLoadingDialog.close();
                                    ed_input.setText("");
                                    // After success the input is cleared and im_more re-enabled,
                                    // then comments reload from page 1 so the new comment appears.
                                    im_more.setClickable(true);
                                    if (bottomInterPasswordDialog != null) {
                                        bottomInterPasswordDialog.dismiss();
                                    }
                                    page = 1;
                                    getCommunityListTask();
                                } else {
                                    if (bottomInterPasswordDialog != null) {
                                        bottomInterPasswordDialog.dismiss();
                                    }
                                    CommonUtils.myToast(mContext, jo.getString("message"));
                                    mLoadingDialog.close();
                                }
                            } catch (JSONException e) {
                                mLoadingDialog.close();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        CommonUtils.myToast(mContext, "评论失败");
                        mLoadingDialog.close();
                    }
                }
        );
    }

    /**
     * 获取帖子详情
     */
    private void getDetailTask() {
        // Fetches the post for posterUuid and the current user, then fills the header: collect and
        // praise flags, title, praise count and icons, topic tags, editor content and the author
        // card.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("posterUuid", posterUuid);
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        Log.e("@@@posterUuid@@@", posterUuid);
        String userUuid = AppUtils.getUuid(mContext);
        Log.e("@@@userUuid@@@", userUuid);

        WebUtils.getPostResultString(requestParams, COMMUNITY_DETAIL_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        if (mSwipeRefreshLayout == null) {
                            return;
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        String result = responseInfo.result.toString();
                        if (result != null) {
                            JSONObject jo = null;
                            try {
                                jo = new JSONObject(result);
                                if (jo.getInt("status") == 0) {
                                    //data字段
                                    JSONObject jsonObject = jo.getJSONObject("data");
                                    // These flags decide what the next collect or praise request
                                    // sends, and ifCollect sets the menu label.
                                    ifCollect = jsonObject.getBoolean("collect");
                                    ifPraise = jsonObject.getBoolean("praise");
                                    String title = jsonObject.getString("title");
                                    tv_title.setText(title);
                                    tv_zan_num.setText(jsonObject.getLong("praiseNumber") + "");
                                    if (ifPraise) {
                                        im_zan.setImageResource(R.mipmap.icon_zan2);//文章详情界面中的赞
                                        im_zan_change.setImageResource(R.mipmap.icon_zan2);//文章详情界面中的赞
                                    } else {
                                        im_zan.setImageResource(R.mipmap.icon_zan1);
                                        im_zan_change.setImageResource(R.mipmap.icon_zan1);
                                    }

                                    //topicList字段-话题标签
                                    topicList_collect.clear();
                                    // The topic list is replaced on every successful reply, but
                                    // the tag strip is rebuilt only when it is non-empty, so an
                                    // empty list keeps the tags already shown.
                                    JSONArray jsonArray1 = jsonObject.getJSONArray("topicList");
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        JSONObject joItem = jsonArray1.getJSONObject(i);
                                        TopicListBean topicListBean = new TopicListBean(joItem);
                                        Log.e("###topicListBean###", topicListBean.toString());
                                        topicList_collect.add(topicListBean);
                                    }
                                    Log.e("###topicList###", topicList_collect.toString());
                                    if (topicList_collect.size() > 0) {
                                        setFlowTag();
                                    }

                                    //WP编辑器
                                    mContentHtml = jsonObject.getString("content");//获取WP编辑器中的内容
                                    updateVisualEditorFields();//用于显示WP编辑的内容

                                    //获取author对象
                                    JSONObject obAuthor = jsonObject.getJSONObject("author");
                                    // The author card replaces anything setPersonalInfo put there
                                    // from the logged-in user, and the identity and uUid fields
                                    // are refreshed for the avatar click.
                                    CommunityListOwnerBean owner = new CommunityListOwnerBean(obAuthor);
                                    identity = owner.getIdentity();
                                    uUid = owner.getUuid();
                                    CommonUtils.setWebDraweeImage(user_header_image, owner.getAvatar());
                                    user_name.setText(owner.getNickname());
                                    tv_level.setText("lv" + owner.getLevel());
                                    if (owner.getIntro().isEmpty()) {
                                        show_title.setText("还没有个性签名哦~");
                                    } else {
                                        show_title.setText(owner.getIntro());
                                    }
                                    int identity = owner.getIdentity();
                                    switch (identity) {
                                        case 0://普通用户
                                        default:
                                            show_icon_v.setVisibility(View.GONE);
                                            break;
                                        case 1://红人
                                            show_icon_v.setVisibility(View.VISIBLE);
                                            show_icon_v.setImageResource(R.drawable.icon_v_blue);
                                            break;
                                        case 2://技术人员
                                            show_icon_v.setVisibility(View.VISIBLE);
                                            show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                                            break;
                                        case 3://行家
                                            show_icon_v.setVisibility(View.VISIBLE);
                                            show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                                            break;
                                    }
                                    Log.d("###ifCollect###", ifCollect + "");
                                    Log.d("###ifPraise###", ifPraise + "");

                                } else {
                                    // A non-zero status only shows the message; the header keeps
                                    // its current content.
                                    String message = jo.getString("message");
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
                }
        );
    }

    //收藏
    private void getCollectTask() {
        // Sends collect 0 when the post is currently collected and 1 otherwise, shows the server
        // message, and on success stores the collect flag from the reply, so the next menu label
        // follows the server.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("posterUuid", posterUuid);
        if (ifCollect) {
            requestParams.addBodyParameter("collect", "0");
        } else {
            requestParams.addBodyParameter("collect", "1");
        }
        WebUtils.getPostResultString(requestParams, COLLCET_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        String result = responseInfo.result.toString();
                        if (result != null) {
                            JSONObject jo = null;
                            try {
                                jo = new JSONObject(result);
                                if (jo.getInt("status") == 0) {
                                    String message = jo.getString("message");
                                    CommonUtils.myToast(mContext, message);
                                    //data字段
                                    JSONObject jsonObject = jo.getJSONObject("data");
                                    ifCollect = jsonObject.getBoolean("collect");
                                } else {
                                    String message = jo.getString("message");
                                    CommonUtils.myToast(mContext, message);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    //点赞
    private void getPraiseTask() {
        // Toggles praise the same way; a successful reply updates the count and both praise icons,
        // while a non-zero status changes nothing and shows no message.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("posterUuid", posterUuid);
        if (ifPraise) {
            requestParams.addBodyParameter("praise", "0");
        } else {
            requestParams.addBodyParameter("praise", "1");
        }
        WebUtils.getPostResultString(requestParams, PRAISE_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        String result = responseInfo.result.toString();
                        if (result != null) {
                            JSONObject jo = null;
                            try {
                                jo = new JSONObject(result);
                                if (jo.getInt("status") == 0) {
                                    //data字段
                                    JSONObject jsonObject = jo.getJSONObject("data");
                                    ifPraise = jsonObject.getBoolean("praise");
                                    tv_zan_num.setText(jsonObject.getLong("praiseNumber") + "");
                                    if (ifPraise) {
                                        im_zan.setImageResource(R.mipmap.icon_zan2);
                                        im_zan_change.setImageResource(R.mipmap.icon_zan2);
                                    } else {
                                        im_zan.setImageResource(R.mipmap.icon_zan1);
                                        im_zan_change.setImageResource(R.mipmap.icon_zan1);

                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * 分享
     */
    public void shareTask() {
        // Runs inside AppUtils.checkLoginCallBack: requests share data for this post with type
        // "11", shows the share dialog built from it and, when the dialog reports a result, posts
        // the share id to SHARE_SUCCEED_URL, whose reply is ignored.
        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
            @Override
            public void loginCallBack() {
                final RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                requestParams.addBodyParameter("type", "11");//话题分享ID：11
                requestParams.addBodyParameter("dataId", posterUuid);//分享文章的ID
                WebUtils.getPostResultString(requestParams, SHARE_URL, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                JSONObject jo;
                                try {
                                    jo = new JSONObject(result);
                                    if (jo.getInt("status") == 0) {
                                        JSONObject data = jo.getJSONObject("data");
                                        final ShareResult shareResult = new ShareResult(data);
                                        // mContext is this activity, so the cast to Activity
                                        // holds.
                                        CommonUtils.showUMShareDialog((Activity) mContext,
                                                11, "", shareResult.getTitle(),
                                                shareResult.getExplain(),
                                                shareResult.getShareImage(),
                                                shareResult.getUrl(), new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        // The share record id from the first reply
                                                        // identifies which share succeeded.
                                                        RequestParams rp = new RequestParams();
                                                        rp.addBodyParameter("shareUuid", shareResult.getUuid());
                                                        WebUtils.getPostResultString(rp, SHARE_SUCCEED_URL,
                                                                new RequestCallBack() {
                                                                    @Override
                                                                    public void onSuccess(ResponseInfo responseInfo) {

                                                                    }

                                                                    @Override
                                                                    public void onFailure(HttpException error,
                                                                                          String msg) {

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
                                    } else if (jo.getInt("status") == -1) {
                                        // Status -1 shows a toast; other non-zero statuses do
                                        // nothing.
                                        CommonUtils.myToast(mContext, "返回数据失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {

                            }
                        }
                );
            }

        });
    }

    @Override
    public void setSelectedReplys(int selectPostion, CommunityListBean bean) {
        // Called by the adapter for a comment's more action: the comment is kept here and in
        // CommunityDetailsAdapter.BEAN, then the comment menu opens.
        mCommunityListBean = bean;
        CommunityDetailsAdapter.BEAN = bean;
        this.selectPostion = selectPostion;
        showItemDialog();
    }

    /**
     * *****************
     * ****删除评论网络请求
     * *************
     */
    private void getDelectCommentTask(long itemUuid) {
        // Deletes the comment with the given id for the current user; success shows the server
        // message and reloads comments from page 1, failure only shows the message.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("commentId", itemUuid + "");
        WebUtils.getPostResultString(requestParams, DELECT_COMMENT, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        if (null != mSwipeRefreshLayout) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        String result = responseInfo.result.toString();
                        if (result != null) {
                            JSONObject jo;
                            try {
                                jo = new JSONObject(result);
                                if (jo.getInt("status") == 0) {
                                    String message = jo.getString("message");
                                    CommonUtils.myToast(mContext, message);
                                    page = 1;
                                    getCommunityListTask();
                                } else {
                                    String message = jo.getString("message");
                                    CommonUtils.myToast(mContext, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (null != mSwipeRefreshLayout) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
    }

    @Override
    public void delcetComment(long itemUuid) {
        // Deletes only for a logged-in user; otherwise the register screen opens instead.
        boolean loggedIn = AppUtils.isLoggedIn();
        if (loggedIn) {
            getDelectCommentTask(itemUuid);
        } else {
            AppUtils.jumpToMyRegisterActivity(mContext);
        }
    }
}
