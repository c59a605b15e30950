/*
 * Scroll listener that calls its callback whenever a list or grid comes to rest with its final
 * item visible. Before the call it shows a toast reading either "all loaded" or "loading more",
 * chosen by isLoadLastPage, which the owner keeps up to date.
 */
package love.cosmo.android.ebook;

import android.widget.AbsListView;

import org.wordpress.android.util.ToastUtils;

public class AutoLoadMoreListener implements AbsListView.OnScrollListener {
    private AutoLoadCallBack mCallback;
    private int lastVisiblePosition = 0, lastVisiblePositionY = 0;
    /**
     * Set by the owner. It only changes the toast text, and the callback is still invoked, leaving
     * the owner to ignore the request.
     */
    public boolean isLoadLastPage;

    public AutoLoadMoreListener(AutoLoadCallBack mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        /**
         * 判断是否到底部
         * view.getLastVisiblePosition(); 获取可视的最后一个view的位置
         * view.getCount() ; 得到的adapter里Item个数
         */
        if (scrollState == SCROLL_STATE_IDLE) {
            // Positions are zero-based, so with 20 items the check passes only when position 19 is
            // visible.
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                ToastUtils.showToast(view.getContext(), isLoadLastPage ? "已加载全部" : "正在加载更多");
                mCallback.execute();
            }
            lastVisiblePosition = 0;
            lastVisiblePositionY = 0;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public interface AutoLoadCallBack {
        /**
         * 刷新回调
         */
        public void execute();
    }
}
