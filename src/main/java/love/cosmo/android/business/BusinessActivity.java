/*
 * Shows a paged list of businesses that the user narrows by region, category, sort order and
 * filter. The option sets come from one init request as parallel key and label lists: dialogs show
 * the labels, and the chosen index picks the key that getWebData sends to the server. Any new
 * choice or a pull-to-refresh resets mPage to 1, so the next result replaces the list. Scrolling
 * to the end fetches the next page while pages remain. All results are written into the one
 * mBusinessList instance that the adapter was built with, then the adapter is notified.
 */
package love.cosmo.android.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bratador.analysis.AopInterceptor;
import com.bratador.analysis.SjkAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.business.adapter.BusinessRecyclerAdapter;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.interfaces.IntCallBack;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.planning.bean.BusinessListBean;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebBusiness;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessActivity extends Activity {
	private static final String KEY_REGION_HOT = "region_hot";
	private static final String KEY_REGION_OTHER = "region_other";
	private static final String KEY_TYPE = "type";
	private static final String KEY_ORDER = "order";
	private static final String KEY_FILTER = "filter";

	private boolean mIsRefreshing = false;

	TextView mRegionText;

	View mRegionView;

	TextView mCategoryText;

	View mCategoryView;

	TextView mSortText;

	View mSortView;

	ImageView mFilterImage;

	SwipeRefreshLayout mRefreshLayout;

	RecyclerView mRecyclerView;

	View mEmptyView;

	View mHeaderView;

	View mSearchView;

	/**
	 * Filled in place (cleared, then appended to) and never reassigned, because the adapter was
	 * given this instance in onCreate.
	 */
	private List<BusinessListBean.DataListBean> mBusinessList;

	private BusinessRecyclerAdapter mAdapter;

	private WebBusiness mWebBusiness;

	private BusinessRegionDialog mRegionDialog;
	/**
	 * -1 means "no choice on this side". A hot pick sets the other index to -1, and an other pick
	 * does the reverse, so getWebData can tell which key list to use. Until the region dialog is
	 * first created both indices are 0, so neither branch in getWebData matches and the region is
	 * sent empty.
	 */
	private int mRegionHotChosen;
	private int mRegionOtherChosen;
	private BusinessDialog mCategoryDialog;
	private int mCategoryChosen;
	private BusinessDialog mSortDialog;
	private int mSortChosen;
	private BusinessDialog mFilterDialog;
	private int mFilterChosen;

	/**
	 * Each pair is parallel: index i of a key list is the server value for label i of the matching
	 * label list.
	 */
	private List<String> regionHotKeyList;
	private List<String> regionHotList;
	private List<String> regionOtherKeyList;
	private List<String> regionOtherList;
	private List<String> typeKeyList;
	private List<String> typeList;
	private List<String> orderKeyList;
	private List<String> orderList;
	private List<String> filterKeyList;
	private List<String> filterList;

	/**
	 * mPage counts from 1. mBase is taken from each response and sent with the next page request,
	 * and it is reset to 0 on page 1. mTotalPage comes from the latest response.
	 */
	private long mPage;
	private long mTotalPage;
	private long mBase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business);
		ButterKnife.bind(this);
		// Analytics event recorded once per activity creation.
		HashMap<String, String> eventAttMap = new HashMap<>();
		eventAttMap.put("m_shop_business_click", "1");
		SjkAgent.postEvent(getApplicationContext(), "shop_business", eventAttMap);

		mWebBusiness = new WebBusiness(getApplicationContext());

		mBusinessList = new ArrayList<>();
		mAdapter = new BusinessRecyclerAdapter(getApplicationContext(),
				mBusinessList, false);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(
				getApplicationContext()));

		// The page must be set before getWebData, which uses it for both the request and the
		// clear-or-append decision.
		mPage = 1;
		initView();
		// getInitWebData must come first: its initList call creates the option lists, and
		// getWebData reads their sizes. If those lists are still empty when getWebData runs, the
		// request falls back to the defaults "", "0", "0" and "".
		getInitWebData();
		getWebData();
	}

	private void initView() {
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mPage = 1;
				getWebData();
			}
		});
		CommonUtils.setRecyclerViewLoadMoreCallBack(getApplicationContext(),
				mRecyclerView, new RecyclerLoadMoreCallBack() {
					@Override
					public void loadMore() {
						// The page is advanced before the request and rolled back in the callback
						// if the request fails. With mPage 2 and mTotalPage 3, page 3 is
						// requested, and after that further scrolls do nothing.
						if (mPage < mTotalPage) {
							CommonUtils.myToast(getApplicationContext(), R.string.loading);
							mPage++;
							getWebData();
						}
					}
				});
		mRegionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getApplicationContext(), "business_region");
				// The dialog is built on the first tap and reused afterwards, so earlier choices
				// persist. Each later tap toggles it between shown and dismissed.
				initRegionDialog();
				if (!mRegionDialog.isShowing()) {
					mRegionDialog.show();
				} else {
					mRegionDialog.dismiss();
				}
			}
		});
		mCategoryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getApplicationContext(), "business_category");
				initCategoryDialog();
				if (!mCategoryDialog.isShowing()) {
					mCategoryDialog.show();
				} else {
					mCategoryDialog.dismiss();
				}
			}
		});
		mSortView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getApplicationContext(), "business_sort");
				initSortDialog();
				if (!mSortDialog.isShowing()) {
					mSortDialog.show();
				} else {
					mSortDialog.dismiss();
				}
			}
		});
		mFilterImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getApplicationContext(), "business_filter");
				initFilterDialog();
				if (!mFilterDialog.isShowing()) {
					mFilterDialog.show();
				} else {
					mFilterDialog.dismiss();
				}
			}
		});
		mSearchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getApplicationContext(), "business_search");
				Intent intent = new Intent(getApplicationContext(),
						SearchActivity.class);
				// Tells SearchActivity to search businesses.
				intent.putExtra("key_intent_type", SearchActivity.TYPE_BUSINESS);
				CommonUtils.startActivityFromContext(getApplicationContext(), intent);
				overridePendingTransition(R.anim.push_bottom_in, R.anim.fake_anim);
			}
		});
	}

	/**
	 * Creates the region dialog from whatever labels the lists hold at the first tap, and resets
	 * both region indices to the hot-first default (hot 0, other -1).
	 */
	private void initRegionDialog() {
		if (mRegionDialog == null) {
			mRegionHotChosen = 0;
			mRegionOtherChosen = -1;
			mRegionDialog = new BusinessRegionDialog(this,
					mRegionHotChosen, regionHotList,
					mRegionOtherChosen, regionOtherList);
			mRegionDialog.setHotCallBack(new IntCallBack() {
				@Override
				public void CallBack(int pos) {
					// Picking the position that is already chosen does nothing, so it does not
					// trigger a new fetch.
					if (mRegionHotChosen != pos) {
						mRegionHotChosen = pos;
						// Clearing the other side keeps only one region index at 0 or above for
						// getWebData.
						mRegionOtherChosen = -1;
						mRegionText.setText(regionHotList.get(mRegionHotChosen));
						mPage = 1;
						getWebData();
					}
				}
			});
			mRegionDialog.setOtherCallBack(new IntCallBack() {
				@Override
				public void CallBack(int pos) {
					if (mRegionOtherChosen != pos) {
						mRegionOtherChosen = pos;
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
			mCategoryChosen = 0;
			mCategoryDialog = new BusinessDialog(this,
					mCategoryChosen, R.string.filter_by_category, typeList);
			mCategoryDialog.setCallBack(new IntCallBack() {
				@Override
				public void CallBack(int pos) {
					if (pos != mCategoryChosen) {
						mCategoryChosen = pos;
						mCategoryText.setText(typeList.get(pos));
						mPage = 1;
						getWebData();
					}
				}
			});
		}
	}

	private void initSortDialog() {
		if (mSortDialog == null) {
			mSortChosen = 0;
			mSortDialog = new BusinessDialog(this,
					mSortChosen, R.string.filter_by_hot, orderList);
			mSortDialog.setCallBack(new IntCallBack() {
				@Override
				public void CallBack(int pos) {
					if (mSortChosen != pos) {
						mSortChosen = pos;
						mSortText.setText(orderList.get(pos));
						mPage = 1;
						getWebData();
					}
				}
			});
		}
	}

	private void initFilterDialog() {
		if (mFilterDialog == null) {
			mFilterChosen = 0;
			mFilterDialog = new BusinessDialog(this,
					mFilterChosen, R.string.filter, filterList);
			mFilterDialog.setCallBack(new IntCallBack() {
				@Override
				public void CallBack(int pos) {
					if (mFilterChosen != pos) {
						mFilterChosen = pos;
						// Position 0 shows the plain icon, and any other position shows the yellow
						// icon to mark that a filter is active.
						mFilterImage.setImageResource((pos == 0) ?
								R.drawable.icon_filter : R.drawable.icon_filter_yellow);
						mPage = 1;
						getWebData();
					}
				}
			});
		}
	}


	private void initList() {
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
			public void resultGot(int errCode, JSONObject dataObj, String message) throws JSONException {
				// On a non-zero error code the lists stay empty, so later requests keep sending
				// the default parameters. A missing array key throws a JSONException out of
				// resultGot.
				if (errCode == 0) {
					// The "data" field holds JSON as a string. Every backslash is stripped before
					// the string is parsed into an object with the five arrays read below.
					String dataStr = dataObj.getString("data")
							.replace("\\", "");
					JSONObject object = new JSONObject(dataStr);
					getListFromJSONArr(object.getJSONArray(KEY_REGION_HOT),
							regionHotKeyList, regionHotList);
					getListFromJSONArr(object.getJSONArray(KEY_REGION_OTHER),
							regionOtherKeyList, regionOtherList);
					getListFromJSONArr(object.getJSONArray(KEY_TYPE),
							typeKeyList, typeList);
					getListFromJSONArr(object.getJSONArray(KEY_ORDER),
							orderKeyList, orderList);
					getListFromJSONArr(object.getJSONArray(KEY_FILTER),
							filterKeyList, filterList);
				}
			}
		});
	}

	/**
	 * Each array element is expected to be an object whose first key is the server value and whose
	 * value is the label. For example, {"7":"North"} adds "7" to keyList and "North" to valueList.
	 * An element that throws a JSONException is logged and skipped in both lists, so they stay in
	 * step.
	 */
	private void getListFromJSONArr(JSONArray ja, List<String> keyList,
									List<String> valueList) {
		for (int i = 0; i < ja.length(); i++) {
			JSONObject item;
			try {
				item = ja.getJSONObject(i);
				Iterator<String> keys = item.keys();
				String key = keys.next();
				if (key != null) {
					keyList.add(key);
					valueList.add(item.getString(key));
				}
			} catch (JSONException e) {
				LogUtils.e(e.toString());
			}
		}
	}

	private void getWebData() {
		// A fresh first page always starts from base 0, dropping the base of the previous result
		// set.
		if (mPage == 1) {
			mBase = 0;
		}
		String region = "";
		// A region key is sent only once the other-region keys have loaded, and only when exactly
		// one side holds a chosen index.
		if (regionOtherKeyList.size() != 0) {
			if ((mRegionHotChosen == -1) && (mRegionOtherChosen >= 0)) {
				region = regionOtherKeyList.get(mRegionOtherChosen);
			} else if ((mRegionHotChosen >= 0) && (mRegionOtherChosen == -1)) {
				region = regionHotKeyList.get(mRegionHotChosen);
			}
		}
		String type = "0";
		// These bounds checks keep a chosen index from reading past a list that is empty or
		// shorter than expected. For example, index 0 with an empty typeKeyList sends "0".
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
		mRefreshLayout.setRefreshing(true);
		mWebBusiness.getBusinessList(mPage, mBase, region, type, order, filter,
				new WebResultCallBack() {
					@Override
					public void resultGot(int errCode, JSONObject dataObj, String message) throws JSONException {
						// Null here means the activity was destroyed and its views unbound before
						// the response arrived, so the result is dropped.
						if (mRefreshLayout == null) {
							return;
						}
						mRefreshLayout.setRefreshing(false);
						if (errCode == 0) {
							// Page 1 replaces the list, and later pages append to it.
							if (mPage == 1) {
								mBusinessList.clear();
							}
							BusinessListBean businessListBean = new Gson()
									.fromJson(dataObj.toString(), BusinessListBean.class);
							mBusinessList.addAll(businessListBean.dataList);
							mBase = businessListBean.base;
							mTotalPage = businessListBean.totalPage;
							mAdapter.notifyDataSetChanged();
							// The empty view appears only when page 1 returns no items. An empty
							// later page hides it and leaves the earlier items shown.
							mEmptyView.setVisibility(
									(mPage == 1)
											&& (businessListBean.dataList.size() == 0) ?
											View.VISIBLE : View.GONE);
						} else if (mPage > 1) {
							mPage--;
						}
					}
				});
	}



	@Override
	public void onResume() {
		AopInterceptor.agentOnResumeEvent(this);
		super.onResume();
		MobclickAgent.onEvent(getApplicationContext(), "BusinessFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulls the bound view fields. The pending web callback checks for this.
		ButterKnife.unbind(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		AopInterceptor.agentDispatchTouchEvent(this, ev);
		// While this status is true, the touch is consumed here and never reaches the activity's
		// views.
		if(AopInterceptor.getStartMarkStatus()){
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onPause() {
		AopInterceptor.agentOnPauseEvent(this);
		super.onPause();
	}
}
