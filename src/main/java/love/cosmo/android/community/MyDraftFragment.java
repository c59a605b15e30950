/*
 * Fetches the user's drafts page by page into one list that MyDraftAdapter shares, attaches the
 * adapter at once and loads page 1 when the view is made. Refreshing, or a successful delete, sets
 * page back to 1 so the list is rebuilt; scrolling to the end loads the next page while page is
 * below totalPage. Each response sets base and totalPage for later requests and switches between
 * the list and the empty view, whose button starts CommunityCoverActivity.
 */
package love.cosmo.android.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import love.cosmo.android.entity.MyDraftBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the current user's saved article drafts with pull-to-refresh and scroll-to-load paging.
 * A row opens the draft in MyDraftEditorActivity; a confirmed long press deletes it.
 */
public class MyDraftFragment extends Fragment implements MyDraftAdapter.DraftDelectInterface {

    /**
     * DRAFT_LIST serves getDraftListTask and DELECT_DRAFT serves draftDelect; both are posted
     * together with the user's uuid.
     */
    private static final String DRAFT_LIST = "api/community/poster/draftList";
    private static final String DELECT_DRAFT = "api/community/poster/draftDelete";

    @Bind(R.id.community_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @Bind(R.id.tv_write_article)
    TextView tvWriteArticle;

    private MyDraftAdapter mMyDraftAdapter;
    /**
     * Passed to the adapter as the same object, so it is filled in place and the adapter is then
     * notified.
     */
    private List<MyDraftBean> mDraftBeanList;
    /**
     * Next page to ask for; it starts at 1, moves forward before a load-more request and moves
     * back when that request fails or is refused.
     */
    private long page = 1;
    /**
     * Sent with each request and replaced from each response; set to zero whenever page 1 is
     * requested.
     */
    private long base;
    /**
     * Stays 0 until the first response, so loadMore can't ask for more before then.
     */
    private long totalPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout file as CircleRankFragment; the binding here also requires tv_write_article,
        // so that id must be in it.
        View view = inflater.inflate(R.layout.fragment_topic_rank, container, false);
        ButterKnife.bind(this, view);
        mDraftBeanList = new ArrayList<>();
        initView();
        return view;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyDraftAdapter = new MyDraftAdapter(getContext(), mDraftBeanList);
        // Registers this fragment so the adapter's delete request arrives at draftDelect.
        mMyDraftAdapter.setDraftDelectInterface(this);
        mRecyclerView.setAdapter(mMyDraftAdapter);
        tvWriteArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CommunityCoverActivity.class));
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(getContext(), mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                if (page < totalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    page++;
                    getDraftListTask();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDraftListTask();
            }
        });
        // Runs after the listeners are set, so the first load uses page 1 and base 0.
        getDraftListTask();
    }

    private void getDraftListTask() {
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        requestParams.addBodyParameter("page", String.valueOf(page));
        requestParams.addBodyParameter("base", String.valueOf(base));
        WebUtils.getPostResultString(requestParams, DRAFT_LIST, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // A null field means ButterKnife.unbind already ran in onDestroyView, so the
                // response is ignored.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // Page 1 empties the list first, so a refresh or a reload after a delete
                        // doesn't duplicate rows.
                        if (page == 1) {
                            mDraftBeanList.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mDraftBeanList.add(new MyDraftBean(jsonArray.getJSONObject(i)));
                        }
                        // Example: a response with totalPage 2 lets one more scroll ask for page
                        // 2, after which page equals totalPage and loading stops.
                        base = jsonObject.getLong("base");
                        totalPage = jsonObject.getLong("totalPage");
                        mMyDraftAdapter.notifyDataSetChanged();
                        // Checked after the notify, so an empty result, including an empty page 1
                        // after the last draft is deleted, shows the empty view.
                        if (mDraftBeanList.size() == 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            clEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            clEmpty.setVisibility(View.GONE);
                        }
                    } else {
                        // A refused load-more request undoes its increment, so the same page is
                        // asked for again next time.
                        if (page > 1) {
                            page--;
                        }
                        CommonUtils.myToast(getContext(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Same undo for a network failure; page 1 stays 1.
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
    public void draftDelect(long id) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        requestParams.addBodyParameter("posterDraftId", String.valueOf(id));
        WebUtils.getPostResultString(requestParams, DELECT_DRAFT, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // getContext() is null once the fragment is detached, and the Toast below needs a
                // context.
                if (getContext() == null) {
                    return;
                }
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's message is shown whether or not the delete succeeded.
                    Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    if (jsonObject.getInt("status") == 0) {
                        // Reloading from page 1 rebuilds the list and resets base, so the deleted
                        // draft disappears.
                        page = 1;
                        getDraftListTask();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves the list as it was and shows nothing.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the null check in the list request's callback depends on this.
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
