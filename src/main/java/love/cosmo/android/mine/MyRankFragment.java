/*
 * Lists ranked users in a paged, pull-to-refresh recycler view for the type given in its
 * arguments. onCreateView reads the type, builds an adapter over a shared user list, loads page 1,
 * then sets up refresh and load-more. getWebData asks WebUser for a page with the last base value.
 * A successful reply replaces the list on page 1 or appends to it on later pages, then stores the
 * new base and a capped page count. A counter raised on each first-page load drops replies from
 * older loads.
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
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.mine.adapter.MyRankRecyclerAdapter;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRankFragment extends BaseFragment {

    /**
     * Argument key for the rank type; when the key is absent, TYPE_POPULAR is used.
     */
    public static final String KEY_INTENT_TYPE = "key_intent_type";
    public static final int TYPE_POPULAR = 1;
    public static final int TYPE_AIMI = 2;

    SwipeRefreshLayout mRefreshLaytout;
    RecyclerView mRecyclerView;
    private MyRankRecyclerAdapter mAdapter;

    private WebUser mWebUser;
    /**
     * Base value from the last reply, sent with the next page request and reset to 0 for page 1.
     */
    private long mBase;
    private long mPage;
    private long mTotalPage;
    private int mRequestId;
    private List<User> mUserList;
    private int mType;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_rank, container, false);
        ButterKnife.bind(this, root);

        // The fragment must be created with an arguments bundle, because getArguments() is read
        // directly here.
        mType = getArguments().getInt(KEY_INTENT_TYPE,TYPE_POPULAR);
        mUserList = new ArrayList<>();
        mAdapter = new MyRankRecyclerAdapter(mContext,mUserList,mType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        mWebUser = new WebUser(mContext);
        mPage = 1;
        getWebData();
        initView();
        return root;
    }

    private void initView() {
        mRefreshLaytout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getWebData();
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // E.g. with mTotalPage 10 and mPage 10, no further page is requested.
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext,R.string.loading);
                    mPage++;
                    getWebData();
                }
            }
        });
    }

    private void getWebData() {
        if (mPage == 1) {
            mBase = 0;
        }
        // A first-page load outdates every answer still on its way; later pages share its number.
        final int requestSeq = mPage == 1 ? ++mRequestId : mRequestId;
        mWebUser.getUserRecommandList(mPage, mBase, 1, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // Replies from a load that a newer first-page load has replaced are dropped before
                // they touch the list.
                if (requestSeq != mRequestId) {
                    return;
                }
                mRefreshLaytout.setRefreshing(false);
                if (status == 0) {
                    // The list is cleared only once the reply arrives, so old rows stay visible
                    // during a refresh.
                    if (mPage == 1) {
                        mUserList.clear();
                    }
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for(int i = 0; i < ja.length(); i++) {
                        mUserList.add(new User(ja.getJSONObject(i)));
                    }
                    mBase = dataObj.getLong("base");
                    // The page count is capped at 10; a reply saying 25 pages still stops
                    // load-more after page 10.
                    mTotalPage = Math.min(10,dataObj.getLong("totalPage"));
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }
}
