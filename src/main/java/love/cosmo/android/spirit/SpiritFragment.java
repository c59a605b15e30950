/*
 * Shows a two-column grid of pictures with pull-to-refresh and paging on scroll, filtered by a
 * two-level category, a style and a colour. onCreateView binds the views and seeds each filter
 * list with an "all" entry, then requests the filter tags and the first page. The tag answer
 * appends to the same lists that the dialogs read when they are opened. Each dialog choice stores
 * its id, sets mPage to 1 and calls getWebData, which clears the grid and fetches again with all
 * three ids. Tapping a picture hands the loaded list, filters, page and paging id to
 * AlbumBigActivity, and onActivityResult takes back its page, paging id and extra pictures.
 */
package love.cosmo.android.spirit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratador.analysis.SjkAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.spirit.adapter.AlbumPictureRecyclerAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebBusiness;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;

/**
 * 功能：图片页面（灵感tab页面）
 */
public class SpiritFragment extends BaseFragment {

    /**
     * Bound in onCreateView and set to null in onDestroyView, so callbacks that arrive later must
     * check for null.
     */
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    View mEmptyView;

    View mHeaderView;
    View mCategoryView;
    TextView mCategoryText;
    View mStyleView;
    TextView mStyleText;
    View mColorView;
    TextView mColorText;
    View mSearchView;
    // 翻页id
    private long mBase;

    /**
     * Name of the chosen first-level category. It is sent as the sub-category filter when no
     * second-level tag narrows the choice; see getWebData.
     */
    private String mTypeGroupName;
    /**
     * Index into typeGroupList and typeChildList of the chosen group. mLastTypeGroupPos keeps the
     * previous index so the child dialog's back button can restore it.
     */
    private int mTypeGroupPos;
    private int mTypeChildPos;
    private int mLastTypeGroupPos;
    private AlbumDialog mTypeGroupDialog;
    private AlbumDialog mTypeChildDialog;
    /**
     * True once a group other than "all" is chosen. The category button then reopens that group's
     * child list instead of the group list.
     */
    private boolean mShowChildDialog;
    /**
     * Parallel lists: entry i of typeChildList holds the second-level tags of group i. Index 0 is
     * "all" with an empty list.
     */
    private List<String> typeGroupList;
    private List<List<Tag>> typeChildList;
    // 筛选条件
    private long mTypeId;

    private int mStylePos;
    private AlbumDialog mStyleDialog;
    /**
     * Starts with an "all" tag of id 0, so a dialog position indexes this list directly.
     */
    private List<Tag> styleList;
    // 筛选条件
    private long mStyleId;

    private int mColorPos;
    private AlbumColorDialog mColorDialog;
    /**
     * Holds only server tags. The colour click handler treats position 0 as "all" and maps
     * position p to index p-1 here.
     */
    private List<Tag> colorList;
    // 筛选条件
    private long mColorId;

    private AlbumPictureRecyclerAdapter mAdapter;

    /**
     * Total page count from the last answer. It is 0 until the first answer arrives, which keeps
     * load-more idle until then.
     */
    private long mTotalPage;
    // 当前页数
    private long mPage;
    /**
     * mLoading blocks load-more while a request is out. mRequestId numbers the requests so only
     * the newest answer is used.
     */
    private boolean mLoading;
    private int mRequestId;
    // 服务器数据
    private List<Picture> mPictureList;
    // 网络请求类
    private WebBusiness mWebBusiness;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_album, container, false);
        ButterKnife.bind(this, rootView);
        mWebBusiness = new WebBusiness(mContext);
        /// 初始化相关数据：标签等
        initTagList();
        // After this list is handed to the adapter below, the code only clears and appends to it
        // and never reassigns it.
        mPictureList = new ArrayList<>();

        // Must be non-null before getWebData runs, because that method calls equals on it.
        mTypeGroupName = "";
        mPage = 1;
        // 初始化适配器
        mShowChildDialog = false;
        mAdapter = new AlbumPictureRecyclerAdapter(mContext, mPictureList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

        // initView registers a click listener on mAdapter, so it has to run after the adapter is
        // created.
        initView();

        // 标签
        getTagWebData();
        // 数据
        getWebData();

        return rootView;
    }

    /**
     * Puts an "all" choice at index 0 of the group, child and style lists before server tags are
     * appended. colorList gets no such entry because the colour click handler supplies "all" as
     * position 0 itself.
     */
    private void initTagList() {
        typeGroupList = new ArrayList<>();
        typeGroupList.add(getString(R.string.all));

        typeChildList = new ArrayList<>();
        // 第一个父分类选择：全部
        typeChildList.add(new ArrayList<Tag>());

        colorList = new ArrayList<>();

        styleList = new ArrayList<>();
        Tag styleAllTag = new Tag();
        styleAllTag.setName(getString(R.string.all));
        styleAllTag.setId(0);
        styleList.add(styleAllTag);
    }

    private void initView() {

        mCategoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "album_category");
                // Both branches rebuild the group dialog, because the child dialog's back button
                // shows mTypeGroupDialog. When a group is already chosen, that group's child list
                // opens directly.
                if (!mShowChildDialog) {
                    initTypeGroupDialog();
                    if (!mTypeGroupDialog.isShowing()) {
                        mTypeGroupDialog.show();
                    }
                } else {
                    initTypeGroupDialog();
                    initTypeChildDialog(mTypeGroupPos);
                    if (!mTypeChildDialog.isShowing()) {
                        mTypeChildDialog.show();
                    }
                }
            }
        });
        mStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "album_style");
                initStyleDialog();
                if (!mStyleDialog.isShowing()) {
                    mStyleDialog.show();
                }
            }
        });
        mColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "album_color");
                initColorDialog();
                if (!mColorDialog.isShowing()) {
                    mColorDialog.show();
                }
            }
        });

        // Fetches the next page only when no request is out and more pages exist; with mTotalPage
        // 3 and mPage 3 nothing happens. A failed fetch undoes the increment inside getWebData.
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                if (!mLoading && mPage < mTotalPage) {
                    mPage++;
                    getWebData();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes getWebData reset the paging id and empty the grid before fetching.
                mPage = 1;
                getWebData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The whole loaded list travels as a string made by CommonUtils.getStringFromObj,
                // and onActivityResult reads pictures back with CommonUtils.stringToArray.
                Intent intent = new Intent(mContext, AlbumBigActivity.class);

                intent.putExtra("key_intent_type", AlbumBigActivity.TYPE_FROM_ALBUM_FRAGMENT);
                // 当前所有已加载的图片数据
                intent.putExtra("key_intent_picture_list", CommonUtils.getStringFromObj(mPictureList));
                // 当前点击图片位置
                intent.putExtra("key_intent_position", position);
                // 查询条件：下一页需要
                intent.putExtra("key_intent_type_id", mTypeId);
                intent.putExtra("key_intent_style_id", mStyleId);
                intent.putExtra("key_intent_color_id", mColorId);
                intent.putExtra("key_intent_sub_category", mTypeGroupName);
                // 当前加载到的页数：
                intent.putExtra("key_intent_page", mPage);
                // 翻页id
                intent.putExtra("key_intent_base", mBase);

                // 跳转大图页面：查看更多大图，如果有新增加的图片则返回
                startActivityForResult(intent, CosmoConstant.REQUEST_ADD_PICTURE_LIST);
            }
        });

        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 统计灵感搜索
                HashMap<String, String> eventAttMap = new HashMap<>();
                // Posts the search event to both analytics agents, then opens the search page in
                // inspiration mode.
                eventAttMap.put("m_inspiration_search", "1");
                SjkAgent.postEvent(getContext(), "app_search", eventAttMap);
                MobclickAgent.onEvent(mContext, "album_search");
                AppUtils.jumpToSearchActivity(mContext, SearchActivity.TYPE_INSPIRATION);
            }
        });
    }

    private void initTypeGroupDialog() {
        // Rebuilt on every open with mTypeGroupPos as the preselected row, so it reflects tags
        // that arrived since the last open.
        mTypeGroupDialog = new AlbumDialog(mContext, typeGroupList, mTypeGroupPos);
        mTypeGroupDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // This call comes before mTypeGroupName and mTypeGroupPos change. That way the
                // child dialog captures the old name for its back button and compares its
                // preselection against the old position.
                initTypeChildDialog(position);
                mTypeGroupName = typeGroupList.get(position);
                mLastTypeGroupPos = mTypeGroupPos;
                mTypeGroupPos = position;
                // Row 0 ("all") clears the category filter and reloads at once. Any other row
                // hides this dialog, keeping it available for the back button, and opens that
                // group's child list; nothing is fetched until a child is picked.
                if (position == 0) {
                    mShowChildDialog = false;
                    mTypeGroupDialog.dismiss();
                    mCategoryText.setText(R.string.all);
                    mTypeId = 0;
                    // 获取数据
                    mPage = 1;
                    getWebData();
                } else {
                    mShowChildDialog = true;
                    mTypeGroupDialog.hide();
                    mTypeChildDialog.show();
                }
            }
        });
    }

    private void initTypeChildDialog(int position) {
        final String lastTypeGroupName = mTypeGroupName;
        // The saved child row is preselected only when the same group is reopened. For example, if
        // group 2 row 3 was chosen and group 1 is opened, row 0 is preselected.
        mTypeChildDialog = new AlbumDialog(mContext, typeChildList.get(position), mTypeGroupPos == position ? mTypeChildPos : 0, false);
        mTypeChildDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                mTypeChildDialog.dismiss();
                mTypeGroupDialog.dismiss();
                mTypeChildPos = position;

                // Row 0 is the "all" tag with id 0, so mTypeId becomes 0 and getWebData sends the
                // group name as the sub-category. Any other row sends its own id, and the label
                // shows the child's name.
                mTypeId = typeChildList.get(mTypeGroupPos).get(position).getId();
                if (position == 0) {
                    mCategoryText.setText(mTypeGroupName);
                } else {
                    mCategoryText.setText(typeChildList.get(mTypeGroupPos).get(position).getName());
                }
                // 获取数据
                mPage = 1;
                getWebData();
            }
        });
        if (mTypeChildDialog.getLeftViewClickListener() == null) {
            mTypeChildDialog.setOnLeftViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back button: returns to the group list and restores the group and name that
                    // were chosen before this dialog opened. mShowChildDialog follows whether that
                    // group is a real one or "all".
                    mTypeChildDialog.dismiss();
                    mTypeGroupDialog.show();
                    mTypeGroupPos = mLastTypeGroupPos;
                    mTypeGroupName = lastTypeGroupName;
                    mShowChildDialog = mTypeGroupPos != 0;
                }
            });
        }
    }

    private void initStyleDialog() {
        mStyleDialog = new AlbumDialog(mContext, styleList, mStylePos, true, false);
        mStyleDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Row 0 is the "all" tag with id 0, so id 0 means no style filter.
                mStylePos = position;
                mStyleId = styleList.get(position).getId();

                mStyleDialog.dismiss();
                mStyleText.setText(styleList.get(position).getName());
                // 获取数据
                mPage = 1;
                getWebData();
            }
        });
    }

    private void initColorDialog() {
        mColorDialog = new AlbumColorDialog(mContext, colorList, mColorPos);
        mColorDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                mColorPos = position;
                // Row 0 means no colour filter and a white header. Other rows are offset by one:
                // row 3 reads colorList[2], and the header takes that tag's colour string through
                // Color.parseColor, which throws on a string it cannot parse.
                if (position == 0) {
                    // 全部
                    mColorId = 0;
                    mColorText.setText(getString(R.string.all));
                    mHeaderView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    Tag tag = colorList.get(position - 1);
                    mColorId = tag.getId();
                    mColorText.setText(tag.getName());
                    mHeaderView.setBackgroundColor(Color.parseColor(tag.getColor()));
                }

                mColorDialog.dismiss();
                // 获取数据
                mPage = 1;
                getWebData();
            }
        });
    }

    /**
     * 获取筛选参数
     */
    private void getTagWebData() {
        // 网络请求
        mWebBusiness.getInitTag(new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // isAdded guards the getString calls below, which need an attached fragment.
                // Groups are appended in the key order of the "type" object, each with a child
                // list led by an "all" tag of id 0. This keeps typeChildList aligned index by
                // index with typeGroupList.
                if (status == 0 && isAdded()) {
                    JSONObject jo = dataObj.getJSONObject("data");

                    // 分类：一级分类和二级分类
                    JSONObject categoryJo = jo.getJSONObject("type");
                    Iterator<String> keys = categoryJo.keys();
                    while (keys.hasNext()) {
                        String group = keys.next();
                        typeGroupList.add(group);

                        JSONArray ja = categoryJo.getJSONArray(group);
                        List<Tag> tagList = new ArrayList<>();
                        // 全部
                        Tag childAllTag = new Tag();
                        childAllTag.setName(getString(R.string.all));
                        childAllTag.setId(0);
                        tagList.add(childAllTag);
                        for (int i = 0; i < ja.length(); i++) {
                            tagList.add(new Tag(ja.getJSONObject(i)));
                        }
                        typeChildList.add(tagList);
                    }

                    // 风格
                    JSONArray styleJa = jo.getJSONArray("style");
                    for (int i = 0; i < styleJa.length(); i++) {
                        styleList.add(new Tag(styleJa.getJSONObject(i)));
                    }

                    // 颜色
                    JSONArray colorJa = jo.getJSONArray("color");
                    for (int i = 0; i < colorJa.length(); i++) {
                        colorList.add(new Tag(colorJa.getJSONObject(i)));
                    }
                }
            }
        });

    }

    /**
     * 获取灵感图片数据
     */
    private void getWebData() {
        // Page 1 starts a fresh query with paging id 0 and an emptied grid. Later pages then
        // append to what the earlier ones loaded.
        if (mPage == 1) {
            mBase = 0;
            mPictureList.clear();
            mAdapter.notifyDataSetChanged();
            // 列表显示加载刷新
            mRefreshLayout.setRefreshing(true);
        }
        // 统计灵感筛选
        HashMap<String, String> eventAttMap = new HashMap<>();
        // This analytics event is posted on every fetch, including load-more and refresh.
        eventAttMap.put("m_inspiration_select_category", "1");
        eventAttMap.put("m_inspiration_select_colour", "1");
        eventAttMap.put("m_inspiration_select_style", "1");
        SjkAgent.postEvent(getContext(), "inspiration_select_search", eventAttMap);
        // 刷新
        mRefreshLayout.setRefreshing(true);
        // A new query outdates the answer of a load-more still on its way.
        final int request = ++mRequestId;
        mLoading = true;
        // The sub-category is sent only when a group is picked but no child narrows it. Group "X"
        // with child "all" (id 0) sends "X"; a child of id 7 sends "" and type id 7; "all" or no
        // group sends "".
        mWebBusiness.getPictureList(mPage, mBase, mTypeId, mStyleId, mColorId, mTypeId == 0 && !mTypeGroupName.equals(getString(R.string.all)) ? mTypeGroupName : "", new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (request != mRequestId) {
                    return;
                }
                mLoading = false;
                // The spinner is stopped before the status check, so it also stops on failure,
                // unless the view is gone.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // mRefreshLayout is null after onDestroyView, so a late answer leaves the views
                // alone.
                if (status == 0 && isAdded() && mRefreshLayout != null) {
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        mPictureList.add(new Picture(ja.getJSONObject(i)));
                    }

                    // The returned base is the paging id for the next page request, and totalPage
                    // bounds load-more.
                    mBase = dataObj.getLong("base");
                    mTotalPage = dataObj.getLong("totalPage");
                    mAdapter.notifyDataSetChanged();
                    // The empty view shows only when the first page comes back empty; an empty
                    // later page leaves the grid visible.
                    mEmptyView.setVisibility(ja.length() == 0 && mPage == 1 ? View.VISIBLE : View.GONE);
                }
                if (status != 0) {
                    // Undoes the increment made by load-more, so the next scroll retries the same
                    // page; page 1 stays 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    ToastUtils.showToast(mContext, msg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the picture viewer opened by the item click is handled
        // here.
        if (requestCode == CosmoConstant.REQUEST_ADD_PICTURE_LIST && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            int lastIndex = mPictureList.size();

            // Taking the returned page and paging id lets load-more continue from there. A missing
            // extra leaves the current value unchanged.
            if (data.hasExtra("key_intent_page")) {
                mPage = data.getLongExtra("key_intent_page", mPage);
            }
            if (data.hasExtra("key_intent_base")) {
                mBase = data.getLongExtra("key_intent_base", mBase);
            }
            if (data.hasExtra("key_intent_picture_list")) {
                String pictureListStr = data.getStringExtra("key_intent_picture_list");
                // Returned pictures are appended after those already in the grid.
                mPictureList.addAll(new ArrayList<>(CommonUtils.stringToArray(pictureListStr, Picture[].class)));
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getContext(), "SpiritFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why the picture callback checks
        // mRefreshLayout before touching any view.
        ButterKnife.unbind(this);
    }

}
