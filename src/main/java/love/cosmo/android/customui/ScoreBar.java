/*
 * Draws a circular score gauge sized from the view's width. A dashed full circle is drawn first. A
 * solid arc sweeps counterclockwise from the top by percent of a full turn, with a dot at the
 * arc's end. The centre shows percent scaled to a 0–10 score. setPercent stores the value and
 * schedules a redraw, and onDraw reads it along with the paints prepared by initPaint.
 */
package love.cosmo.android.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import love.cosmo.android.R;
import love.cosmo.android.utils.ScreenUtils;

public class ScoreBar extends View {

    private Paint defaultPaint;
    private Paint runPaint;
    private Paint dotPaint;
    private Paint textPaint;
    /**
     * Fraction of a full circle; 0.25 sweeps a quarter turn and shows 2.5.
     */
    private float percent;


    public ScoreBar(Context context) {
        super(context);
        initPaint();
    }

    public ScoreBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ScoreBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private RectF oval;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, so the circle is centred at (width/2, width/2) and needs a view
        // at least as tall as it is wide.
        int centre = getWidth() / 2;
        int radius = centre - ScreenUtils.dp2px(5);
        int r = centre - ScreenUtils.dp2px(2.5f);
        canvas.drawCircle(centre, centre, radius, defaultPaint);

        // Built on the first draw only, so later size changes keep the first bounds.
        if (oval == null) {
            oval = new RectF(centre - radius, // 左上角的x
                    centre - radius, // 左上角的y
                    centre + radius, // 右下角的x
                    centre + radius); // 右下角的y
        }
        // Negative sweep from -90 draws counterclockwise starting at the top of the circle.
        canvas.drawArc(oval, -90, -360 * percent, false, runPaint);

        // 要将百分比转化成弧度
        float arc = (float) (360 * percent * (Math.PI / 180));
        // Since centre = radius + 5dp, this is centre − radius·sin(arc), and moveY is centre −
        // radius·cos(arc); at percent 0.25 the dot sits at the left edge, where the
        // counterclockwise arc ends.
        float moveX = (float) (radius * (-Math.sin(arc) + 1) + ScreenUtils.dp2px(5));
        float moveY = (float) (radius * (-Math.cos(arc) + 1) + ScreenUtils.dp2px(5));
        canvas.drawCircle(moveX, moveY, ScreenUtils.dp2px(5), dotPaint);

        Typeface typeFace = Typeface.createFromAsset(
                getContext().getAssets(), "fonts/AppleChancery.ttf");
        textPaint.setTypeface(typeFace);
        // Rounds percent·10 to two decimals, e.g. 0.856 → round(856) = 856 → 8.56; the float cast
        // makes the division fractional, and 0.8 prints as "8.0".
        String percentText = String.valueOf((float) Math.round(percent * 10 * 100) / 100);
        float percentTextWidth = textPaint.measureText(percentText);
        canvas.drawText(percentText, centre - (percentTextWidth / 2f), ScreenUtils.dp2px(10) + centre, textPaint);

    }

    /**
     * Sets up the four paints: the dashed 1dp track with 2dp dashes and gaps, the 3dp round-capped
     * progress stroke, the filled dot, and the 30dp text.
     */
    private void initPaint() {
        defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        defaultPaint.setColor(getResources().getColor(R.color.white_50trans));
        int len = ScreenUtils.dp2px(2);
        defaultPaint.setPathEffect(new DashPathEffect(new float[]{len, len}, 0));
        defaultPaint.setStyle(Paint.Style.STROKE);
        defaultPaint.setStrokeWidth(ScreenUtils.dp2px(1));

        runPaint = new Paint();
        runPaint.setAntiAlias(true);
        runPaint.setColor(getResources().getColor(R.color.white));
        runPaint.setStyle(Paint.Style.STROKE);
        runPaint.setStrokeWidth(ScreenUtils.dp2px(3));
        runPaint.setStrokeCap(Paint.Cap.ROUND);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(getResources().getColor(R.color.white));
        dotPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        Typeface typeFace = Typeface.createFromAsset(
                getContext().getAssets(), "fonts/AppleChancery.ttf");
        textPaint.setTypeface(typeFace);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ScreenUtils.dp2px(30));
    }

    /**
     * 设置percent
     */
    public void setPercent(float percent) {
        this.percent = percent;
        // postInvalidate may be called from a non-UI thread and leads to onDraw running again with
        // the new percent.
        this.postInvalidate();
    }

}
