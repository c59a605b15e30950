/*
 * Scroll view that forwards every scroll position change to one optional listener, passing the new
 * and old horizontal and vertical offsets.
 */
package love.cosmo.android.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义scrollview,有监听每次滑动的高度的方法
 */

public class CosmoScrollView extends ScrollView {
    private OnScrollListener mScrollListener = null;

    public CosmoScrollView(Context context) {
        super(context);
    }

    public CosmoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CosmoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops forwarding.
     */
    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        mScrollListener = mOnScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so its own scroll handling finishes before the listener sees
        // the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
