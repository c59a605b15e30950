/*
 * initView hands one shared list to MyCouponAdapter. It adds a scroll listener that asks for more
 * when scrolling stops on the last row, and a pull-to-refresh handler that resets paging and
 * empties the list. Both paths call getMyCodeList, which posts page, base and the user uuid. Its
 * reply appends rows, moves to the next page or marks the last one, and keeps base for the next
 * request. mIsLoading and mRequestId keep one request in flight and discard replies from requests
 * that a refresh has replaced.
 */
package love.cosmo.android.ebook;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratador.analysis.AopInterceptor;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.global.Constants;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的阅读码: the reading codes of the logged-in user, page by page (pull to refresh, more at the
 * end of the list). PurchasedEBookFragment opens it with no extras.
 */
public class MyEBookCodeActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.srl_my_code)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rv_my_code)
    RecyclerView rvMyCode;

    private List<MyCouponBean.DataListBean> mDataList;
    private MyCouponAdapter mCouponAdapter;
    /**
     * This is the page number the next request asks for. It starts at 1, rises by one after each
     * reply that is not the last page, and a refresh sets it back to 1.
     */
    private int mPage = 1;
    /**
     * mBase is 0 until the first reply arrives. After that it holds the "base" value of the latest
     * reply and is sent back unchanged with the next page request.
     */
    private int mBase;
    private boolean mIsLoading;
    private boolean mIsLoadLastPage;
    /**
     * mRequestId is raised by each request. Each callback compares it with the id captured when
     * its own request was sent.
     */
    private int mRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ebook_code);
        ButterKnife.bind(this);
        initView();
        getMyCodeList();
    }

    private void initView() {
        tvTitle.setText("我的阅读码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter keeps this list instance; refresh clears it and loading appends to it.
        mDataList = new ArrayList<>();
        mCouponAdapter = new MyCouponAdapter(this, mDataList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMyCode.setLayoutManager(layoutManager);
        rvMyCode.setAdapter(mCouponAdapter);
        rvMyCode.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with 10 rows the last index is 9, so the next page is requested
                // when the list comes to rest with row 9 visible. With an empty list,
                // findLastVisibleItemPosition returns -1 (RecyclerView.NO_POSITION), which equals
                // 0 - 1, so an idle scroll also requests a page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() == mCouponAdapter.getItemCount() - 1) {
                    getMyCodeList();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                mBase = 0;
                mIsLoadLastPage = false;
                // mIsLoading is cleared so that a refresh can start a new request even while an
                // older one is still out. The new request raises mRequestId, so the older reply
                // and its onFinished are then ignored.
                mIsLoading = false;
                mDataList.clear();
                mCouponAdapter.notifyDataSetChanged();
                getMyCodeList();
            }
        });
    }

    /**
     * Loads the next page of codes. Returns early while a request is in flight or after the last
     * page; a status other than 0 shows the server's message.
     */
    private void getMyCodeList() {
        if (mIsLoading || mIsLoadLastPage) {
            // No request will run, so no onFinished will arrive to stop the refresh spinner; it is
            // stopped here.
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mIsLoading = true;
        // The id is held in a final local variable so that this request's callbacks can tell
        // whether a newer request has started since.
        final int requestId = ++mRequestId;
        RequestParams params = new RequestParams(Constants.EBOOK_COUPON_LIST);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(MyEBookCodeActivity.this, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
        params.addBodyParameter("page", mPage + "");
        params.addBodyParameter("base", mBase + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply from a replaced request is dropped so that its rows are not appended to
                // the list a refresh has just cleared.
                if (requestId != mRequestId) {
                    return;
                }
                LogUtils.e("我的阅读码:" + result);
                MyCouponBean myCouponBean = new Gson().fromJson(result, MyCouponBean.class);
                if (myCouponBean.status == 0) {
                    mDataList.addAll(myCouponBean.dataList);
                    mCouponAdapter.notifyDataSetChanged();
                    // For example, with totalPage 3, the replies to pages 1 and 2 raise mPage to 2
                    // and then 3. The reply to page 3 sets mIsLoadLastPage, so later scrolls
                    // return early until a refresh. If totalPage is 0, the first reply already
                    // marks the last page.
                    if (mPage < myCouponBean.totalPage) {
                        mPage++;
                    } else {
                        mIsLoadLastPage = true;
                    }
                    mBase = myCouponBean.base;
                } else {
                    ToastUtils.showToast(getApplicationContext(), myCouponBean.message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // onFinished also follows errors and cancellations, so a failed request still
                // clears mIsLoading and the spinner. That happens only when the request is still
                // the current one.
                if (requestId != mRequestId) {
                    return;
                }
                mIsLoading = false;
                // The reply can arrive after onDestroy, when unbind has already set the field to
                // null.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AopInterceptor.agentDispatchTouchEvent(this, ev);
        if (AopInterceptor.getStartMarkStatus()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        AopInterceptor.agentOnResumeEvent(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        AopInterceptor.agentOnPauseEvent(this);
        super.onPause();
    }
}
