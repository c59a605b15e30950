/*
 * Shows a paged grid of all ebooks from a server endpoint, loads the next page when the grid stops
 * at its last item, and restarts from page one on pull-to-refresh. onCreateView binds the views,
 * and initView wires the adapter and listeners around a list that the adapter shares.
 * getAllBookData posts the page and base values, appends each successful page to that list, and
 * then either advances mPage or marks the last page. A request counter makes callbacks from
 * superseded requests do nothing, whether they were replaced by a newer request or outlived the
 * view.
 */
package love.cosmo.android.ebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.MyGridView;
import love.cosmo.android.main.base.BaseFragment;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AllEBookFragment extends BaseFragment {


    MyGridView gvAllEBook;
    List<EBookBean.DataListBean> mDataListBean;
    /**
     * Next page to request. It starts at 1 and advances after each successful page until totalPage
     * is reached.
     */
    int mPage = 1;
    /**
     * Value taken from the server's last successful response and sent back with the next request;
     * refresh resets it to 0.
     */
    int mBase;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private EBookAdapter mEBookAdapter;
    /**
     * 当前是否正在加载数据
     */
    private boolean mIsLoading;
    /**
     * Incremented for each new request and when the view is destroyed. Callbacks compare the id
     * they captured with this value, and do nothing if the two differ.
     */
    private int mRequestId;
    /**
     * 是否加载到最后一页
     */
    private boolean mIsLoadLastPage;
    /**
     * Kept so that the last-page flag can be copied into the listener, which uses it to choose its
     * toast text.
     */
    private AutoLoadMoreListener mAutoLoadMoreListener;

    public AllEBookFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_ebook, container, false);
        ButterKnife.bind(this, view);

        initView();
        // Cleared so that a recreated view does not start out blocked by a last-page flag left
        // over from an earlier view.
        mIsLoadLastPage = false;
        getAllBookData();

        return view;
    }


    private void getAllBookData() {
        // Skips while a request is in flight or after the last page, but still stops the refresh
        // spinner so that a pull gesture does not leave it spinning.
        if (mIsLoading || mIsLoadLastPage) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        mIsLoading = true;
        // Example: id 3 is captured here, then a refresh starts request 4, so when the response
        // for 3 arrives it no longer matches and is dropped.
        final int requestId = ++mRequestId;
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.EBOOK_ALL);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("page", mPage + "");
        params.addBodyParameter("base", mBase + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (requestId != mRequestId) {
                    return;
                }
                LogUtils.e("全部result:" + result);
                mSwipeRefreshLayout.setRefreshing(false);
                EBookBean eBookBean = new Gson().fromJson(result, EBookBean.class);
                // Only status 0 is applied; any other status leaves the list and the paging state
                // unchanged.
                if (eBookBean.status == 0) {
                    mDataListBean.addAll(eBookBean.dataList);
                    mEBookAdapter.notifyDataSetChanged();
                    // With totalPage 3, the responses for pages 1 and 2 advance mPage. The
                    // response for page 3 sets the last-page flag instead, so later calls return
                    // early until a refresh.
                    if (mPage < eBookBean.totalPage) {
                        mPage++;
                    } else {
                        mIsLoadLastPage = true;
                        if (mAutoLoadMoreListener != null) {
                            mAutoLoadMoreListener.isLoadLastPage = true;
                        }
                    }
                    mBase = eBookBean.base;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the loading flag of the current request
                // is released.
                if (requestId != mRequestId) {
                    return;
                }
                mIsLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initView() {
        mDataListBean = new ArrayList<>();

        mEBookAdapter = new EBookAdapter(mContext, EBookAdapter.TYPE_ALL_EBOOK, mDataListBean);
        gvAllEBook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), EBookPreviewActivity.class);
                // Position i indexes the same list the adapter displays, so the tapped cell and
                // the item id always match.
                intent.putExtra("itemId", mDataListBean.get(i).ItemId);
                startActivity(intent);
            }
        });
        gvAllEBook.setAdapter(mEBookAdapter);
        mAutoLoadMoreListener = new AutoLoadMoreListener(new AutoLoadMoreListener.AutoLoadCallBack() {
            @Override
            public void execute() {
                getAllBookData();
            }
        });
        gvAllEBook.setOnScrollListener(mAutoLoadMoreListener);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to a fresh first load. mIsLoading is cleared so that the guard
                // lets the new request through even while an older one is pending, and the id bump
                // in getAllBookData makes the older response be ignored.
                mIsLoadLastPage = false;
                mBase = 0;
                mPage = 1;
                mIsLoading = false;
                mDataListBean.clear();
                mEBookAdapter.notifyDataSetChanged();
                getAllBookData();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Invalidates pending requests, so that their callbacks skip the swipe layout that unbind
        // is about to null.
        mRequestId++;
        mIsLoading = false;
        ButterKnife.unbind(this);
    }
}
