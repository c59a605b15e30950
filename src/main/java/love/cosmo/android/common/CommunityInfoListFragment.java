/*
 * Shows the current user's collected community articles in a paged list, with pull-to-refresh,
 * load-more on scroll and an empty state. onCreateView binds the views and wires the adapter and
 * listeners in initView, then fetches page 1. getCollectArticleTask posts base, page and user id
 * to the collect-list endpoint. On a zero status it rebuilds or extends mCommunityArticles and
 * stores the returned base and page count for the next request. Refresh resets the page to 1,
 * load-more advances it, and a failed request steps it back. Tapping a row opens that article's
 * detail screen by uuid.
 */
package love.cosmo.android.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import love.cosmo.android.main.MainActivity;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityInfoListFragment extends BaseFragment implements CommunityCollectAdapter.OnRecyclerViewItemClickListener {
    private static final String COLLECT_URL = "api/community/poster/collectList";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.my_collection_empty_view)
    View my_collection_empty_view;
    @Bind(R.id.empty_article_explorer_layout)
    LinearLayout empty_article_explorer_layout;
    @Bind(R.id.empty_article_text)
    TextView empty_article_text;
    /**
     * Page count reported by the server; it starts at 0, so load-more does nothing until a first
     * response arrives.
     */
    private long mArticleTotalPage;
    private long mArticlePage=1;
    /**
     * Value from the last successful response that is sent back with the next request; it is reset
     * to 0 whenever page 1 is requested.
     */
    private long mArticleBase;
    private List<CommunityArticle> mCommunityArticles;
    private CommunityCollectAdapter mAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_collention_cummunity, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        // The first fetch runs with mArticlePage at its initial value of 1, which also resets the
        // base.
        getCollectArticleTask();

        return rootView;
    }

    private void initView(){

        empty_article_text.setText("浏览社区");

        mCommunityArticles = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shares mCommunityArticles, so the callback only needs to change the list and
        // call notifyDataSetChanged.
        mAdapter = new CommunityCollectAdapter(mContext,mCommunityArticles);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemClickListener(this);

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack()  {
            @Override
            public void loadMore() {
                // Pages run from 1 to mArticleTotalPage; with 3 pages, scrolling loads 2 and then
                // 3, after which this check stops further requests.
                if (mArticlePage < mArticleTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mArticlePage++;
                    getCollectArticleTask();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the request reset the base and makes the success path
                // clear the list before adding.
                mArticlePage = 1L;
                getCollectArticleTask();
            }
        });
        empty_article_explorer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the main screen's current tab, then closes the hosting activity.
                MainActivity.setCurrentTab(2);
             getActivity().finish();
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }
    /**
     * Reads mArticlePage and mArticleBase when called, so callers set the page first.
     */
    private void getCollectArticleTask() {
        if (mArticlePage == 1) {
            mArticleBase = 0;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("base", String.valueOf(mArticleBase));
        requestParams.addBodyParameter("page", String.valueOf(mArticlePage));
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(requestParams, COLLECT_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                // ButterKnife.unbind in onDestroyView nulls the view fields, so a reply arriving
                // after that is dropped here.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);

                if (result != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0) {
                            // Page 1 replaces the list; later pages append to it.
                            if (mArticlePage == 1) {
                                mCommunityArticles.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                           CommunityArticle communityArticle;
                            JSONObject jo;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jo = jsonArray.getJSONObject(i);
                              communityArticle=new CommunityArticle(jo);
                                mCommunityArticles.add(communityArticle);
                            }

                            // The base and page count from this reply drive the next load-more
                            // request.
                            mArticleBase = jsonObject.getLong("base");
                            mArticleTotalPage = jsonObject.getLong("totalPage");


                            Log.d("###list###",mCommunityArticles.toString());
                            // Both branches refresh the adapter; only the empty view's visibility
                            // differs.
                            if (mCommunityArticles.size() > 0) {
                                my_collection_empty_view.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                my_collection_empty_view.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else  {
                            // A non-zero status shows the empty view and toasts the server's
                            // message, leaving the list as it was.
                            my_collection_empty_view.setVisibility(View.VISIBLE);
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
                // On network failure the spinner is stopped and a load-more page number is stepped
                // back. The list is left as it was.
                if (mArticlePage > 1) {
                    mArticlePage--;
                }
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The position is an index into mCommunityArticles, and the uuid is passed as a string extra.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
        intent.putExtra("uuid", "" + mCommunityArticles.get(position).getUuid());
        startActivity(intent);
    }
}
