// Stand-in for MagicIndicator's FragmentContainerHelper: drives indicators without a pager
// scroll of their own, by animating a fake scroll from the old index to the new one.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public FragmentContainerHelper(MagicIndicator... magicIndicators) {
        for (MagicIndicator m : magicIndicators) {
            mMagicIndicators.add(m);
        }
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    public void handlePageSelected(int selectedIndex) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        final int from = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        dispatchState(ViewPager.SCROLL_STATE_SETTLING);
        for (MagicIndicator m : mMagicIndicators) {
            m.onPageSelected(selectedIndex);
        }
        mScrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mScrollAnimator.setDuration(mDuration);
        mScrollAnimator.setInterpolator(mInterpolator);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                int position = (int) Math.floor(value);
                float offset = value - position;
                for (MagicIndicator m : mMagicIndicators) {
                    m.onPageScrolled(position, offset, 0);
                }
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (MagicIndicator m : mMagicIndicators) {
                    m.onPageScrolled(mLastSelectedIndex, 0f, 0);
                }
                dispatchState(ViewPager.SCROLL_STATE_IDLE);
                mScrollAnimator = null;
            }
        });
        mScrollAnimator.start();
    }

    private void dispatchState(int state) {
        for (MagicIndicator m : mMagicIndicators) {
            m.onPageScrollStateChanged(state);
        }
    }
}
