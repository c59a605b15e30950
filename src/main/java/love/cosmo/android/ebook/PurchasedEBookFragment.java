/*
 * Shows the user's purchased e-books in a grid, loaded page by page from a server list endpoint,
 * with pull-to-refresh and load-on-scroll. onCreateView binds the views, wires the listeners in
 * initView and starts the first request. Each page is appended to mDataListBeanList, which the
 * adapter shares, so every change to that list is followed by notifyDataSetChanged.
 * getMyPurchasedList is the one loader for all three triggers. The mIsLoading and mIsLoadLastPage
 * flags gate it, and mRequestId lets the callbacks of a superseded request be ignored.
 */
package love.cosmo.android.ebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.MyGridView;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.mine.login.MyRegisterActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PurchasedEBookFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The three view fields are set by the generated binder and are null again after
     * onDestroyView.
     */
    MyGridView gvPurchasedEBook;
    TextView tvCodeManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * This is the adapter's own backing list. It is only appended to on success or cleared on
     * refresh, and item clicks index it by grid position.
     */
    List<EBookBean.DataListBean> mDataListBeanList;
    private EBookAdapter mEBookAdapter;
    /**
     * This is the next page to request, starting at 1. It advances only after a successful
     * response when more pages remain.
     */
    int page = 1;
    /**
     * Holds the base value from the last successful response, which is sent back with each
     * request. It is reset to 0 on refresh.
     */
    int base = 0;
    /**
     * Set once the final page has arrived. It blocks further loads until a refresh clears it.
     */
    private boolean mIsLoadLastPage;
    private boolean mIsLoading;
    /**
     * Incremented for every request sent. Each callback compares its captured id against it so
     * that results of an older request are dropped.
     */
    private int mRequestId;
    private AutoLoadMoreListener mAutoLoadMoreListener;
    /**
     * Is false only when the view was created while logged out. setUserVisibleHint then performs
     * the deferred load the next time the page is shown.
     */
    boolean isLoaded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchased_ebook, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        // When logged out, the user is told to log in and isLoaded is cleared so that showing the
        // page later either opens login or loads.
        if (!AppUtils.isLoggedIn()) {
            ToastUtils.showToast(mContext, "登录才能查看已购哦~");
            isLoaded = false;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // If the view was created while logged in, there is nothing left to do here. A user
            // who is still logged out is sent to login with isLoaded left false, so the redirect
            // repeats on each later show until a load runs.
            if (isLoaded) {
                return;
            }
            if (!AppUtils.isLoggedIn()) {
                AppUtils.jumpToMyLoginActivity(getContext());
            } else {
                initData();
                isLoaded = true;
            }
        }
    }

    private void initView() {
        tvCodeManager.setOnClickListener(this);
        mDataListBeanList = new ArrayList<>();
        // The adapter is given the same list instance, so the later addAll and clear calls on
        // mDataListBeanList appear after notifyDataSetChanged.
        mEBookAdapter = new EBookAdapter(getContext(), 1, mDataListBeanList);
        gvPurchasedEBook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), EBookPreviewActivity.class);
                intent.putExtra("itemId", mDataListBeanList.get(position).ItemId);
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging to page 1 and base 0, empties the grid, and clears both
                // gate flags before loading. This means a new request starts even while an older
                // one is in flight; that older one's callbacks are then ignored through
                // mRequestId.
                page = 1;
                base = 0;
                mDataListBeanList.clear();
                mEBookAdapter.notifyDataSetChanged();
                mIsLoadLastPage = false;
                mIsLoading = false;
                getMyPurchasedList();
            }
        });
        gvPurchasedEBook.setAdapter(mEBookAdapter);
        // The scroll listener calls back into the same loader. Its own isLoadLastPage flag is set
        // in onSuccess when the final page arrives.
        mAutoLoadMoreListener = new AutoLoadMoreListener(new AutoLoadMoreListener.AutoLoadCallBack() {
            @Override
            public void execute() {
                getMyPurchasedList();
            }
        });
        gvPurchasedEBook.setOnScrollListener(mAutoLoadMoreListener);
    }

    private void initData() {
        getMyPurchasedList();
    }

    private void getMyPurchasedList() {
        // Only one request may run at a time, and none after the final page. When gated, the else
        // branch just stops the refresh indicator.
        if (!mIsLoading && !mIsLoadLastPage) {
            mIsLoading = true;
            // Suppose a refresh starts during a load: mRequestId becomes 2 while the first
            // request's callbacks still hold 1, so both its onSuccess and its onFinished return
            // early.
            final int requestId = ++mRequestId;
            RequestParams param = new RequestParams(love.cosmo.android.global.Constants.EBOOK_PURCHASED_LIST);
            param.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
            param.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
            // page and base go out as strings; base echoes the value from the previous response.
            param.addBodyParameter("page", "" + page);
            param.addBodyParameter("base", "" + base);
            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (requestId != mRequestId) {
                        return;
                    }
                    LogUtils.e("已购:" + result);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    EBookBean eBookBean = new Gson().fromJson(result, EBookBean.class);
                    // Only status 0 changes the list and paging. Any other status leaves
                    // everything as it was, apart from the stopped spinner.
                    if (eBookBean.status == 0) {
                        mDataListBeanList.addAll(eBookBean.dataList);
                        mEBookAdapter.notifyDataSetChanged();
                        // Say totalPage is 3: the responses to pages 1 and 2 move page to 2 and
                        // then 3, and the response to page 3 marks the last page. A totalPage of 0
                        // or 1 marks the last page at once.
                        if (page < eBookBean.totalPage) {
                            page++;
                        } else {
                            mIsLoadLastPage = true;
                            if (null != mAutoLoadMoreListener) {
                                mAutoLoadMoreListener.isLoadLastPage = true;
                            }
                        }
                        base = eBookBean.base;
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
                    // Only the current request may clear mIsLoading. A stale one finishing late
                    // must not unlock a newer request that is still in flight.
                    if (requestId != mRequestId) {
                        return;
                    }
                    mIsLoading = false;
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvCodeManager) {
            // Logged-out users are sent to the registration screen instead of the code list.
            if (!AppUtils.isLoggedIn()) {
                Intent intent = new Intent(mContext, MyRegisterActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, MyEBookCodeActivity.class);
                startActivity(intent);
            }

        }
    }
}
