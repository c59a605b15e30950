package love.cosmo.android.customui.periscopeLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import love.cosmo.android.R;

/**
 * Layer for the praise effect: each addHeart() puts a heart at the bottom centre, pops it in, and
 * floats it to the top along a random cubic Bezier curve (BezierEvaluator) while it fades out;
 * the heart is removed when it arrives.
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int HEART_DP = 24;

    private final Random mRandom = new Random();
    private int mHeartWidth;
    private int mHeartHeight;
    private LayoutParams mParams;

    public PeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable heart = getResources().getDrawable(R.drawable.icon_heart_1);
        int fallback = (int) (HEART_DP * getResources().getDisplayMetrics().density + 0.5f);
        // A drawable without its own size (a plain colour) is drawn at HEART_DP.
        mHeartWidth = heart.getIntrinsicWidth() > 0 ? heart.getIntrinsicWidth() : fallback;
        mHeartHeight = heart.getIntrinsicHeight() > 0 ? heart.getIntrinsicHeight() : fallback;
        mParams = new LayoutParams(mHeartWidth, mHeartHeight);
        mParams.addRule(CENTER_HORIZONTAL, TRUE);
        mParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
    }

    public void addHeart() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.icon_heart_1);
        imageView.setLayoutParams(mParams);
        addView(imageView);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(getEnterAnimator(imageView), getBezierValueAnimator(imageView));
        set.addListener(new RemoveOnEndListener(imageView));
        set.start();
    }

    /**
     * Fades and scales the heart in from 20% over 500 ms.
     */
    private Animator getEnterAnimator(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(500);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        return enter;
    }

    /**
     * From the bottom centre to a random x at the top in 3 s; the control points are random, one
     * in the lower and one in the upper half.
     */
    private ValueAnimator getBezierValueAnimator(final View target) {
        int width = getWidth();
        int height = getHeight();
        BezierEvaluator evaluator = new BezierEvaluator(getControlPoint(width, height, 1), getControlPoint(width, height, 2));
        PointF start = new PointF((width - mHeartWidth) / 2f, height - mHeartHeight);
        PointF end = new PointF(mRandom.nextInt(Math.max(1, width - mHeartWidth)), 0);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // The heart's layout position is its start, so the path is applied as a shift.
                target.setTranslationX(point.x - target.getLeft());
                target.setTranslationY(point.y - target.getTop());
                target.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(3000);
        return animator;
    }

    private PointF getControlPoint(int width, int height, int scale) {
        PointF point = new PointF();
        point.x = mRandom.nextInt(Math.max(1, width - 100));
        point.y = mRandom.nextInt(Math.max(1, height / 2)) / scale;
        if (scale == 1) {
            point.y += height / 2f;
        }
        return point;
    }

    private class RemoveOnEndListener extends AnimatorListenerAdapter {
        private final View target;

        RemoveOnEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            removeView(target);
        }
    }
}
