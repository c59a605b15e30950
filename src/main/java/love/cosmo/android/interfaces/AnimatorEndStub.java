package love.cosmo.android.interfaces;

import android.animation.Animator;

/**
 * Animator listener that does nothing, so that a caller overrides only the callback it needs,
 * usually onAnimationEnd.
 */
public class AnimatorEndStub implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
