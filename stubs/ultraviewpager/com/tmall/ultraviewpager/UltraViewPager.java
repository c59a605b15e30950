// Stand-in for UltraViewPager's UltraViewPager: a support ViewPager (so it is its own inner
// pager) that can show each page narrower than itself with the neighbours peeking in at the
// sides (multi-screen), give pages a width-to-height ratio when its own height is not fixed,
// and, once given an interval, move to the next page by itself (wrapping to the first) while it
// is on screen and not being touched.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UltraViewPager extends ViewPager {
    /** Pages scroll sideways; the only direction offered here. */
    public enum ScrollMode {
        HORIZONTAL
    }

    private int mAutoScrollInterval;
    private boolean mAttached;
    private boolean mTouching;
    private float mMultiScreen = 1f;
    private double mItemRatio;

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1 && !mTouching) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            schedule();
        }
    };

    public UltraViewPager(Context context) {
        super(context);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollMode(ScrollMode scrollMode) {
        // HORIZONTAL is a ViewPager's own direction: nothing to change.
    }

    /** The pager that holds the pages: this view itself. */
    public ViewPager getViewPager() {
        return this;
    }

    /** Share of the width each page takes (0 < ratio <= 1); the rest shows the neighbours. */
    public void setMultiScreen(float ratio) {
        if (ratio <= 0 || ratio > 1) {
            throw new IllegalArgumentException("ratio should be in (0, 1]");
        }
        mMultiScreen = ratio;
        setClipToPadding(ratio >= 1f);
        requestLayout();
    }

    /** Page width divided by page height, used when this view's height is not fixed. */
    public void setItemRatio(double ratio) {
        mItemRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int side = (int) (width * (1f - mMultiScreen) / 2f);
        if (getPaddingLeft() != side || getPaddingRight() != side) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        if (mItemRatio > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && width > 0) {
            int height = (int) ((width - 2 * side) / mItemRatio) + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Moves to the next page every intervalInMillis; 0 stops it. */
    public void setAutoScroll(int intervalInMillis) {
        mAutoScrollInterval = intervalInMillis;
        schedule();
    }

    private void schedule() {
        removeCallbacks(mAutoScroll);
        if (mAttached && mAutoScrollInterval > 0) {
            postDelayed(mAutoScroll, mAutoScrollInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        removeCallbacks(mAutoScroll);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }
}
