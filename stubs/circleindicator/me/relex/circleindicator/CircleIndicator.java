// Stand-in for CircleIndicator's CircleIndicator: a centred row of dots, one per page of a
// ViewPager, the current page's dot opaque and larger. It follows page changes and changes of
// the pager's page count.
package me.relex.circleindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class CircleIndicator extends LinearLayout {
    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            createIndicators();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    /**
     * In this stub the attrs reach only LinearLayout: the library's own ci_ attributes are not
     * read, so the dots are always plain white 5dp ovals with 5dp margins and no animation. The
     * library takes the dot size, margin, drawable and animator from those attributes.
     */
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.removeOnPageChangeListener(mPageListener);
            viewPager.addOnPageChangeListener(mPageListener);
            try {
                viewPager.getAdapter().unregisterDataSetObserver(mAdapterObserver);
            } catch (IllegalStateException notRegistered) {
                // first time
            }
            viewPager.getAdapter().registerDataSetObserver(mAdapterObserver);
            createIndicators();
        }
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void createIndicators() {
        removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(dp(5), dp(5));
            lp.leftMargin = dp(5);
            lp.rightMargin = dp(5);
            addView(dot, lp);
        }
        select(mViewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean current = i == position;
            dot.setAlpha(current ? 1f : 0.5f);
            LayoutParams lp = (LayoutParams) dot.getLayoutParams();
            lp.width = lp.height = current ? dp(7) : dp(5);
            dot.setLayoutParams(lp);
        }
    }
}
