/*
 * Shows a paged list of businesses that can be narrowed by region, category and sort order, plus a
 * filter. onCreateView binds the views, attaches the adapter over mBusinessList and wires the
 * listeners, then starts two requests: getInitWebData fills parallel key and label lists for the
 * pickers, and getWebData fetches page 1. Each picker dialog is built on its first tap, and its
 * callback stores the chosen index, updates the header, resets mPage to 1 and fetches again.
 * getWebData turns the chosen indexes into request keys and replaces the list on page 1 or appends
 * on later pages. Pull to refresh restarts at page 1, and scrolling to the end asks for the next
 * page while one remains.
 */
package love.cosmo.android.business;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.business.adapter.BusinessRecyclerAdapter;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.interfaces.IntCallBack;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.planning.bean.BusinessListBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebBusiness;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessFragment extends BaseFragment {
    /**
     * Names of the five arrays read from the init data; each array element is a one-entry object
     * mapping a request key to its display label.
     */
    private static final String KEY_REGION_HOT = "region_hot";
    private static final String KEY_REGION_OTHER = "region_other";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ORDER = "order";
    private static final String KEY_FILTER = "filter";
    @Bind(R.id.business_header_layout)
    View mHeaderView;
    @Bind(R.id.business_region_text)
    TextView mRegionText;
    @Bind(R.id.business_region_layout)
    View mRegionView;
    @Bind(R.id.business_category_text)
    TextView mCategoryText;
    @Bind(R.id.business_category_layout)
    View mCategoryView;
    @Bind(R.id.business_sort_layout)
    View mSortView;
    @Bind(R.id.business_sort_text)
    TextView mSortText;
    @Bind(R.id.business_filter_image)
    ImageView mFilterImage;
    @Bind(R.id.business_search_image)
    View mSearchView;
    @Bind(R.id.business_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.business_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.business_empty_layout)
    View mEmptyView;
    private BusinessRegionDialog mRegionDialog;
    private WebBusiness mWebBusiness;
    private List<BusinessListBean.DataListBean> mBusinessList;
    /**
     * Indexes into the matching key and label lists. For region, -1 marks the group that is not
     * selected, and each region pick sets the other group to -1.
     */
    private int mRegionHotChosen, mRegionOtherChosen, mCategoryChosen, mSortChosen, mFilterChosen;
    /**
     * Each key list runs in parallel with the label list of the same group: the label at index i
     * is shown to the user, and the key at index i is sent to the server.
     */
    private List<String> regionHotKeyList, regionOtherKeyList, typeKeyList, orderKeyList, filterKeyList;
    private List<String> regionHotList, regionOtherList, typeList, orderList, filterList;
    private BusinessRecyclerAdapter mAdapter;
    private boolean mIsRefreshing = false;
    private BusinessDialog mCategoryDialog;
    private BusinessDialog mSortDialog;
    private BusinessDialog mFilterDialog;
    /**
     * mPage is the 1-based page being requested. mBase comes from the last response and is sent
     * back with the next request. mTotalPage caps load-more and stays 0 until the first successful
     * response, so no extra page is requested before then.
     */
    private long mPage, mBase, mTotalPage;

    public BusinessFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_business, container, false);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, rootView);
        mWebBusiness = new WebBusiness(mContext);
        mBusinessList = new ArrayList<>();
        // getWebData changes mBusinessList in place and then calls notifyDataSetChanged on this
        // adapter.
        mAdapter = new BusinessRecyclerAdapter(mContext, mBusinessList, false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mPage = 1;
        initView();
        // The two requests run side by side. If the first page goes out before the init data
        // arrives, the key lists are still empty, so getWebData sends type "0", order "0", filter
        // "" and region "".
        getInitWebData();
        getWebData();
        return rootView;
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 also resets mBase in getWebData and clears the list when
                // the response succeeds.
                mPage = 1;
                getWebData();
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // mPage is advanced before the request. If that request fails, getWebData steps it
                // back, so the same page is asked for again on the next scroll.
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getWebData();
                }
            }
        });
        mRegionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "business_region");
                // The dialog is created on the first tap and reused afterwards; tapping while it
                // is showing closes it.
                initRegionDialog();
                if (!mRegionDialog.isShowing())
                    mRegionDialog.show();
                else
                    mRegionDialog.dismiss();
            }
        });
        mCategoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "business_category");
                initCategoryDialog();
                if (!mCategoryDialog.isShowing())
                    mCategoryDialog.show();
                else
                    mCategoryDialog.dismiss();
            }
        });
        mSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "business_sort");
                initSortDialog();
                if (!mSortDialog.isShowing())
                    mSortDialog.show();
                else
                    mSortDialog.dismiss();
            }
        });
        mFilterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "business_filter");
                initFilterDialog();
                if (!mFilterDialog.isShowing())
                    mFilterDialog.show();
                else
                    mFilterDialog.dismiss();
            }
        });
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "business_search");
                AppUtils.jumpToSearchActivity(mContext, SearchActivity.TYPE_BUSINESS);
            }
        });
    }

    private void initRegionDialog() {
        if (mRegionDialog == null) {
            // Creating the dialog selects the first hot region and leaves the other group
            // unselected. Before this runs, both indexes hold their default of 0, and with that
            // combination getWebData sends an empty region.
            mRegionHotChosen = 0;
            mRegionOtherChosen = -1;
            mRegionDialog = new BusinessRegionDialog(mContext, mRegionHotChosen, regionHotList, mRegionOtherChosen, regionOtherList);
            mRegionDialog.setHotCallBack(new IntCallBack() {
                @Override
                public void CallBack(int index) {
                    // Picking the entry that is already chosen does nothing. A new pick clears the
                    // other group, shows the label and reloads from page 1.
                    if (mRegionHotChosen != index) {
                        mRegionHotChosen = index;
                        mRegionOtherChosen = -1;
                        mRegionText.setText(regionHotList.get(mRegionHotChosen));
                        mPage = 1;
                        getWebData();
                    }
                }
            });
            mRegionDialog.setOtherCallBack(new IntCallBack() {
                @Override
                public void CallBack(int index) {
                    // This is the mirror of the hot callback. For example, picking other index 2
                    // sets hot to -1, so getWebData sends regionOtherKeyList.get(2).
                    if (mRegionOtherChosen != index) {
                        mRegionOtherChosen = index;
                        mRegionHotChosen = -1;
                        mRegionText.setText(regionOtherList.get(mRegionOtherChosen));
                        mPage = 1;
                        getWebData();
                    }
                }
            });
        }
    }

    private void initCategoryDialog() {
        if (mCategoryDialog == null) {
            // The category selection starts at the first entry of typeList.
            mCategoryChosen = 0;
            mCategoryDialog = new BusinessDialog(mContext, mCategoryChosen, R.string.filter_by_category, typeList);
            mCategoryDialog.setCallBack(new IntCallBack() {
                @Override
                public void CallBack(int index) {
                    // A repeat pick is ignored; otherwise the label changes and the list reloads
                    // from page 1.
                    if (index != mCategoryChosen) {
                        mCategoryChosen = index;
                        mCategoryText.setText(typeList.get(index));
                        mPage = 1;
                        getWebData();
                    }
                }
            });
        }
    }

    private void initSortDialog() {
        if (mSortDialog == null) {
            // The sort selection starts at the first entry of orderList.
            mSortChosen = 0;
            mSortDialog = new BusinessDialog(mContext, mSortChosen, R.string.filter_by_hot, orderList);
            mSortDialog.setCallBack(new IntCallBack() {
                @Override
                public void CallBack(int index) {
                    if (mSortChosen != index) {
                        mSortChosen = index;
                        mSortText.setText(orderList.get(index));
                        mPage = 1;
                        getWebData();
                    }
                }
            });
        }
    }

    private void initFilterDialog() {
        if (mFilterDialog == null) {
            // The filter selection starts at index 0, which also matches the plain icon shown
            // below.
            mFilterChosen = 0;
            mFilterDialog = new BusinessDialog(mContext, mFilterChosen, R.string.filter, filterList);
            mFilterDialog.setCallBack(new IntCallBack() {
                @Override
                public void CallBack(int index) {
                    if (mFilterChosen != index) {
                        mFilterChosen = index;
                        // Index 0 shows icon_filter; any other index, for example 2, shows
                        // icon_filter_yellow.
                        mFilterImage.setImageResource(index == 0 ? R.drawable.icon_filter : R.drawable.icon_filter_yellow);
                        mPage = 1;
                        getWebData();
                    }
                }
            });
        }
    }

    private void initList() {
        // Fresh, empty lists are created before the init request, so the getWebData bounds checks
        // see a size of 0 until the response fills them.
        regionHotKeyList = new ArrayList<>();
        regionHotList = new ArrayList<>();
        regionOtherKeyList = new ArrayList<>();
        regionOtherList = new ArrayList<>();
        typeKeyList = new ArrayList<>();
        typeList = new ArrayList<>();
        orderKeyList = new ArrayList<>();
        orderList = new ArrayList<>();
        filterKeyList = new ArrayList<>();
        filterList = new ArrayList<>();
    }

    private void getInitWebData() {
        initList();
        mWebBusiness.getInitData(new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // Status 0 means success here, as it does in getWebData's callback.
                if (status == 0) {
                    // The "data" member holds JSON as a string. Every backslash is stripped before
                    // parsing, which turns escaped quotes into plain ones but also removes any
                    // backslash inside a label.
                    String dataStr = dataObj.getString("data");
                    dataStr = dataStr.replace("\\", "");
                    JSONObject object = new JSONObject(dataStr);
                    // getJSONArray throws if a name is missing, which ends resultGot there. Groups
                    // parsed before that point keep their entries, and later groups stay empty.
                    getListFromJSONArr(object.getJSONArray(KEY_REGION_HOT), regionHotKeyList, regionHotList);
                    getListFromJSONArr(object.getJSONArray(KEY_REGION_OTHER), regionOtherKeyList, regionOtherList);
                    getListFromJSONArr(object.getJSONArray(KEY_TYPE), typeKeyList, typeList);
                    getListFromJSONArr(object.getJSONArray(KEY_ORDER), orderKeyList, orderList);
                    getListFromJSONArr(object.getJSONArray(KEY_FILTER), filterKeyList, filterList);
                }
            }
        });
    }

    /**
     * Only the first key of each element is used. For example, {"3":"Label"} appends "3" to
     * keyList and "Label" to valueList.
     */
    private void getListFromJSONArr(JSONArray ja, List<String> keyList, List<String> valueList) {
        for (int i = 0; i < ja.length(); i++) {
            try {
                JSONObject object = ja.getJSONObject(i);
                Iterator<String> keys = object.keys();
                String key = keys.next();
                if (key != null) {
                    keyList.add(key);
                    valueList.add(object.getString(key));
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    private void getWebData() {
        // Page 1 starts from base 0. Later pages send the base returned by the previous response.
        if (mPage == 1) {
            mBase = 0;
        }
        String region = "";
        // The region key comes from whichever group is selected. If neither or both indexes are
        // -1, the region stays empty.
        if (mRegionHotChosen == -1 && mRegionOtherChosen >= 0) {
            region = regionOtherKeyList.get(mRegionOtherChosen);
        } else if (mRegionHotChosen >= 0 && mRegionOtherChosen == -1) {
            region = regionHotKeyList.get(mRegionHotChosen);
        }
        String type = "0";
        // This bounds check covers key lists that are not loaded yet. With size 0, the defaults
        // below are sent.
        if (mCategoryChosen < typeKeyList.size()) {
            type = typeKeyList.get(mCategoryChosen);
        }
        String order = "0";
        if (mSortChosen < orderKeyList.size()) {
            order = orderKeyList.get(mSortChosen);
        }
        String filter = "";
        if (mFilterChosen < filterKeyList.size()) {
            filter = filterKeyList.get(mFilterChosen);
        }
        // The spinner is shown for every request, including load-more.
        mRefreshLayout.setRefreshing(true);
        mWebBusiness.getBusinessList(mPage, mBase, region, type, order, filter, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // The response can arrive after onDestroyView has cleared the bound views. A null
                // refresh layout means the view is gone, so the result is dropped.
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                if (status == 0) {
                    // mPage is read when the response arrives, not when the request was sent.
                    if (mPage == 1) {
                        mBusinessList.clear();
                    }
                    // The whole response object is parsed by Gson. Its dataList is appended, and
                    // its base and totalPage drive the next request and load-more.
                    BusinessListBean businessListBean = new Gson().fromJson(dataObj.toString(), BusinessListBean.class);
                    mBusinessList.addAll(businessListBean.dataList);
                    mBase = businessListBean.base;
                    mTotalPage = businessListBean.totalPage;
                    mAdapter.notifyDataSetChanged();
                    // The empty view appears only when the first page returns no items; any
                    // successful later page hides it.
                    mEmptyView.setVisibility(mPage == 1 && businessListBean.dataList.size() == 0 ? View.VISIBLE : View.GONE);
                } else if (mPage > 1) {
                    // This undoes the increment made by load-more. A failure on page 1 leaves the
                    // page at 1.
                    mPage--;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // An analytics event is recorded on every resume, not just the first.
        MobclickAgent.onEvent(getContext(), "BusinessFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is what the null check in getWebData's callback
        // depends on.
        ButterKnife.unbind(this);
    }
}
