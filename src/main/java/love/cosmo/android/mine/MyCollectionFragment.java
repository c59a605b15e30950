/*
 * Shows the logged-in user's collected posters as a paged list with pull-to-refresh and
 * scroll-to-load-more. onCreateView binds the views, builds the list and adapter, and starts the
 * page-1 load. Refresh resets mPage to 1, and load-more advances it while it is below mTotalPage;
 * both then call getWebData. The callback appends posters, stores totalPage and base, and switches
 * between the empty view and the refresh layout.
 */
package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.MainActivity;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.mine.adapter.MyCollectionRecyclerAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebHome;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionFragment extends BaseFragment{

    public MyCollectionFragment() {
	}

    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    View mEmptyView;
    View mEmptyExplorerView;
    private List<Poster> mPosterList;
    private MyCollectionRecyclerAdapter mAdapter;
    /**
     * One-based page asked for next; set to 1 on create and on refresh.
     */
    private long mPage;
    /**
     * Page count from the last successful answer; it stays 0 until one arrives, so load-more does
     * nothing before then.
     */
    private long mTotalPage;
    /**
     * Value the server returns with each page and expects back with the next request; reset to 0
     * for page 1.
     */
    private long mBase;
    private WebHome mWebHome;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_collection, container, false);
		ButterKnife.bind(this, rootView);
		mPosterList = new ArrayList<>();
		mAdapter = new MyCollectionRecyclerAdapter(mContext, mPosterList);
		mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
		mRecyclerView.setAdapter(mAdapter);
		mWebHome = new WebHome(mContext);
		mPage=1;
		getWebData();
		
		initView();
		return rootView;
	}
	
	private void initView() {
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mPage=1;
				getWebData();
			}
		});
		//加载更多
		CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, 
				new RecyclerLoadMoreCallBack() {
			@Override
			public void loadMore() {
				// With mTotalPage 3, pages 2 and 3 are fetched, and at page 3 the guard stops
				// further requests.
				if (mPage < mTotalPage) {
					CommonUtils.myToast(mContext, R.string.loading);
					mPage++;
					getWebData();
				}
			}
		});
		//去发现新内容吧
		mEmptyExplorerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closes the host activity and switches the main screen's tab to index 0.
				getActivity().finish();
				MainActivity.setCurrentTab(0);
			}
		});
	}
	
	/**获取数据*/
	private void getWebData() {
		// The list is emptied before the request goes out, so page-1 results never append to
		// earlier items.
		if(mPage==1) {
			mBase=0;
			mPosterList.clear();
			mAdapter.notifyDataSetChanged();
		}
		// Without a login no request is made; only the refresh spinner is stopped.
		if(AppUtils.isLoggedIn()) {
			mWebHome.getCollectionPosterList(CosmoApp.getInstance().getCurrentUser().getUuid(), mPage, mBase, 
					new WebResultCallBack() {
				@Override
				public void resultGot(int status, JSONObject dataObj, String msg)
						throws JSONException {
					mRefreshLayout.setRefreshing(false);
					if(status==0) {
						JSONArray ja=dataObj.getJSONArray("dataList");
						for(int i=0;i<ja.length();i++) {
							mPosterList.add(new Poster(ja.getJSONObject(i)));
						}
						mTotalPage=dataObj.getLong("totalPage");
						mBase=dataObj.getLong("base");
						mAdapter.notifyDataSetChanged();
						// The empty view replaces the list only when page 1 comes back with
						// nothing; an empty later page keeps the list shown.
						if(mPage==1 && mPosterList.size()==0) {
							mEmptyView.setVisibility(View.VISIBLE);
							mRefreshLayout.setVisibility(View.GONE);
						} else {
							mEmptyView.setVisibility(View.GONE);
							mRefreshLayout.setVisibility(View.VISIBLE);
						}
					} else if (mPage > 1) {
						mPage--;
					}
				}
			});
		} else {
			mRefreshLayout.setRefreshing(false);
		}
	}

}
