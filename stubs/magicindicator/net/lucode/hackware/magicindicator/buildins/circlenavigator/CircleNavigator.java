// Stand-in for MagicIndicator's CircleNavigator: a centred row of hollow circles, one per page,
// with a filled circle that slides to the current page as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {
    private int mRadius;
    private int mStrokeWidth;
    private int mSpacing;
    private int mCircleColor = Color.LTGRAY;
    private int mCircleCount;
    private int mCurrentIndex;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        this(context, null);
    }

    public CircleNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = UIUtil.dip2px(context, 3);
        mSpacing = UIUtil.dip2px(context, 8);
        mStrokeWidth = UIUtil.dip2px(context, 1);
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        if (mCurrentIndex >= circleCount) {
            mCurrentIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    private float centerX(int index) {
        int total = mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mSpacing;
        float start = (getWidth() - total) / 2f + mRadius;
        return start + index * (mRadius * 2 + mSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mSpacing + mStrokeWidth * 2
                + getPaddingLeft() + getPaddingRight();
        int h = mRadius * 2 + mStrokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        float cy = getHeight() / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(centerX(i), cy, mRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        int next = Math.min(mCurrentIndex + 1, mCircleCount - 1);
        float x = centerX(mCurrentIndex) + (centerX(next) - centerX(mCurrentIndex)) * mOffset;
        canvas.drawCircle(x, cy, mRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mCircleCount <= 0) {
            return;
        }
        mCurrentIndex = Math.max(0, Math.min(position, mCircleCount - 1));
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mCircleCount <= 0) {
            return;
        }
        mCurrentIndex = Math.max(0, Math.min(position, mCircleCount - 1));
        mOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
