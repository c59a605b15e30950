/*
 * Shows the current user's posted articles as a paged list with pull-to-refresh, load-more and
 * delete. onCreateView binds the views and calls initView, which wires the adapter and listeners
 * and fires the first request. getPublishArticleListask posts the user id, page and base, and its
 * callback replaces or appends to mArticleBeanList and switches between the list and the empty
 * view. Deletes arrive from the adapter through delectArticle, go to the server in
 * delectArticleTask, and on success reload from page 1; page, base and totalPage carry the paging
 * state between requests.
 */
package love.cosmo.android.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.AopInterceptor;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MyArticleBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyArticleFragment extends Fragment implements MyArticleAdapter.DelectArticleInterface{

    private static final String PUBLIST_ARTICLE = "api/community/poster/myList";
    private static final String DELECT_ARTICLE = "api/community/poster/delete";
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ConstraintLayout clEmpty;
    TextView tvWriteArticle;

    private MyArticleAdapter mMyArticleAdapter;
    private List<MyArticleBean> mArticleBeanList;
    /**
     * 1-based page number sent with the next list request; reset to 1 by refresh and after a
     * delete, and incremented by load-more.
     */
    private long page = 1;
    /**
     * Value returned by the server with each page and sent back with the next request; forced to 0
     * whenever page 1 is requested.
     */
    private long base;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so load-more
     * does nothing before then.
     */
    private long totalPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_rank, container, false);
        ButterKnife.bind(this, view);
        Log.e("@@@uuId@@@", AppUtils.getUuid(getContext()));
        // The list must exist before initView, which hands this same instance to the adapter;
        // later responses change it in place rather than replacing it.
        mArticleBeanList = new ArrayList<>();
        initView();
        return view;
    }

    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyArticleAdapter = new MyArticleAdapter(getContext(),mArticleBeanList);
        mRecyclerView.setAdapter(mMyArticleAdapter);
        mMyArticleAdapter.setDelectArticleInterface(MyArticleFragment.this);
        tvWriteArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),CommunityCoverActivity.class);
                startActivity(intent);
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(getContext(), mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Requests the next page only while pages remain: with totalPage 3, scrolling
                // loads page 2 and then 3, after which page < totalPage is false and nothing more
                // is requested.
                if (page < totalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    page++;
                    MyArticleFragment.this.getPublishArticleListask();
                }
            }
        });
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                MyArticleFragment.this.getPublishArticleListask();
            }
        });
        // Initial load of page 1, issued once all listeners are in place.
        getPublishArticleListask();
    }

    private void getPublishArticleListask() {
        // A first-page request always sends base 0; later pages send whatever base the previous
        // response returned.
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        requestParams.addBodyParameter("page",String.valueOf(page));
        requestParams.addBodyParameter("base",String.valueOf(base));
        requestParams.addBodyParameter("longShort","1");
        WebUtils.getPostResultString(requestParams,PUBLIST_ARTICLE, new RequestCallBack() {

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // onDestroyView unbinds and nulls the views, so a response that arrives after the
                // view is gone is dropped here.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        // Only status 0 updates the list; any other status, or a JSON parse error,
                        // leaves the list and paging fields as they were.
                        if (status == 0) {
                            // Page 1 replaces the contents and later pages append, so a refresh
                            // shows only the fresh results.
                            if (page == 1) {
                                mArticleBeanList.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joItem = jsonArray.getJSONObject(i);
                                MyArticleBean bean = new MyArticleBean(joItem);
                                mArticleBeanList.add(bean);
                            }
                            Log.d("@@@@", mArticleBeanList.toString());
                            // If either key is missing, the JSONException skips the adapter
                            // refresh and visibility update below, even though the parsed items
                            // are already in the list.
                            base = jsonObject.getLong("base");
                            totalPage = jsonObject.getLong("totalPage");
                            //刷新界面
                            mMyArticleAdapter.notifyDataSetChanged();
                            // With no items at all, the list is replaced by the empty view, whose
                            // button opens CommunityCoverActivity.
                            if (mArticleBeanList.size() == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                clEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                clEmpty.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed request only stops the refresh spinner, and only while the view is
                // still bound.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Posts the delete under the current user's id; the id passed in is sent as posterUuid.
     */
    public void delectArticleTask(String postionId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        requestParams.addBodyParameter("posterUuid",postionId);

        WebUtils.getPostResultString(requestParams,DELECT_ARTICLE, new RequestCallBack() {

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // A detached fragment has no context for the toast or the reload, so the result is
                // ignored.
                if (getContext() == null) {
                    return;
                }
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        // Both outcomes toast the server's message; only status 0 triggers the
                        // reload.
                        if (status == 0) {
                            Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            // After a successful delete the list is requested again from page 1.
                            page = 1;
                            getPublishArticleListask();
                        } else {
                            Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures on delete show the error message.
            @Override
            public void onFailure(HttpException error, String msg) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the request callbacks check before they touch any
        // view.
        ButterKnife.unbind(this);
    }

    @Override
    public void delectArticle(String postion) {
        MyArticleFragment.this.delectArticleTask(postion);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to AopInterceptor after the superclass has handled it; onResume and
        // setUserVisibleHint forward their events the same way.
        AopInterceptor.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AopInterceptor.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
