/*
 * Displays one community post with its paginated comments and handles praise, collect, share,
 * report, page-jump, publish and delete actions. onCreate binds views and calls initRecycleView,
 * which inflates the list header. initHeaderView fills that header from intent extras and fires
 * getCommunityListTask and getDetailTask; initJsEditor then loads an asset page into the header's
 * WebView, and the page's onDomLoaded callback pushes mContentHtml in. page, base and totalPage
 * are shared by load-more, refresh and the tab handlers, while ifCollect and ifPraise, set from
 * responses, decide what the next toggle asks for. Publishing, deleting, a reply result or a tab
 * switch reloads from page 1.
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
import android.view.MotionEvent;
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

import butterknife.Bind;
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
import com.squareup.picasso.Picasso;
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
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.entity.TopicListBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.mine.login.MyReportUserActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.DateUtils;
import love.cosmo.android.utils.RecycleViewDivider;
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
 * Serves as the click listener for the toolbar, header, floating-tab and bottom-sheet buttons, as
 * the JS editor's state listener, as the WebView's auth-header source, and as the adapter's
 * more-options and delete callbacks. onClick therefore dispatches purely on view id.
 */
public class CommunityDetailsActivity extends AppCompatActivity implements OnJsEditorStateChangedListener, View.OnClickListener, EditorWebViewAbstract.AuthHeaderRequestListener, CommunityDetailsAdapter.OnClickMoreListener, CommunityDetailsAdapter.DeleteCommentInterface {

    /**
     * Endpoint paths handed to WebUtils.getPostResultString, one per task method: detail by
     * getDetailTask, list by getCommunityListTask, add by sendCommunityTask, collect by
     * getCollectTask, praise by getPraiseTask, the two share paths by shareTask and delete by
     * getDelectCommentTask.
     */
    private static final String COMMUNITY_DETAIL_URL = "api/community/poster/detail";
    private static final String COMMUNITY_LIST_URL = "api/community/comment/list";
    private static final String COMMUNITY_URL = "api/community/comment/add";
    private static final String COLLCET_URL = "api/community/poster/collect";
    private static final String PRAISE_URL = "api/community/poster/praise/";
    private static final String SHARE_URL = "api/live/share/";
    private static final String SHARE_SUCCEED_URL = "api/live/shareSuccess/";
    private static final String DELECT_COMMENT = "api/community/comment/delete";

    /**
     * These fields are bound by ButterKnife.bind in onCreate, so they stay null until then, and
     * ButterKnife.unbind releases them in onDestroy.
     */
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.im_share)
    ImageView im_share;
    @Bind(R.id.im_back)
    ImageView im_back;
    @Bind(R.id.im_more)
    ImageView im_more;
    @Bind(R.id.im_select_pic)
    ImageView im_select_pic;
    @Bind(R.id.ed_input)
    EditText ed_input;
    @Bind(R.id.tv_publish)
    TextView tv_publish;

    /**
     * This must run after headerView is inflated, because every lookup goes through the header
     * rather than the activity layout. The "entrance" extra chooses between getSearchResultIntent
     * and getIntentData; either one fills the header and starts the first list and detail
     * requests.
     */
    private void initHeaderView(){
        mWebView = (EditorWebViewAbstract) headerView.findViewById(R.id.web_view);
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        show_title = (TextView) headerView.findViewById(R.id.show_title);
        im_cover = (ImageView) headerView.findViewById(R.id.im_cover);
        user_name = (TextView) headerView.findViewById(R.id.user_name);
        user_header_image = (SimpleDraweeView) headerView.findViewById(R.id.user_header_image);
        show_icon_v = (ImageView) headerView.findViewById(R.id.show_icon_v);
        tv_level = (TextView) headerView.findViewById(R.id.tv_level);
        flow_tag = (FlowTagLayout) headerView.findViewById(R.id.flow_tag);
        rel_top = (RelativeLayout) headerView.findViewById(R.id.rel_top);
        rel_zan = (RelativeLayout) headerView.findViewById(R.id.rel_zan);
        im_zan = (ImageView) headerView.findViewById(R.id.im_zan);
        tv_zan_num = (TextView) headerView.findViewById(R.id.tv_zan_num);
        tv_nothing = (TextView) headerView.findViewById(R.id.tv_nothing);
        rel_total_replys = (RelativeLayout) headerView.findViewById(R.id.rel_total_replys);
        tv_total_replys = (TextView) headerView.findViewById(R.id.tv_total_replys);
        tv_look_floor_host = (TextView) headerView.findViewById(R.id.tv_look_floor_host);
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
        tv_look_floor_host.setOnClickListener(this);
        line_total_replys.setOnClickListener(this);
        rel_look_floor_host.setOnClickListener(this);
        tv_look_floor_host.setOnClickListener(this);
        line_look_floor_host.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            entrance = intent.getStringExtra("entrance");
            if ("SearchResultRecyclerAdapter".equals(entrance)){
                getSearchResultIntent();
            }else {
                getIntentData();
            }
        }
        // Opens the author's home page with uuId and identity. These are filled only in the
        // search-result and list-entrance branches; otherwise they keep null and 0.
        user_header_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.jumpToUserHomePageActivity(mContext, uuId, identity);
            }
        });
    }

    /**
     * Builds the comment list. getCommunityListTask later mutates oneLevelList, the list passed to
     * the adapter here, in place and then notifies the adapter. The auth-header listener is
     * attached only after initHeaderView, since that is where mWebView is first looked up.
     */
    private void initRecycleView() {
        oneLevelList = new ArrayList<>();
        twoLevelList = new ArrayList<>();
        // getDistance and getDistanceToTop cast this manager to LinearLayoutManager, so it has to
        // be one.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new CommunityDetailsAdapter(mContext, oneLevelList, twoLevelList);
        //添加分隔线
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.aliwx_cv_content_color)));
        // The header is inflated with recyclerView as parent for its layout params but is not
        // attached; placing it is left to the adapter through setHeadView.
        headerView  = LayoutInflater.from(mContext).inflate(R.layout.header_article_details, recyclerView, false);//设置HeaderView
        initHeaderView();
        adapter.setHeadView(headerView);
        recyclerView.setAdapter(adapter);
        adapter.setDeleteCommentInterface(this);
        mWebView.setAuthHeaderRequestListener(this);
        adapter.setOnClickMoreListener(this);

        //加载更多
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, recyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // The next page loads only while page is below totalPage. totalPage stays 0 until
                // the first list response, so nothing loads before then, and with totalPage 3 and
                // page 3 no request is made. A failed request decrements page again, so the next
                // scroll retries the same page.
                if (page < totalPage){
                    CommonUtils.myToast(mContext,R.string.loading);
                    page ++;
                    getCommunityListTask();
                }
            }
        });

        //刷新数据
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets page to 1, so the list request sends base 0 and replaces
                // the list. It then re-reads the intent, which also fires the detail request, and
                // reloads the editor page. onDomLoaded sets the content again once the reloaded
                // page is ready.
                rel_top_change.setVisibility(View.GONE);
                page = 1;
                if ("SearchResultRecyclerAdapter".equals(entrance)){
                    getSearchResultIntent();
                }else {
                    getIntentData();
                }
                initJsEditor();
                updateVisualEditorFields();
                getCommunityListTask();
            }
        });
        getXDtop();
        //联动变化
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // totalDy accumulates the negated scroll deltas. Scrolling down by 30 and then by 10
            // leaves it at -40, and it returns to 0 only when the list is back where scrolling
            // began. Every branch below hides rel_top_change; ifFirst is cleared on the first pass
            // with a non-zero total where both distance estimates agree.
            private int totalDy = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;
                // The two estimates are equal at least when the first visible row is the header,
                // where both reduce to minus its top.
                if (getDistance() == getDistanceToTop()){
                    if (totalDy == 0){
                        rel_top_change.setVisibility(View.GONE);
                    }else {
                        if (ifFirst){
                            rel_top_change.setVisibility(View.GONE);
                            ifFirst = false;
                        }else {
                            rel_top_change.setVisibility(View.GONE);
                        }
                    }
                }
                // The xDtop > 0 test skips the check until a layout pass has recorded rel_top's
                // position.
                if (getDistance() < xDtop && getDistance() > 0 && xDtop > 0) {
                    rel_top_change.setVisibility(View.GONE);
                }
                headerView.getHeight();
            }
        });
    }
    /**
     * Records rel_top's top offset within its parent on each global layout of the root view. The
     * listener stays registered, so xDtop follows later layout changes too.
     */
    public void getXDtop(){
        ViewTreeObserver vto2 = rootView.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                xDtop = rel_top.getTop();
            }
        });
    }

    /**
     * Estimates how far the list has scrolled, in pixels. While the header (position 0) is the
     * first visible row, its height is cached in headerHeight, and later positions add that cached
     * height. For example, a header top of -120 gives 120; position 3 with rows 200 px tall, a top
     * of -50 and a cached 900 px header gives 3*200 + 50 + 900 = 1550. headerHeight stays 0 until
     * the header has been seen first.
     */
    private int getDistance(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取第一个可见的ItemPosition
        int firstVisiableChildPosition = layoutManager.findFirstVisibleItemPosition();
        int distance;
        if (firstVisiableChildPosition == 0){
            View headerView = layoutManager.findViewByPosition(0);
            headerHeight = headerView.getHeight();    //获取到headView的高度
        }
        //通过LayoutManager的findViewByPosition方法找到对应的View
        View firstVisiableChildView = layoutManager.findViewByPosition(
                firstVisiableChildPosition);
        int itemHeight = firstVisiableChildView.getHeight();    //获取到Item的高度
        if (firstVisiableChildPosition == 0){
            distance = (firstVisiableChildPosition) * itemHeight -
                    firstVisiableChildView.getTop();
        }else {
            distance = (firstVisiableChildPosition) * itemHeight -
                    firstVisiableChildView.getTop() + headerHeight;
        }
        return distance;
    }

    /**
     * Works like getDistance, but header heights come from headerHeightArray. That array is sized
     * from adapter.getHeaderCount() on the first call and filled for whichever header position is
     * first visible. At position 0 the result is simply minus that row's top.
     */
    private int getDistanceToTop(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取第一个可见的ItemPosition
        int firstVisiableChildPosition = layoutManager.findFirstVisibleItemPosition();
        int distance;
        //通过LayoutManager的findViewByPosition方法找到对应的View
        View firstVisiableChildView = layoutManager.findViewByPosition(
                firstVisiableChildPosition);

        int headerCount = adapter.getHeaderCount(); //获取HeaderView的数量
        if (headerCount > 0) {
            if (headerHeightArray == null) {
                headerHeightArray = new Integer[headerCount];
            }
            if (firstVisiableChildPosition < headerCount) {
                View headerView_i = layoutManager.findViewByPosition(firstVisiableChildPosition);
                headerHeightArray[firstVisiableChildPosition] = headerView_i.getHeight();    //获取到headView的高度
            }
        }

        int itemHeight = firstVisiableChildView.getHeight();    //获取到Item的高度

        int allHeaderHeight = 0;
        if (firstVisiableChildPosition == 0){
            distance = (firstVisiableChildPosition) * itemHeight -
                    firstVisiableChildView.getTop() ;
        }else {
            for (int i = 0; i < firstVisiableChildPosition - 1; i++) {//所有的headView都不在屏幕显示的情况。
                if (headerHeightArray.length > 0) {
                    allHeaderHeight += headerHeightArray[0];
                }
            }
            //总距离 = header的高度 + item离上界的距离  +  firstVisiableChildPosition * itemHeight
            distance = (firstVisiableChildPosition) * itemHeight -
                    firstVisiableChildView.getTop() + allHeaderHeight;
        }
        return distance;
    }

    private FlowTagAdapter flowTagAdapter;
    private FlowTagLayout flow_tag;
    /**
     * Rebuilds the tag row from topicList. mTags receives the topic names in the same order, so a
     * selected index maps to both the tag name and the topic id. Each call installs a new adapter
     * and a new listener in place of the previous ones.
     */
    private void setFlowTag() {
        mTags.clear();
        if (topicList != null){
            for (int i = 0; i < topicList.size(); i++) {
                mTags.add(topicList.get(i).getName());
            }
        }

        flowTagAdapter = new FlowTagAdapter<>(this);
        flow_tag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);//设置多选
        flow_tag.setAdapter(flowTagAdapter);
        flow_tag.setOnTagSelectListener(new OnTagSelectListener() {
            // Holds the indexes selected at the previous callback. With [0] selected before and
            // [0, 2] now, only index 2 opens a details screen; deselecting 0 and selecting it
            // again opens it once more.
            private List<Integer> openedList = new ArrayList<>();

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (null != selectedList && selectedList.size() > 0) {
                    // In multi-select mode only indexes not selected at the previous change open a
                    // FlowTagDetailsActivity.
                    for (int index : selectedList) {
                        if (openedList.contains(index)) {
                            continue;
                        }
                        // Each newly selected tag opens FlowTagDetailsActivity with the topic id
                        // as a string and the author's avatar, identity and intro, so authorBean
                        // must be set by the time a tag is tapped.
                        Intent intent = new Intent(mContext, FlowTagDetailsActivity.class);
                        intent.putExtra("source", "CommunityDetailsActivity");
                        intent.putExtra("topicId", "" + topicList.get(index).getId());
                        intent.putExtra("cover", authorBean.getAvatar());
                        intent.putExtra("identity", authorBean.getIdentity());
                        intent.putExtra("intro", authorBean.getIntro());
                        intent.putExtra("flowTag", mTags.get(index));
                        startActivity(intent);
                    }

                }
                // A copy is kept rather than the caller's list; a null selection resets the memory
                // to empty.
                openedList = selectedList != null ? new ArrayList<Integer>(selectedList) : new ArrayList<Integer>();
            }
        });

        flowTagAdapter.onlyAddAll(mTags);
    }

    /**
     * Reads the search-result extras. Unlike getIntentData, it loads no cover image. The "author"
     * extra is required, since its fields are used without null
     * checks.
     */
    public void getSearchResultIntent(){
        Intent intent = getIntent();
        entrance = intent.getStringExtra("entrance");
        // Extras are read only when entrance is the search-result value. posterUuid read here is
        // the key sent by every list, detail, collect, praise, share and publish request.
        if (intent != null && "SearchResultRecyclerAdapter".equals(entrance)){
            uuId = intent.getStringExtra("uuID");
            identity = intent.getIntExtra("identity", 0);
            posterUuid = intent.getStringExtra("posterUuid");
            editTitle = intent.getStringExtra("title");
            imagePath = intent.getStringExtra("cover");
            mContentHtml = intent.getStringExtra("content");
            tv_title.setText(editTitle);
            authorBean = (CommunityArticleAuthorBean) intent.getSerializableExtra("author");
            user_name.setText(authorBean.getNickname());
            CommonUtils.setWebDraweeImage(user_header_image,authorBean.getAvatar());
            tv_level.setText("lv" + authorBean.getLevel());
            // The local identity shadows the field just set from the extra, and the badge follows
            // the author's identity: 1 shows the blue icon, 2 and 3 the yellow one, and anything
            // else hides it. getIntentData repeats the same mapping.
            int identity = authorBean.getIdentity();
            switch (identity){
                case 1:
                    show_icon_v.setVisibility(View.VISIBLE);
                    show_icon_v.setImageResource(R.drawable.icon_v_blue);
                    break;
                case 2:
                    show_icon_v.setVisibility(View.VISIBLE);
                    show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                    break;
                case 3:
                    show_icon_v.setVisibility(View.VISIBLE);
                    show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                    break;
                default:
                    show_icon_v.setVisibility(View.GONE);
                    break;
            }
            // getIntro() must be non-null here; an empty intro falls back to the default signature
            // text.
            if (!authorBean.getIntro().isEmpty()){
                show_title.setText(authorBean.getIntro());
            }else {
                show_title.setText("还没有个性签名哦~");
            }

        }
        // The first list page and the detail request start here, once posterUuid has been read.
        getCommunityListTask();
        getDetailTask();
    }

    /**
     * Reads extras for two kinds of caller. The list screens (CommunityFragment, MoreTopicAdapter)
     * pass the post fields plus a serialized author; any other entrance passes a different set of
     * keys (htmlStr, imagePath, editTitle, editTopic) and no author.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null){
            posterUuid = intent.getStringExtra("posterUuid");
            entrance = intent.getStringExtra("entrance");
            if ("CommunityFragment".equals(entrance) || "MoreTopicAdapter".equals(entrance)){
                id = intent.getLongExtra("id",0);
                uuId = intent.getStringExtra("uuID");
                identity = intent.getIntExtra("identity", 0);
                imagePath = intent.getStringExtra("cover");
                editTitle = intent.getStringExtra("title");
                mContentHtml = intent.getStringExtra("content");
                topicId = intent.getStringExtra("topicId");
                praiseNum = intent.getLongExtra("praiseNum",0);
                praise = intent.getBooleanExtra("praise", false);
                authorBean = (CommunityArticleAuthorBean) intent.getSerializableExtra("author");
                user_name.setText(authorBean.getNickname());
                CommonUtils.setWebDraweeImage(user_header_image,authorBean.getAvatar());
                tv_level.setText("lv" + authorBean.getLevel());
            }else {
                // This branch leaves authorBean, uuId and identity untouched, so they keep
                // whatever an earlier call set, or null and 0.
                mContentHtml = getIntent().getStringExtra("htmlStr");
                imagePath = intent.getStringExtra("imagePath");
                editTitle = intent.getStringExtra("editTitle");
                editTopic = intent.getStringExtra("editTopic");
            }
            // Shadows the identity field as above. In the non-list branch authorBean is not read
            // from the intent, so without an author the badge is hidden.
            int identity = authorBean != null ? authorBean.getIdentity() : 0;
            switch (identity){
                case 1:
                    show_icon_v.setVisibility(View.VISIBLE);
                    show_icon_v.setImageResource(R.drawable.icon_v_blue);
                    break;
                case 2:
                    show_icon_v.setVisibility(View.VISIBLE);
                    show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                    break;
                case 3:
                    show_icon_v.setVisibility(View.VISIBLE);
                    show_icon_v.setImageResource(R.drawable.icon_v_yellow);
                    break;
                default:
                    show_icon_v.setVisibility(View.GONE);
                    break;
            }
            tv_title.setText(editTitle);
            if (authorBean != null && !authorBean.getIntro().isEmpty()){
                show_title.setText(authorBean.getIntro());
            }else {
                show_title.setText("还没有个性签名哦~");
            }
            // adjustViewBounds lets the cover keep its image's aspect ratio. imagePath must be
            // non-null: an empty path skips loading, and a non-empty one is fetched with Picasso.
            im_cover.setAdjustViewBounds(true);
            if (!imagePath.isEmpty()){
                Picasso.with(mContext).load(imagePath).into(im_cover);
            }
        }
        // Every caller of this method, swipe refresh included, fires the list and detail
        // requests.
        getCommunityListTask();
        getDetailTask();
    }

    @Bind(R.id.rootView)
    RelativeLayout rootView;
    private Context mContext;
    private List<CommunityListBean> oneLevelList;
    private List<CommunityListBean> twoLevelList;
    private CommunityArticleAuthorBean authorBean;

    /**
     * 分页加载
     */
    private long page = 1;
    /**
     * Server-supplied paging value sent back with the next page request. getCommunityListTask
     * resets it to 0 whenever page is 1 and replaces it with each successful response's "base".
     */
    private long base;
    /**
     * Page count from the last list response. It is 0 until then, which keeps load-more idle, and
     * it bounds the jump-to-page dialog.
     */
    private long totalPage;
    /**
     * Header height cached by getDistance while the header is the first visible row.
     */
    private int headerHeight;
    private String posterUuid;
    private String strPage;
    /**
     * Copy of totalPage taken when the jump dialog opens, used to validate the typed page number.
     */
    private long strTotalPage;
    /**
     * Per-header heights used by getDistanceToTop, allocated once at the header count seen on its
     * first call.
     */
    private Integer[] headerHeightArray;
    private CommunityDetailsAdapter adapter;
    private List<String> mTags = new ArrayList<>();
    /**
     * Cleared by the scroll listener the first time both distance estimates match at a non-zero
     * scroll total.
     */
    private boolean ifFirst = true;
    /**
     * Top of rel_top inside its parent, refreshed on each global layout; the scroll listener
     * ignores it while it is 0.
     */
    private int xDtop;
    private String imagePath;
    private String editTitle;
    private String editTopic;
    private String entrance;
    /**
     * When true, only the original poster's comments are requested (onlyLandlord=1). The two tab
     * handlers set it.
     */
    private boolean ifLookFlorHost = false;
    /**
     * The server's collect flag for this post. getCollectTask asks for the opposite value, and
     * showDialog labels the button from it.
     */
    private boolean ifCollect = false;
    private boolean ifPraise = false;
    private long praiseNum;
    private long id;
    /**
     * Author identity from the intent, sent with uuId when the avatar is tapped; it is 0 when the
     * extra is absent.
     */
    private int identity;
    private String uuId;
    private String topicId;
    private boolean praise;

    private Button butt_only_look_landlord;
    private Button butt_collection;
    private Button butt_report;
    private Button butt_intent_page;
    private Button butt_cancle;
    private Button butt_report_item;
    private Button butt_cancle_item;
    private LinearLayout viewInterPassword;
    /**
     * Bottom sheet behind the toolbar's more button. Each showDialog call recreates it, and list
     * and publish responses dismiss it.
     */
    BottomSheetDialog bottomInterPasswordDialog;
    private BottomSheetDialog bottomDialogItem;
    private LoadingDialog mLoadingDialog;
    private String content;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    private EditText ed_input_page;
    private TextView tv_page;
    private TextView tv_total_page;
    private Button butt_relpy_item;
    private CommunityListBean mCommunityListBean;
    /**
     * Adapter position of the comment last tapped for more options, set in setSelectedReplys.
     */
    private int selectPostion;
    /**
     * Request code for EditorCommunityActivity. onActivityResult reloads the comments only for
     * this code, and only with a non-null result Intent.
     */
    public static final int RESULT_REPLYS_CODE = 110;

    //头布局
    private View headerView;
    private ImageView show_icon_v;
    private TextView tv_total_replys;
    private TextView tv_look_floor_host;
    private View line_total_replys;
    private View line_look_floor_host;
    private View line_floor_host;
    private RelativeLayout rel_total_replys;
    private RelativeLayout rel_look_floor_host;

    private TextView tv_title;
    //我的简介
    private TextView show_title;
    private TextView tv_zan_num;
    private ImageView im_zan;
    private TextView tv_nothing;
    private RelativeLayout rel_top;
    private RelativeLayout rel_zan;

    //文章的封面图片
    private ImageView im_cover;
    private static final String[] TITLE_STR = new String[]{"全部回复", "只看楼主"};
    //用户名
    private TextView user_name;

    //用户头像
    private SimpleDraweeView user_header_image;
    private TextView tv_level;

    //悬浮顶部布局
    @Bind(R.id.rel_top_change)
    RelativeLayout rel_top_change;
    @Bind(R.id.rel_total_replys_change)
    RelativeLayout rel_total_replys_change;
    @Bind(R.id.line_total_replys_change)
    View line_total_replys_change;
    @Bind(R.id.rel_look_floor_host_change)
    RelativeLayout rel_look_floor_host_change;
    @Bind(R.id.line_look_floor_host_change)
    View line_look_floor_host_change;
    @Bind(R.id.im_zan_change)
    ImageView im_zan_change;
    @Bind(R.id.tv_total_replys_change)
    TextView tv_total_replys_change;
    @Bind(R.id.tv_look_floor_host_change)
    TextView tv_look_floor_host_change;

    @Bind(R.id.rel_zan_change)
    RelativeLayout rel_zan_change;

    /**
     * Handles drags onto the WebView, accepting plain or HTML text and JPEG or PNG images. While
     * dragging, it moves the editor caret under the finger. On drop, it inserts text through JS or
     * hands image URIs to mEditorDragAndDropListener.
     */
    private final View.OnDragListener mOnDragListener = new View.OnDragListener() {
        // Uptime of the last caret move sent to JS. It starts at 0, so the first location event
        // passes the throttle.
        private long lastSetCoordsTimestamp;

        // Returns true if the description lists at least one of the given MIME types; a null
        // description matches nothing.
        private boolean isSupported(ClipDescription clipDescription, List<String> mimeTypesToCheck) {
            if (clipDescription == null) {
                return false;
            }

            for (String supportedMimeType : mimeTypesToCheck) {
                if (clipDescription.hasMimeType(supportedMimeType)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            final int action = event.getAction();
            switch (action) {
                // Returning false here declines the drag, so a drag carrying neither text nor
                // image types gets no further events on this view apart from its end.
                case DragEvent.ACTION_DRAG_STARTED:
                    return isSupported(event.getClipDescription(), DRAGNDROP_SUPPORTED_MIMETYPES_TEXT)
                            || isSupported(event.getClipDescription(), DRAGNDROP_SUPPORTED_MIMETYPES_IMAGE);

                // Coordinates are converted to dp before the JS caret call. With the 150 ms
                // throttle, an event 100 ms after the last processed one is dropped, and one at
                // 160 ms is processed.
                case DragEvent.ACTION_DRAG_LOCATION:
                    int cursorX = DisplayUtils.pxToDp(mContext, (int) event.getX());
                    int cursorY = DisplayUtils.pxToDp(mContext, (int) event.getY());
                    long currentTimestamp = SystemClock.uptimeMillis();

                    // throttle frequency of calls to JS by only processing events a certain amount of ms after the last processed event
                    if ((currentTimestamp - lastSetCoordsTimestamp) > 150) {
                        lastSetCoordsTimestamp = currentTimestamp;
                        mWebView.execJavaScriptFromString("ZSSEditor.moveCaretToCoords(" + cursorX + ", " + cursorY + ");");
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    break;

                case DragEvent.ACTION_DROP:
                    // Images cannot go into the title field. mFocusedFieldId, set by
                    // onSelectionChanged, decides this, and the drop is consumed with only a
                    // toast.
                    if (isSupported(event.getClipDescription(), DRAGNDROP_SUPPORTED_MIMETYPES_IMAGE) && "zss_field_title".equals(mFocusedFieldId)) {
                        ToastUtils.showToast(mContext, R.string.editor_dropped_title_images_not_allowed, ToastUtils.Duration.LONG);
                        return true;
                    }
                    // Drag-and-drop permissions are requested before the content resolver below
                    // reads the clip's URIs.
                    if (mEditorDragAndDropListener != null) {
                        mEditorDragAndDropListener.onRequestDragAndDropPermissions(event);
                    }
                    ClipDescription description = event.getClipDescription();
                    if (description.getMimeTypeCount() < 1) {
                        break;
                    }

                    ContentResolver contentResolver = mContext.getContentResolver();
                    ArrayList<Uri> uriList = new ArrayList<Uri>();
                    boolean unsupportedMimeTypesDropped = false;

                    // Each clip item is classified once. A URI whose resolved type is JPEG or PNG
                    // is collected; otherwise the item's plain text, or failing that its HTML
                    // text, is inserted; an item with neither marks the drop as partly
                    // unsupported. For example, a clip with two images and one textless file of
                    // another type sends two URIs and shows one toast.
                    for (int i = 0; i < event.getClipData().getItemCount(); i++) {
                        ClipData.Item item = event.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        String mimeType = (uri != null) ? contentResolver.getType(uri) : null;

                        if (mimeType != null && DRAGNDROP_SUPPORTED_MIMETYPES_IMAGE.contains(mimeType)) {
                            uriList.add(uri);
                            continue;
                        }

                        if (item.getText() != null) {
                            // text was dropped
                            insertTextToEditor(item.getText().toString());
                        } else if (item.getHtmlText() != null) {
                            // HTML markup was dropped
                            insertTextToEditor(item.getHtmlText());
                        } else {
                            unsupportedMimeTypesDropped = true;
                        }
                    }

                    if (unsupportedMimeTypesDropped) {
                        ToastUtils.showToast(mContext, R.string.editor_dropped_unsupported_files, ToastUtils.Duration.LONG);
                    }

                    // Images go to the listener as one batch after all text has been inserted;
                    // with no listener, they are not handed on.
                    if (uriList.size() > 0 && mEditorDragAndDropListener != null) {
                        mEditorDragAndDropListener.onMediaDropped(uriList);
                    }

                    break;
            }
            return true;
        }

        // Text goes through Utils.escapeHtml before it is embedded in the single-quoted JS
        // insertText call; null text shows an error toast and a log line instead.
        private void insertTextToEditor(String text) {
            if (text != null) {
                mWebView.execJavaScriptFromString("ZSSEditor.insertText('" + Utils.escapeHtml(text) + "', true);");
            } else {
                ToastUtils.showToast(mContext, R.string.editor_dropped_text_error, ToastUtils.Duration.SHORT);
                AppLog.d(AppLog.T.EDITOR, "Dropped text was null!");
            }
        }
    };

    /**
     * These lists are static, so they are initialised before the instance listener above is
     * created, even though they are declared after it.
     */
    private static final List<String> DRAGNDROP_SUPPORTED_MIMETYPES_TEXT = Arrays.asList(
            ClipDescription.MIMETYPE_TEXT_PLAIN,
            ClipDescription.MIMETYPE_TEXT_HTML);

    private static final List<String> DRAGNDROP_SUPPORTED_MIMETYPES_IMAGE = Arrays.asList("image/jpeg", "image/png");

    // Used when sending custom headers in POST/GET HTTP calls
    protected HashMap<String, String> mCustomHttpHeaders;

    /**
     * While these listeners are null, onAuthHeaderRequested returns an empty string, and drops
     * skip both the permission request and the media hand-off.
     */
    protected EditorFragmentAbstract.EditorFragmentListener mEditorFragmentListener;
    /**
     * Interface that listens to drag & drop events
     */
    protected EditorFragmentAbstract.EditorDragAndDropListener mEditorDragAndDropListener;
    /**
     * Looked up in the header by initHeaderView. onCreate may replace it with an
     * EditorWebViewCompatibility at the same child index.
     */
    private EditorWebViewAbstract mWebView;
    /**
     * Media and galleries queued for insertion. If either is non-empty, onDomLoaded focuses the
     * content field and then clears them.
     */
    private ConcurrentHashMap<String, MediaFile> mWaitingMediaFiles;
    private Set<MediaGallery> mWaitingGalleries;
    /**
     * IDs of media the page reports as failed. They are added by the getFailedMedia callback and
     * removed when that media is retried or removed.
     */
    private Set<String> mFailedMediaIds;

    /**
     * Id of the editor field holding the selection, taken from onSelectionChanged; it is null
     * until the first selection event.
     */
    private String mFocusedFieldId;
    private String mTitle = "";
    /**
     * Post HTML that updateVisualEditorFields pushes into the content field. It is filled from
     * intent extras and overwritten by the page's getHTMLForCallback response for the content
     * field.
     */
    private String mContentHtml = "";

    /**
     * Name under which JsCallbackReceiver is exposed to page script on API 17 and later.
     */
    private static final String JS_CALLBACK_HANDLER = "nativeCallbackHandler";
    /**
     * Alpha for the format toggles: full when the content field is focused, half when the title
     * field is.
     */
    private static final float TOOLBAR_ALPHA_ENABLED = 1.0f;
    private static final float TOOLBAR_ALPHA_DISABLED = 0.5f;

    private ArrayList<TopicListBean> topicList = new ArrayList<>();

    private String mTitlePlaceholder = "";
    private String mContentPlaceholder = "";
    /**
     * Maps style tag names from the page to format toggles. onSelectionStyleChanged sets their
     * checked state, and onDomLoaded clears it.
     */
    private final Map<String, ToggleButton> mTagToggleButtonMap = new HashMap<>();



    /**
     * The setup order matters. ButterKnife.bind must come before any use of bound views, and
     * initRecycleView must come before the WebView code because mWebView comes from the header it
     * inflates. The drag listener and custom headers are applied after a possible compatibility
     * swap, so they land on the view actually shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_see_details);
        ProfilingUtils.start("Visual Editor Startup");
        ProfilingUtils.split("EditorFragment.onCreate");
        ButterKnife.bind(this);
        mContext = CommunityDetailsActivity.this;
        //点击事件
        im_share.setOnClickListener(this);
        im_back.setOnClickListener(this);
        im_more.setOnClickListener(this);
        im_select_pic.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        rel_total_replys_change.setOnClickListener(this);
        rel_look_floor_host_change.setOnClickListener(this);
        rel_zan_change.setOnClickListener(this);
        selImageList = new ArrayList<>();
        initRecycleView();

        // These are created before initJsEditor, whose onDomLoaded callback reads them.
        mWaitingMediaFiles = new ConcurrentHashMap();
        mWaitingGalleries = Collections.newSetFromMap(new ConcurrentHashMap<MediaGallery, Boolean>());
        mFailedMediaIds = new HashSet<>();

        // The replacement takes the old view's child index, so the header layout order is
        // unchanged; its layout params are match-parent width and wrap-content height.
        if (mWebView.shouldSwitchToCompatibilityMode()) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            int index = parent.indexOfChild(mWebView); // get the index of the current mWebView
            parent.removeView(mWebView);
            mWebView = new EditorWebViewCompatibility(mContext, null);
            mWebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(mWebView, index); // add the new mWebView to same index
        }
        mWebView.setOnDragListener(mOnDragListener);

        // Any custom headers set before this point are copied onto the WebView one by one.
        if (mCustomHttpHeaders != null && mCustomHttpHeaders.size() > 0) {
            for(Map.Entry<String, String> entry : mCustomHttpHeaders.entrySet()) {
                mWebView.setCustomHeader(entry.getKey(), entry.getValue());
            }
        }
        rel_top_change.setVisibility(View.GONE);   //刚开始进去隐藏该布局
        // updateVisualEditorFields runs right after the page load starts; onDomLoaded pushes the
        // content again once the document is ready.
        initJsEditor();
        updateVisualEditorFields();

        // Tapping the comment box while logged out opens registration. Returning false still lets
        // the EditText take focus and handle the touch.
        ed_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean login = AppUtils.isLoggedIn();
                    if (login == false) {
                        AppUtils.jumpToMyRegisterActivity(mContext);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    protected void initJsEditor() {
        ProfilingUtils.split("EditorFragment.initJsEditor");

        String content = Utils.getHtmlFromFile(this, "android-editor_see.html");
        if (content != null) {
             content = content.replace("%%TITLE%%", getString(R.string.visual_editor));
            content = content.replace("%%ANDROID_API_LEVEL%%", String.valueOf(android.os.Build.VERSION.SDK_INT));
            content = content.replace("%%LOCALIZED_STRING_INIT%%", "nativeState.localizedStringEdit = '"+ getString(R.string.edit) + "';\n"
                    + "nativeState.localizedStringUploading = '" + getString(R.string.uploading) + "';\n"
                    + "nativeState.localizedStringUploadingGallery = '" + getString(R.string.uploading_gallery_placeholder) + "';\n");
        }

        // Below API 17 the receiver is attached through setJsCallbackReceiver; from API 17 on, it
        // is added as a JavaScript interface named JS_CALLBACK_HANDLER.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.setJsCallbackReceiver(new JsCallbackReceiver(this));
        } else {
            mWebView.addJavascriptInterface(new JsCallbackReceiver(this), JS_CALLBACK_HANDLER);
        }

        mWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", "");
    }

    /**
     * The page calls this once its DOM is ready. The work is posted to the WebView, which
     * configures the fields and sets the content, turns still-uploading media into failed ones,
     * and resets the format toggles. It then focuses a field, shows the keyboard and ends the
     * profiling started in onCreate.
     */
    @Override
    public void onDomLoaded() {
        ProfilingUtils.split("EditorFragment.onDomLoaded");

        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').setMultiline('true');");

                mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_title').setPlaceholderText('" + Utils.escapeQuotes(mTitlePlaceholder) + "');");
                mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').setPlaceholderText('" + Utils.escapeQuotes(mContentPlaceholder) + "');");

                // Set the html content
                updateVisualEditorFields();


                // Media still marked uploading is shown as failed with a tap-to-retry label.
                // getFailedMedia then reports those ids back through onGetHtmlResponse into
                // mFailedMediaIds.
                mWebView.execJavaScriptFromString("ZSSEditor.markAllUploadingMediaAsFailed('"
                        + Utils.escapeQuotes(getString(R.string.tap_to_try_again)) + "');");
                mWebView.execJavaScriptFromString("ZSSEditor.getFailedMedia();");
                for (ToggleButton button : mTagToggleButtonMap.values()) {
                    button.setChecked(false);
                }
                boolean hasFocus = false;

                // Queued media or galleries focus the content field and are then cleared; the
                // first editable field is focused only when neither queue had entries.
                if (mWaitingMediaFiles.size() > 0) {
                    mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').focus();");
                    hasFocus = true;

                    for (Map.Entry<String, MediaFile> entry : mWaitingMediaFiles.entrySet()) {

                    }
                    mWaitingMediaFiles.clear();
                }

                if (mWaitingGalleries.size() > 0) {
                    mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').focus();");

                    hasFocus = true;

                    for (MediaGallery gallery : mWaitingGalleries) {

                    }
                    mWaitingGalleries.clear();
                }

                // focus first element if none is focused
                if (!hasFocus) {
                    mWebView.execJavaScriptFromString("ZSSEditor.focusFirstEditableField();");
                }
                // Open the soft keyboard
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT asks for the soft keyboard without forcing it open.
                imm.showSoftInput(mWebView, InputMethodManager.SHOW_IMPLICIT);

                ProfilingUtils.split("EditorFragment.onDomLoaded completed");
                ProfilingUtils.dump();
                ProfilingUtils.stop();
            }
        });
    }



    /**
     * Posted to the WebView so toggle updates run on its thread; keys with no mapped toggle are
     * ignored.
     */
    @Override
    public void onSelectionStyleChanged(final Map<String, Boolean> changeMap) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, Boolean> entry : changeMap.entrySet()) {
                    ToggleButton toggleButton = mTagToggleButtonMap.get(entry.getKey());
                    if (toggleButton != null) {
                        toggleButton.setChecked(entry.getValue());
                    }
                }
            }
        });
    }

    @Override
    public void onLinkTapped(String url, String title) {
    }

    @Override
    public void onSelectionChanged(Map<String, String> elementAttributes) {
        // The id is stored before posting, so the drop handler sees the new field id at once. Ids
        // other than content and title leave the format bar as it is.
        mFocusedFieldId = elementAttributes.get("id");

        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (!mFocusedFieldId.isEmpty()) {
                    switch (mFocusedFieldId) {
                        case "zss_field_content":
                            updateFormatBarEnabledState(true);
                            break;
                        case "zss_field_title":

                            updateFormatBarEnabledState(false);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Handles a tap on inserted media according to its upload status. "uploading" asks whether to
     * stop and then removes the image or video from the page, while "failed" clears the failed
     * mark and drops the id from mFailedMediaIds. For any other status, an image tap returns early
     * if an "image-settings" fragment is already present. A null mediaType is ignored.
     */
    @Override
    public void onMediaTapped(final String mediaId, final EditorFragmentAbstract.MediaType mediaType, JSONObject attributes, final String currentUploadStatus) {
        if (mediaType == null) {
            return;
        }

        switch (currentUploadStatus) {
            case "uploading":
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getString(R.string.stop_upload_dialog_title));
                builder.setPositiveButton(R.string.stop_upload_button, new DialogInterface.OnClickListener() {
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
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
                break;

            case "failed":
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
                        mFailedMediaIds.remove(mediaId);
                    }
                });
                break;

            default:
                if (mediaType.equals(EditorFragmentAbstract.MediaType.IMAGE)) {
                    FragmentManager fm = getFragmentManager();

                    if (fm.findFragmentByTag("image-settings") != null) {
                        return;
                    }

                    Bundle args = new Bundle();

                    HashMap<String, String> headerMap = new HashMap<>();
                    if (mCustomHttpHeaders != null) {
                        headerMap.putAll(mCustomHttpHeaders);
                    }
                    args.putSerializable("headerMap", headerMap);

                    args.putString("imageMeta", attributes.toString());

                    mWebView.notifyVisibilityChanged(false);

                }
                break;
        }
    }

    @Override
    public void onMediaRemoved(String mediaId) {
        mFailedMediaIds.remove(mediaId);
    }

    @Override
    public void onMediaReplaced(String mediaId) {
    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {
    }

    /**
     * Receives the results of JS getters. getHTMLForCallback stores a field's contents into mTitle
     * or mContentHtml by field id, and getSelectedTextToLinkify and unknown function names are
     * ignored. getFailedMedia splits the comma-separated ids and skips empty pieces, so "3,,7"
     * adds "3" and "7".
     */
    @Override
    public void onGetHtmlResponse(Map<String, String> inputArgs) {
        String function = inputArgs.get("function");

        if (function.isEmpty()) {
            return;
        }

        switch (function) {

            case "getHTMLForCallback":
                String fieldId = inputArgs.get("id");
                String fieldContents = inputArgs.get("contents");
                if (!fieldId.isEmpty()) {
                    switch (fieldId) {

                        case "zss_field_title":
                            mTitle = fieldContents;
                            break;
                        case "zss_field_content":
                            mContentHtml = fieldContents;
                            break;
                    }
                }
                break;
            case "getSelectedTextToLinkify":
                break;
            case "getFailedMedia":
                String[] mediaIds = inputArgs.get("ids").split(",");
                for (String mediaId : mediaIds) {
                    if (!mediaId.equals("")) {
                        mFailedMediaIds.add(mediaId);
                    }
                }
                break;
        }
    }


    /**
     * Pushes mContentHtml into the content field with setHTML, after Utils.escapeHtml, because it
     * is embedded in a single-quoted JS call; mTitle is only logged.
     */
    private void updateVisualEditorFields() {
        // Set the html content
        Log.e("---hhh---",mContentHtml);
        mWebView.execJavaScriptFromString("ZSSEditor.getField('zss_field_content').setHTML('" + Utils.escapeHtml(mContentHtml) + "');");
        Log.e("---mTitle---",mTitle);
        Log.e("---kkk---",mContentHtml);
    }



    /**
     * Enables or dims every mapped format toggle together: alpha 1.0 when enabled and 0.5 when
     * disabled.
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
    public void onDestroy(){
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Single dispatcher for toolbar, header, floating-tab and bottom-sheet buttons, keyed by view
     * id. The bottom-sheet cases dismiss their own sheet, which exists because those buttons are
     * created only inside it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_share:
                shareTask();
                break;
            case R.id.im_more:
                showDialog();
                break;

            //点击评论输入框弹出输入评论内容框
            case R.id.im_select_pic:
                // Logged-in users open EditorCommunityActivity with posterUuid; its result comes
                // back to onActivityResult under RESULT_REPLYS_CODE.
                boolean login1 = AppUtils.isLoggedIn();
                if (login1 == true) {
                    //用户处于登录状态
                    Intent intent = new Intent(mContext, EditorCommunityActivity.class);
                    intent.putExtra("posterUuid", posterUuid);
                    startActivityForResult(intent, RESULT_REPLYS_CODE);
                } else {
                    AppUtils.jumpToMyRegisterActivity(mContext);
                }
                break;
            //发布评论
            case R.id.tv_publish:
                // Any open more-options sheet is closed before the input is checked.
                if (bottomInterPasswordDialog != null) {
                    bottomInterPasswordDialog.dismiss();
                }
                // Publishing needs trimmed text or at least one selected image. tv_publish stays
                // unclickable until sendCommunityTask's request finishes.
                content = ed_input.getText().toString().trim();
                if (selImageList.size() != 0 || !content.equals("")) {
                    tv_publish.setClickable(false);
                    sendCommunityTask();
                } else {
                    Toast.makeText(mContext, "请填写评论", Toast.LENGTH_LONG).show();
                }
                break;
            //全部回复
            case R.id.rel_total_replys:
            case R.id.tv_total_replys:
                clickTotalReplys();
                break;
            //只看楼主
            case R.id.rel_look_floor_host:
                clickLookFloorHost();
                break;

            //全部回复
            case R.id.rel_total_replys_change:
                clickTotalReplys();
                break;
            //只看楼主
            case R.id.rel_look_floor_host_change:
                clickLookFloorHost();
                break;

            //导航栏右侧弹出Dialog
            case R.id.butt_only_look_landlord:
                bottomInterPasswordDialog.dismiss();
                break;
            //收藏
            case R.id.butt_collection:
                // The collect request is sent only when the user is logged in; the sheet is
                // dismissed either way.
                boolean login = AppUtils.isLoggedIn();
                if (login == true) {
                    getCollectTask();
                } else {
                    AppUtils.jumpToMyRegisterActivity(mContext);
                }
                bottomInterPasswordDialog.dismiss();
                break;
            //举报
            case R.id.butt_report:
                bottomInterPasswordDialog.dismiss();
                Intent intentReport = new Intent(mContext, MyReportUserActivity.class);
                CommonUtils.startActivityFromContext(mContext, intentReport);
                break;
            //跳转页
            case R.id.butt_intent_page:
                bottomInterPasswordDialog.dismiss();
                showIntentPageDialog();

                break;
            //取消
            case R.id.butt_cancle:
                bottomInterPasswordDialog.dismiss();
                break;

            //点赞
            case R.id.rel_zan:
            case R.id.im_zan:
                // Praise requires login; getPraiseTask sends the inverse of the current ifPraise.
                boolean login2 = AppUtils.isLoggedIn();
                if (login2 == true) {
                    getPraiseTask();
                } else {
                    AppUtils.jumpToMyRegisterActivity(mContext);
                }
                break;


            //导航栏变化后点赞
            case R.id.rel_zan_change:
                getPraiseTask();    //点赞

                break;
            //举报
            case R.id.butt_report_item:
                bottomDialogItem.dismiss();
                Intent intentReportItem = new Intent(mContext, MyReportUserActivity.class);
                CommonUtils.startActivityFromContext(mContext, intentReportItem);
                break;
            //取消
            case R.id.butt_cancle_item:
                bottomDialogItem.dismiss();
                break;

            //跳转楼主
            case R.id.tv_look_floor_host:
                clickLookFloorHost();
                break;

            //回复
            case R.id.butt_relpy_item:
                // mCommunityListBean was set by setSelectedReplys before this sheet opened. Its
                // createTime is turned into a string, parsed by DateUtils and reformatted for
                // display, then passed with the comment id to CommunityReplysActivity.
                String time = "" + mCommunityListBean.getCreateTime();
                Date date = DateUtils.stringToDate(time);
                String time1 = DateUtils.getTimeFormatText(date);
                Intent intent1 = new Intent(mContext, CommunityReplysActivity.class);
                intent1.putExtra("id", mCommunityListBean.getId());
                intent1.putExtra("time", time1);
                mContext.startActivity(intent1);
                bottomDialogItem.dismiss();
                break;

        }
    }

    /**
     * page is reset to 1 here, so the reload sends base 0 and clears oneLevelList on success.
     */
    private void clickTotalReplys() {
        // Clears the owner-only filter and restarts at page 1. It restyles both the header tabs
        // and their floating copy so the two bars show the same selection before the reload.
        ifLookFlorHost = false;
        page = 1;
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
        line_look_floor_host_change.setVisibility(View.GONE);


        getCommunityListTask();
    }

    private void clickLookFloorHost() {
        // Mirrors clickTotalReplys but sets the owner-only filter, so the reload sends
        // onlyLandlord=1, and highlights this tab in both bars; line_floor_host is shown only for
        // this tab.
        ifLookFlorHost = true;
        page = 1;
        tv_look_floor_host.setTextColor(getResources().getColor(R.color.yellow_B18E38));
        line_look_floor_host.setBackgroundColor(getResources().getColor(R.color.yellow_B18E38));
        line_look_floor_host.setVisibility(View.VISIBLE);
        tv_total_replys.setTextColor(getResources().getColor(R.color.grey_adadad));
        line_total_replys.setVisibility(View.GONE);
        line_floor_host.setVisibility(View.VISIBLE);

        tv_look_floor_host_change.setTextColor(getResources().getColor(R.color.yellow_B18E38));
        line_look_floor_host_change.setBackgroundColor(getResources().getColor(R.color.yellow_B18E38));
        line_look_floor_host_change.setVisibility(View.VISIBLE);
        tv_total_replys_change.setTextColor(getResources().getColor(R.color.grey_adadad));
        line_total_replys_change.setVisibility(View.GONE);


        getCommunityListTask();
    }

    /**
     * Builds a fresh bottom sheet on each call, so the button fields point at the newest sheet's
     * views. The collect button reads ifCollect from the last detail or collect response; when it
     * is true, the button offers to cancel the collection.
     */
    private void showDialog() {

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
        // The sheet has height param 750, 500 ms in and out durations, a bounce-in and an
        // anticipate-out, and it can be canceled.
        bottomInterPasswordDialog = new BottomSheetDialog(mContext);
        bottomInterPasswordDialog.contentView(viewInterPassword)
                .heightParam(750)
                .inDuration(500)
                .outDuration(500)
                .inInterpolator(new BounceInterpolator())
                .outInterpolator(new AnticipateInterpolator())
                .cancelable(true)
                .show();

    }

    /**
     * Follows the same pattern as showDialog for a single comment, with reply, report and cancel
     * buttons in a shorter sheet (height param 450) held in bottomDialogItem.
     */
    private void showItemDialog() {
        LinearLayout viewInterPassword = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_community_item, null);
        butt_relpy_item = (Button) viewInterPassword.findViewById(R.id.butt_relpy_item);
        butt_relpy_item.setOnClickListener(this);
        butt_report_item = (Button) viewInterPassword.findViewById(R.id.butt_report_item);
        butt_report_item.setOnClickListener(this);
        butt_cancle_item = (Button) viewInterPassword.findViewById(R.id.butt_cancle_item);
        butt_cancle_item.setOnClickListener(this);


        bottomDialogItem = new BottomSheetDialog(mContext);
        bottomDialogItem.contentView(viewInterPassword)
                .heightParam(450)
                .inDuration(500)
                .outDuration(500)
                .inInterpolator(new BounceInterpolator())
                .outInterpolator(new AnticipateInterpolator())
                .cancelable(true)
                .show();
    }

    //弹出跳转的Dialog
    private void showIntentPageDialog() {
        // Opens a dialog for jumping to a page between 1 and totalPage, showing the current page
        // and the total.
        strTotalPage = totalPage;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_intent_page, null);
        ed_input_page = (EditText) view.findViewById(R.id.ed_input_page);
        tv_page = (TextView) view.findViewById(R.id.tv_page);
        tv_total_page = (TextView) view.findViewById(R.id.tv_total_page);
        tv_total_page.setText(strTotalPage + "");
        tv_page.setText(page + "");
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final Dialog dialog = builder.create();
        dialog.show();
        // The custom view is set on the window after show, so these flags are cleared to let the
        // page EditText take focus and raise the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // The dialog width is 80% of the display width; for example, 1080 px gives 864.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);
        dialog.getWindow().setContentView(view);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strPage = ed_input_page.getText().toString();
                if (strPage.isEmpty()) {
                    Toast.makeText(mContext, "请输入要跳转的页数", Toast.LENGTH_LONG).show();
                } else {
                    // Only 1 through strTotalPage is accepted; with 5 pages, both 0 and 6 are
                    // rejected with a toast.
                    if (Long.parseLong(strPage) > strTotalPage || Long.parseLong(strPage) <= 0) {
                        //提示页码有误
                        Toast.makeText(mContext, "输入页码有误", Toast.LENGTH_LONG).show();
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ed_input_page.getWindowToken(), 0);
                        dialog.dismiss();
                        // The target row is (page - 1) * 16, treating a page as 16 rows, so page 3
                        // scrolls to position 32 whether it is ahead of or behind the current
                        // page.
                        int selectedPage = Integer.valueOf(strPage);
                        if (selectedPage > page){
                            recyclerView.smoothScrollToPosition((selectedPage -1) * 16);
                        }else {
                            recyclerView.smoothScrollToPosition((selectedPage -1) * 16);
                        }
                        //跳转到对应界面的item

                    }
                }
            }
        });


        // Cancel hides the keyboard before dismissing, as confirm does.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ed_input_page.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
    }


    /**
     * 发表评论后返回接口
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying data for RESULT_REPLYS_CODE reloads the comments; a null Intent
        // leaves the list as it is.
        if (null != data && requestCode == RESULT_REPLYS_CODE) {
            //发表评论即刷新评论列表
            page = 1;
            getCommunityListTask();
        }
    }


    /**
     * Implementation of {@link EditorWebViewAbstract.AuthHeaderRequestListener}
     */
    @Override
    public String onAuthHeaderRequested(String url) {
        // Delegates to mEditorFragmentListener when it is set; otherwise returns an empty header
        // value.
        return mEditorFragmentListener != null ? mEditorFragmentListener.onAuthHeaderRequested(url) : "";
    }

    /**
     * Requests one page of top-level comments for posterUuid. Page 1 sends base 0 and, on success,
     * replaces oneLevelList; later pages append and send the base returned by the previous
     * response.
     */
    public void getCommunityListTask() {
        if (page == 1) {
            base = 0;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("posterUuid",posterUuid);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("base", String.valueOf(base));
        if (ifLookFlorHost) {
            params.addBodyParameter("onlyLandlord", "1");
        } else {
            params.addBodyParameter("onlyLandlord", "0");
        }
        WebUtils.getPostResultString(params, COMMUNITY_LIST_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The refresh indicator stops on any successful response, including one with a
                // non-zero status.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        // A status other than 0 shows the server message and keeps the current
                        // list.
                        if (status == 0) {
                            if (page == 1) {
                                oneLevelList.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    CommunityListBean listBean = new CommunityListBean(jo);
                                    oneLevelList.add(listBean);
                                    Log.d("###CommunityListBean###", listBean.toString());
                                }
                                // base and totalPage come from each successful response, so the
                                // next page request and the load-more bound use the latest values.
                                base = jsonObject.getLong("base");
                                totalPage = jsonObject.getLong("totalPage");
                                // When the list is empty after this response, tv_nothing is shown;
                                // the adapter is notified either way.
                                if (oneLevelList.size() == 0) {
                                    tv_nothing.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    tv_nothing.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (bottomInterPasswordDialog != null) {
                                bottomInterPasswordDialog.dismiss();
                            }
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
                // Undoes the load-more increment so the same page is requested again, and leaves
                // page 1 as it is; for example, a failure on page 3 returns page to 2.
                if (page > 1) {
                    page--;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
            }
        });
    }

    /**
     * Posts a comment with the trimmed input text and the selected images. A loading dialog stays
     * up until a response arrives. The status, parse-error and failure branches each close the
     * dialog and make tv_publish clickable again; success also clears the input and reloads the
     * comments from page 1.
     */
    private void sendCommunityTask() {
        mLoadingDialog = new LoadingDialog(mContext, "评论上传中");
        mLoadingDialog.show();
        RequestParams params = new RequestParams();
        Gson gson = new Gson();
        // Gson serializes the whole selImageList, so an empty selection sends "[]".
        String gsonImageList = gson.toJson(selImageList);
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("content", content);
        params.addBodyParameter("imgList", gsonImageList);
        params.addBodyParameter("posterUuid", posterUuid);
        WebUtils.getPostResultString(params, COMMUNITY_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(result);
                        int status = jo.getInt("status");
                        if (status == 0) {
                            CommonUtils.myToast(mContext, "评论成功");
                            mLoadingDialog.close();
                            ed_input.setText("");
                            im_more.setClickable(true);
                            if (bottomInterPasswordDialog != null) {
                                bottomInterPasswordDialog.dismiss();
                            }
                            tv_publish.setClickable(true);
                            //发表评论成功后刷新获取最新评论列表
                            page = 1;
                            getCommunityListTask();

                        } else {
                            if (bottomInterPasswordDialog != null) {
                                bottomInterPasswordDialog.dismiss();
                            }
                            CommonUtils.myToast(mContext, jo.getString("message"));
                            mLoadingDialog.close();
                            tv_publish.setClickable(true);
                        }
                    } catch (JSONException e) {
                        mLoadingDialog.close();
                        e.printStackTrace();
                        Log.e("@@@JSONException@@@",e.toString());
                        tv_publish.setClickable(true);
                    }

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (bottomInterPasswordDialog != null) {
                    bottomInterPasswordDialog.dismiss();
                }
                CommonUtils.myToast(mContext, msg);
                mLoadingDialog.close();
                tv_publish.setClickable(true);
            }
        });

    }

    /**
     * Fetches the viewer-specific state of the post: the collected and praised flags, the praise
     * count and the topic list. Both praise icons, in the header and the floating bar, follow
     * ifPraise.
     */
    private void getDetailTask() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("posterUuid", posterUuid);
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(params, COMMUNITY_DETAIL_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            // ifCollect and ifPraise are overwritten from the server, so the
                            // toggles start from the server's state rather than the intent's
                            // praise extras.
                            ifCollect = object.getBoolean("collect");
                            ifPraise = object.getBoolean("praise");
                            tv_zan_num.setText(object.getLong("praiseNumber") + "");
                            if (ifPraise) {
                                im_zan.setImageResource(R.mipmap.yellowzan);
                                im_zan_change.setImageResource(R.mipmap.yellowzan);
                            } else {
                                im_zan.setImageResource(R.mipmap.whitezan);

                                im_zan_change.setImageResource(R.mipmap.whitezan);
                            }

                            Log.d("###ifCollect###", ifCollect + "");
                            Log.d("###ifPraise###", ifPraise + "");

                            // topicList is cleared first so that a refresh does not duplicate
                            // topics.
                            topicList.clear();
                            JSONArray jsonArray = object.getJSONArray("topicList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joItem = jsonArray.getJSONObject(i);
                                TopicListBean topicListBean = new TopicListBean(joItem);
                                Log.e("###topicListBean###", topicListBean.toString());
                                topicList.add(topicListBean);
                            }
                            Log.e("###topicList###", topicList.toString());

                            // setFlowTag reads topicList by index when a tag is tapped, so the two
                            // stay in the same order.
                            if (topicList.size() > 0) {
                                setFlowTag();
                            }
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
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
            }
        });
    }

    //点击分享
    public void shareTask() {
        // Runs the share flow through AppUtils.checkLoginCallBack. The server creates a share
        // record for type 11 with posterUuid as dataId and returns the title, text, image and URL
        // for the share sheet. When the sheet reports a result, the record's uuid is posted to
        // SHARE_SUCCEED_URL, and that response is not examined.
        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
            @Override
            public void loginCallBack() {
                RequestParams params = new RequestParams();
                params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                params.addBodyParameter("type", "11");
                params.addBodyParameter("dataId", posterUuid);
                WebUtils.getPostResultString(params, SHARE_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = responseInfo.result.toString();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            if (status == 0) {
                                JSONObject jo = jsonObject.getJSONObject("data");
                                final ShareResult shareResult = new ShareResult(jo);
                                // The cast to Activity holds because mContext is this activity, as
                                // set in onCreate.
                                CommonUtils.showUMShareDialog((Activity) mContext, 11, "",
                                        shareResult.getTitle(), shareResult.getExplain(), shareResult.getShareImage(), shareResult.getUrl(), new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                RequestParams rp = new RequestParams();
                                                rp.addBodyParameter("shareUuid", shareResult.getUuid());
                                                WebUtils.getPostResultString(rp, SHARE_SUCCEED_URL, new RequestCallBack() {
                                                    @Override
                                                    public void onSuccess(ResponseInfo responseInfo) {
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
                    public void onFailure(HttpException e, String s) {

                    }
                });
            }
        });
    }

    //    收藏、取消收藏
    private void getCollectTask() {
        // Toggles collection by asking for the opposite of ifCollect: a collected post sends
        // collect=0, otherwise 1. ifCollect is then taken from the response rather than flipped
        // locally, so a refused request leaves it unchanged.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", posterUuid);
        if (ifCollect) {
            params.addBodyParameter("collect", "0");
        } else {
            params.addBodyParameter("collect", "1");
        }
        WebUtils.getPostResultString(params, COLLCET_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            String message = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, message);
                            JSONObject object = jsonObject.getJSONObject("data");
                            // Only the flag changes here; the sheet label reflects it the next
                            // time showDialog builds the sheet.
                            ifCollect = object.getBoolean("collect");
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
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
            }
        });
    }

    //点赞
    private void getPraiseTask() {
        // Uses the same toggle pattern for praise. With ifPraise false, it sends praise=1; a
        // response with praise true and praiseNumber 5 then shows the yellow icon in both bars and
        // the text "5". A non-zero status is ignored without a message.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", posterUuid);
        if (ifPraise) {
            params.addBodyParameter("praise", "0");
        } else {
            params.addBodyParameter("praise", "1");
        }
        WebUtils.getPostResultString(params, PRAISE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            tv_zan_num.setText(object.getLong("praiseNumber") + "");
                            ifPraise = object.getBoolean("praise");
                            if (ifPraise) {
                                im_zan.setImageResource(R.mipmap.yellowzan);

                                im_zan_change.setImageResource(R.mipmap.yellowzan);
                            } else {
                                im_zan.setImageResource(R.mipmap.whitezan);

                                im_zan_change.setImageResource(R.mipmap.whitezan);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
            }
        });
    }

    //删除评论
    private void getDelectCommentTask(long commentId) {
        // Deletes one comment by id for the current user; the server's message is shown for both
        // success and refusal.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("commentId", commentId + "");
        WebUtils.getPostResultString(params, DELECT_COMMENT, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        // A successful delete reloads the comment list from page 1.
                        if (status == 0) {
                            String message = jsonObject.getString("message");
                            CommonUtils.myToast(mContext, message);
                            page = 1;
                            getCommunityListTask();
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
                    mSwipeRefreshLayout.setRefreshing(false);     //结束刷新
                }
            }
        });
    }

    /**
     * Adapter callback for a comment's more-options button. The bean is kept both in this activity
     * and in the adapter's static BEAN field before the item sheet opens, so the reply button can
     * read it.
     */
    @Override
    public void setSelectedReplys(int position, CommunityListBean bean) {
        //点击弹窗
        mCommunityListBean = bean;
        CommunityDetailsAdapter.BEAN = bean;
        selectPostion = position;
        showItemDialog();
    }

    @Override
    public void delcetComment(long commentId) {
        // Deleting requires login; otherwise the user is sent to registration and nothing is
        // deleted.
        boolean login2 = AppUtils.isLoggedIn();
        if (login2 == true) {
            //删除评论
            getDelectCommentTask(commentId);
        } else {
            AppUtils.jumpToMyRegisterActivity(mContext);
        }
    }
}
