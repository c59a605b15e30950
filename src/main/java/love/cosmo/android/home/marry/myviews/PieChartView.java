/*
 * Draws a pie chart from the float array given to setData. Each non-negative entry becomes a wedge
 * sized by its share of the array total, laid clockwise from twelve o'clock inside a square at the
 * top-left. The first wedge is translucent white and the rest are opaque white.
 */
package love.cosmo.android.home.marry.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class PieChartView extends View {
    private Paint paint;
    private RectF rectF;
    private Random random;
    private float[] result;

    public PieChartView(Context context) {
        super(context);
        init(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        rectF = new RectF();
        random = new Random();
    }
    public void setData(float[] result) {
        this.result = result;
        // invalidate() may only be called on the UI thread, so calls from other threads use
        // postInvalidate() to schedule the redraw there.
        if (Thread.currentThread().getName().equals("main")){
            invalidate();
        }else{
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (result == null || result.length <= 0) {
            return;
        }
        float sum = 0;
        for (float v : result) {
            sum += v;
        }
        int height = getHeight();
        int width = getWidth();

        // Uses the shorter side so the bounding box is square and the arc stays a circle.
        int r = Math.min(height, width);
        rectF.top = 0;
        rectF.left = 0;
        rectF.right = r;
        rectF.bottom = r;
        float startAngle = -90;

        for (int j = 0; j < result.length; j++) {

            // skips negative and NaN values
            if (!(result[j] >= 0)) {
                continue;
            }

            // Wedge angle is the entry's share of 360 degrees; for example {1, 3} sums to 4 and
            // gives sweeps of 90 then 270.
            float sweepAngle = (float) 360 / sum * result[j];

            int color;
            if (j == 0) {
              color=  Color.parseColor("#88ffffff");
            } else {
                // -1 is 0xFFFFFFFF, opaque white.
                color = -1;
            }
            paint.setColor(color);
            canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
            startAngle += sweepAngle;

        }


    }
}
