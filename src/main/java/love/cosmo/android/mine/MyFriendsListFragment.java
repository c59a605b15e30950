/*
 * Lists the current user's followed users or fans, chosen by the INTENT_TYPE argument, in a
 * vertical list filled page by page from WebUser. getWebData picks the endpoint and stamps each
 * request with a sequence number so answers outdated by a newer first-page load are dropped;
 * showData then appends rows or, when the first page is empty, swaps the list for an empty view.
 * Pull-to-refresh restarts at page 1, and scrolling to the end asks for the next page while mPage
 * is below mTotalPage.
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
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.mine.adapter.MyFriendsRecyclerAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendsListFragment extends BaseFragment {
    public static final String INTENT_TYPE = "intent_type";

    private WebUser mWebUser;
    private User mUser;
    private int mType;                                     // 1为关注
    // 2为粉丝
    private long mBase;
    private long mPage;
    private long mTotalPage;
    /**
     * Sequence number of the latest first-page load, compared in every callback.
     */
    private int mRequestId;

    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    View mEmptyView;
    View mEmptyFollowView;

    private List<User> mUserList;
    private MyFriendsRecyclerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_friends_list, container, false);
        ButterKnife.bind(this, rootView);

        // The empty view stays hidden until a first page comes back with no rows.
        mEmptyView.setVisibility(View.GONE);

        // getArguments() is used without a null check, so this fragment must be created with an
        // arguments bundle.
        mType = getArguments().getInt(INTENT_TYPE, MyFriendsListActivity.TYPE_FROM_FOCUS);

        mUserList = new ArrayList<>();
        mAdapter = new MyFriendsRecyclerAdapter(mContext, mUserList, mType);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

        mWebUser = new WebUser(mContext);
        // Both list requests send this user's uuid.
        mUser = CosmoApp.getInstance().getCurrentUser();
        mPage = 1;

        initView();
        getWebData();

        return rootView;
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新从第一页重新加载
                mPage = 1;
                getWebData();
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Example: before any answer mTotalPage is 0, so nothing loads; after an answer
                // with totalPage 4, pages 2 to 4 are requested one at a time.
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getWebData();
                }
            }
        });
    }

    /**
     * 从网上获取数据
     */
    private void getWebData() {
        if (mPage == 1) {
            mBase = 0;
        }
        // A first-page load outdates every answer still on its way; later pages share its number.
        final int requestSeq = mPage == 1 ? ++mRequestId : mRequestId;

        // Any type other than the two constants sends no request.
        if (mType == MyFriendsListActivity.TYPE_FROM_FOCUS) {
            // 关注
            mWebUser.getFocusUserList(mUser.getUuid(), mBase, mPage, new WebResultCallBack() {
                @Override
                public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                    // Example: the first load takes number 1 and a refresh takes 2; when the
                    // slower answer to request 1 arrives, mRequestId is already 2, so it is
                    // ignored.
                    if (requestSeq != mRequestId) {
                        return;
                    }
                    // The refresh indicator stops whatever the status is. A non-zero status leaves
                    // the list unchanged, and a failed later page is asked again on the next scroll.
                    mRefreshLayout.setRefreshing(false);
                    if (status == 0) {
                        showData(dataObj);
                    } else if (mPage > 1) {
                        mPage--;
                    }
                }
            });
        } else if (mType == MyFriendsListActivity.TYPE_FROM_FANS) {
            // 粉丝
            mWebUser.getFansUserList(mUser.getUuid(), mBase, mPage, new WebResultCallBack() {
                @Override
                public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                    // Same check and handling as the following branch.
                    if (requestSeq != mRequestId) {
                        return;
                    }
                    mRefreshLayout.setRefreshing(false);
                    if (status == 0) {
                        showData(dataObj);
                    } else if (mPage > 1) {
                        mPage--;
                    }
                }
            });
        }
    }

    /**
     * 数据处理
     *
     * @param dataObj json数据
     * @throws JSONException JSON异常
     */
    private void showData(JSONObject dataObj) throws JSONException {
        // The list is cleared only when the new first page arrives, so old rows stay visible while
        // a refresh is in flight.
        if (mPage == 1) {
            mUserList.clear();
        }

        final JSONArray ja = dataObj.getJSONArray("dataList");
        // Only an empty first page shows the empty view; an empty later page just adds nothing.
        // For followed users the follow view is shown and opens AppUtils.jumpToMyPopulariActivity
        // when clicked; for fans it is hidden.
        if (ja.length() == 0 && mPage == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            if (mType == MyFriendsListActivity.TYPE_FROM_FOCUS) {
                mEmptyFollowView.setVisibility(View.VISIBLE);
                mEmptyFollowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.jumpToMyPopulariActivity(mContext);
                    }
                });
            } else {
                mEmptyFollowView.setVisibility(View.GONE);
            }
        } else {
            // A non-empty page restores the list and hides both empty views, undoing an earlier
            // empty state.
            mRefreshLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mEmptyFollowView.setVisibility(View.GONE);
            for (int i = 0; i < ja.length(); i++) {
                mUserList.add(new User(ja.getJSONObject(i)));
            }
        }

        // Base and total page count are taken from every successful answer, including an empty
        // one.
        mBase = dataObj.getLong("base");
        mTotalPage = dataObj.getLong("totalPage");

        mAdapter.notifyDataSetChanged();
    }
}
