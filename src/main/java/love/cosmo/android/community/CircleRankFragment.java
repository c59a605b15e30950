/*
 * Loads the circle ranking from the server page by page and splits it into the three header cards
 * and the rows of one CircleRankAdapter, which shares the two lists held here. Pull-to-refresh
 * restarts at page 1 and clears both lists; scrolling to the end asks for the next page while page
 * is below totalPage. Each response sets the base and totalPage used by later requests, and
 * decides whether the list or the empty view is visible.
 */
package love.cosmo.android.community;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratador.analysis.AopInterceptor;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CircleRankBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Circle ranking page. The first three circles of page 1 fill the adapter's header cards and the
 * rest, with later pages, go to the rows below it.
 */
public class CircleRankFragment extends Fragment {

    /**
     * Path on the server that WebUtils posts to; page, base and the user's uuid go in the body.
     */
    private static final String CIRCLE_RANK = "api/community/circle/list";

    @Bind(R.id.community_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.cl_empty)
    ConstraintLayout clEmpty;

    private CircleRankAdapter mCircleRankAdapter;
    /**
     * The adapter gets these two list objects, not copies, so this code changes them in place and
     * then calls notifyDataSetChanged.
     */
    private List<CircleRankBean> mTopThreeList;
    private List<CircleRankBean> mCircleList;
    /**
     * Page to request next; it starts at 1, is moved forward before a load-more request and is
     * moved back if that request fails.
     */
    private long page = 1;
    /**
     * Value returned with the last response and sent with the next page; reset to 0 whenever page
     * 1 is requested.
     */
    private long base;
    /**
     * Stays 0 until a response arrives, which keeps loadMore from asking for page 2 too early.
     */
    private long totalPage;

    public CircleRankFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_rank, container, false);
        ButterKnife.bind(this, view);
        // The lists exist before initView because the adapter is built there around them.
        mTopThreeList = new ArrayList<>();
        mCircleList = new ArrayList<>();
        initView();
        getCircleRankTask();
        return view;
    }

    private void initView() {
        clEmpty.setVisibility(View.GONE);
        // The header needs all three cards, so the list stays hidden until they have arrived.
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter goes on the list once the three head cards are in (see the answer below):
        // SwipeRefreshLayout lays its list out even while it is hidden, and binding the head needs
        // all three.
        mCircleRankAdapter = new CircleRankAdapter(getContext(), mTopThreeList, mCircleList);
        CommonUtils.setRecyclerViewLoadMoreCallBack(getContext(), mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Example: with totalPage 3, scrolling on page 2 asks for page 3, and on page 3
                // nothing happens.
                if (page < totalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    page++;
                    getCircleRankTask();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getCircleRankTask();
            }
        });
    }

    private void getCircleRankTask() {
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        requestParams.addBodyParameter("page", String.valueOf(page));
        requestParams.addBodyParameter("base", String.valueOf(base));
        WebUtils.getPostResultString(requestParams, CIRCLE_RANK, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // After onDestroyView, ButterKnife.unbind has nulled the view fields, so a late
                // response is dropped here.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // Page 1 replaces everything, which is how a refresh drops what was loaded
                        // before.
                        if (page == 1) {
                            mTopThreeList.clear();
                            mCircleList.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CircleRankBean bean = new CircleRankBean(jsonArray.getJSONObject(i));
                            // Example: page 1 brings 5 circles, so the first 3 become header cards
                            // and 2 become rows; all of page 2's items become rows because the
                            // header is already full.
                            if (mTopThreeList.size() < 3) {
                                mTopThreeList.add(bean);
                            } else {
                                mCircleList.add(bean);
                            }
                        }
                        base = jsonObject.getLong("base");
                        totalPage = jsonObject.getLong("totalPage");
                        // Fewer than three circles can't fill the header, so the empty view shows
                        // instead of the list.
                        if (mTopThreeList.size() < 3) {
                            clEmpty.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            clEmpty.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter is attached only on the first full response; later
                            // responses just refresh it.
                            if (mRecyclerView.getAdapter() == null) {
                                mRecyclerView.setAdapter(mCircleRankAdapter);
                            }
                        }
                        mCircleRankAdapter.notifyDataSetChanged();
                    } else {
                        CommonUtils.myToast(getContext(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Undoes the increment from loadMore so the next scroll asks for the same page
                // again; page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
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
