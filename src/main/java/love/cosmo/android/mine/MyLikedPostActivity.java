/*
 * Loads the user's liked or posted community articles into a RecyclerView through
 * CommunityCollectAdapter, one page at a time. onCreate sets the title from the type, wires up the
 * adapter, the scroll load-more callback and the refresh listener, then asks for page 1.
 * getPostList sends the user's uuid, the page and the base, and its callback replaces or appends
 * rows, then stores base and totalPage for the next call. The callbacks share mPage, mBase,
 * mTotalPage and mRequestId, and a later page's number is rolled back when the server refuses it
 * or the request fails.
 */
package love.cosmo.android.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.CommunityCollectAdapter;
import love.cosmo.android.community.CommunityDetailActivity;
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The community posts the user liked (extra "type" 0, the default) or posted (type 1), in pages,
 * with pull-to-refresh and load-more. A tap opens the post.
 */
public class MyLikedPostActivity extends BaseUIActivity implements CommunityCollectAdapter.OnRecyclerViewItemClickListener {

    /**
     * Values of the "type" intent extra, which choose both the title and the endpoint.
     */
    public static final int TYPE_LIKED = 0;
    public static final int TYPE_POSTED = 1;

    /**
     * POSTED_URL is used only for TYPE_POSTED; every other type, not only 0, uses LIKED_URL.
     */
    private static final String LIKED_URL = "api/community/poster/praiseList";
    private static final String POSTED_URL = "api/community/poster/myList";

    @Bind(R.id.my_liked_post_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.my_liked_post_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.my_liked_post_empty_view)
    View mEmptyView;

    private int mType;
    private List<CommunityArticle> mArticleList;
    private CommunityCollectAdapter mAdapter;
    /**
     * Pages start at 1; page 1 also means the answer replaces the list.
     */
    private long mPage = 1;
    /**
     * Value the server returns with each page, sent back with the next request; it is reset to 0
     * before every page-1 request.
     */
    private long mBase;
    /**
     * Page count from the last successful answer; it stays 0 until the first one arrives.
     */
    private long mTotalPage;
    /**
     * Counter raised by each page-1 request; a callback whose captured number no longer matches
     * drops its answer.
     */
    private int mRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_liked_post);
        ButterKnife.bind(this);

        // Any value other than TYPE_POSTED counts as liked, here and in getPostList.
        mType = getIntent().getIntExtra("type", TYPE_LIKED);
        setMyTitle(mType == TYPE_POSTED ? "我发布的" : "我赞过的");

        mArticleList = new ArrayList<>();
        // The adapter is given this same list, so rows are changed in place and then
        // notifyDataSetChanged is called.
        mAdapter = new CommunityCollectAdapter(mContext, mArticleList);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // totalPage is 0 until the first answer, so nothing more is asked before then.
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    // mPage is raised before the request so that getPostList sends the next page;
                    // a refused or failed answer lowers it again.
                    mPage++;
                    getPostList();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes getPostList reset the base and take a new request
                // number, so an unfinished load-more is ignored.
                mPage = 1;
                getPostList();
            }
        });
        getPostList();
    }

    private void getPostList() {
        if (mPage == 1) {
            mBase = 0;
        }
        // A first-page load outdates every answer still on its way; later pages share its number.
        final int requestSeq = mPage == 1 ? ++mRequestId : mRequestId;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("page", String.valueOf(mPage));
        requestParams.addBodyParameter("base", String.valueOf(mBase));
        WebUtils.getPostResultString(requestParams, mType == TYPE_POSTED ? POSTED_URL : LIKED_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // Example: a load-more for page 3 captured number 1, then a refresh made
                // mRequestId 2, so page 3's late answer stops here and leaves the list and spinner
                // as they are.
                if (isFinishing() || requestSeq != mRequestId) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 means the page arrived; any other status shows the server's message
                    // instead.
                    if (jsonObject.getInt("status") == 0) {
                        // Cleared only once page 1 is back, so the old rows stay during a refresh.
                        if (mPage == 1) {
                            mArticleList.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mArticleList.add(new CommunityArticle(jsonArray.getJSONObject(i)));
                        }
                        // These two values from this answer decide whether the next scroll asks
                        // for another page and which base it sends.
                        mBase = jsonObject.getLong("base");
                        mTotalPage = jsonObject.getLong("totalPage");
                        mAdapter.notifyDataSetChanged();
                        // The empty view shows only when the list ends up with no rows, for
                        // example when page 1 comes back with an empty dataList.
                        mEmptyView.setVisibility(mArticleList.size() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        CommonUtils.myToast(mContext, jsonObject.getString("message"));
                        // A refused later page is rolled back so the next scroll asks for it
                        // again; page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                } catch (JSONException e) {
                    // A malformed answer is only logged; the page number is not rolled back on
                    // this path.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The spinner stops and the list stays; a failed later page is asked again on the
                // next scroll.
                if (!isFinishing() && requestSeq == mRequestId) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (mPage > 1) {
                        mPage--;
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
        // Concatenating with "" turns the uuid into a string, so a null becomes the text "null".
        intent.putExtra("uuid", "" + mArticleList.get(position).getUuid());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the generated binder's unbind, which nulls the three view fields.
        ButterKnife.unbind(this);
    }
}
