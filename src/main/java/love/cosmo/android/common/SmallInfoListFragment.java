/*
 * Shows a paged list of posters with pull-to-refresh and scroll-to-load-more. When a user is
 * logged in and no user uuid was passed in the arguments, it fetches that logged-in user's
 * collection; otherwise it fetches the poster list for the passed uuid. Both paths share mPage,
 * mBase and mTotalPage: getWebData resets them for page 1, each successful response appends rows
 * and stores the server's total and cursor, and a failed later page rolls mPage back. initView
 * must run after onCreateView has built the list and adapter, because its listeners call
 * getWebData.
 */
package love.cosmo.android.common;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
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

public class SmallInfoListFragment extends BaseFragment {

    /**
     * Filled by the view binder; they become null on unbind, and the web callbacks check for that
     * because a response can arrive afterwards.
     */
    @Bind(R.id.my_collection_refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.my_collection_recycler) RecyclerView mRecyclerView;
    @Bind(R.id.my_collection_empty_view) View mEmptyView;
    @Bind(R.id.empty_article_explorer_layout) View mEmptyExplorerView;

    /**
     * The adapter is built on this same list object, and the code only clears or appends to it,
     * then calls notifyDataSetChanged.
     */
    private List<Poster> mPosterList;
    private MyCollectionRecyclerAdapter mAdapter;

    /**
     * An empty or missing value, with a logged-in user, selects the collection request.
     */
    private String mUserUuid;
    /**
     * One-based page number of the latest request; load-more raises it and a failure lowers it
     * again.
     */
    private long mPage;
    /**
     * Cursor returned by the server with each page and sent back with the next request; reset to 0
     * for page 1.
     */
    private long mBase;
    /**
     * Page count from the last successful response; it stays 0 until then, so load-more does
     * nothing before the first answer.
     */
    private long mTotalPage;
    private WebHome mWebHome;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_my_collection, container, false);
        ButterKnife.bind(this, rootView);

        // Arguments must be set; a null bundle throws on the next line.
        Bundle bundle = getArguments();
        mUserUuid = bundle.getString("key_intent_user_uuid");
        mPosterList = new ArrayList<>();
        mAdapter = new MyCollectionRecyclerAdapter(mContext, mPosterList);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mWebHome = new WebHome(mContext);

        // The first request goes out before initView attaches the refresh and load-more listeners.
        mPage = 1;
        getWebData();
        initView();
        return rootView;
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getWebData();
            }
        });
        // Example: after page 2 of 3, a scroll moves to page 3 and fetches it; at page 3 of 3 the
        // check fails and nothing is sent.
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getWebData();
                }
            }
        });

        // Closes the host activity and switches the main screen to tab 0.
        mEmptyExplorerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                MainActivity.setCurrentTab(0);
            }
        });
    }

    private void getWebData() {
        // Page 1 restarts from cursor 0 and drops old rows, so a refresh replaces the list rather
        // than appending.
        if (mPage == 1) {
            mBase = 0;
            mPosterList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Chooses the request: collection of the current user, or the poster list for mUserUuid.
        if (AppUtils.isLoggedIn() && TextUtils.isEmpty(mUserUuid)) {
            mWebHome.getCollectionPosterList(CosmoApp.getInstance().getCurrentUser().getUuid(), mPage, mBase, new WebResultCallBack() {
                @Override
                public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                    // The fragment's views may already be unbound when the response arrives.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    // On success the rows are appended to whatever earlier pages already hold.
                    if (status == 0) {
                        JSONArray ja = dataObj.getJSONArray("dataList");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            Poster bean = new Poster(jo);
                            mPosterList.add(bean);
                        }
                        // The total bounds the load-more check, and base becomes the cursor for
                        // the next page.
                        mTotalPage = dataObj.getLong("totalPage");
                        mBase = dataObj.getLong("base");
                        mAdapter.notifyDataSetChanged();

                        // Stops before the visibility changes below if the views are gone.
                        if (mEmptyView == null) {
                            return;
                        }
                        // The empty state shows only when page 1 returned no rows; in this mode
                        // the explorer button is shown with it.
                        if(mPage == 1 && mPosterList.size() == 0){
                            mEmptyView.setVisibility(View.VISIBLE);
                            mEmptyExplorerView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                        else {
                            mEmptyView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (mPage > 1) {
                        // Undoes the load-more increment so the next scroll requests the same page
                        // again; e.g. moving from page 2 to 3 and failing leaves mPage at 2.
                        mPage--;
                    }
                }
            });
        } else {
            // Same handling as the collection branch, except that an empty first page keeps the
            // explorer button hidden.
            mWebHome.getUserPosterList(mUserUuid, mPage, mBase, 2, new WebResultCallBack() {
                @Override
                public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    if (status == 0) {
                        JSONArray ja = dataObj.getJSONArray("dataList");

                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            Poster bean = new Poster(jo);
                            mPosterList.add(bean);
                        }
                        mTotalPage = dataObj.getLong("totalPage");
                        mBase = dataObj.getLong("base");
                        mAdapter.notifyDataSetChanged();

                        if (mEmptyView == null) {
                            return;
                        }
                        if(mPage == 1 && mPosterList.size() == 0){
                            mEmptyView.setVisibility(View.VISIBLE);
                            mEmptyExplorerView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                        else {
                            mEmptyView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (mPage > 1) {
                        mPage--;
                    }
                }
            });
        }
    }

}
