package love.cosmo.android.home.sliding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that is folded away (zero height) until expand() opens it to its content's height;
 * collapse() folds it again. Both slide over 300 ms. Used for the month calendar of the sign-in
 * screen, which the week strip stands in for while it is folded.
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION = 300;

    private boolean expanded;
    /**
     * Share of the content's height that is shown, from 0 (folded) to 1 (open).
     */
    private float fraction;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        animateTo(1f);
    }

    public void collapse() {
        expanded = false;
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
    }
}
