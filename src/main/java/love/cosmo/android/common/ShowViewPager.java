package love.cosmo.android.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import love.cosmo.android.utils.LogUtils;

/**
 * ViewPager for pages of zoomable pictures. A pinch that ends while the pager handles the touch
 * can make ViewPager throw IllegalArgumentException ("pointerIndex out of range"); here that
 * touch is dropped instead of crashing.
 */
public class ShowViewPager extends ViewPager {

    public ShowViewPager(Context context) {
        super(context);
    }

    public ShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils.e(e.toString());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils.e(e.toString());
            return false;
        }
    }
}
