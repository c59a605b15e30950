/*
 * Draws a pie chart of a float array inside the largest square at the view's top-left corner,
 * starting at twelve o'clock and going clockwise. setData stores the array and requests a redraw.
 * onDraw then sums the values and gives each non-negative entry a wedge in proportion to its
 * share, the first in translucent white and the rest in opaque white.
 */
package love.cosmo.android.info.marry.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class PieChartView extends View
{
    private Random random;
    private RectF bounds;
    private float[] data;
    private Paint paint;

    public PieChartView( Context context )
    {
        super(context);
        init(context, null);
    }

    public PieChartView( Context context, AttributeSet attrs )
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init( Context context, AttributeSet attrs )
    {
        paint = new Paint();
        paint.setAntiAlias(true);
        bounds = new RectF();
        random = new Random();
    }

    public void setData( float[] data )
    {
        this.data = data;

        // invalidate is used on the thread named "main", and postInvalidate elsewhere, which
        // queues the redraw onto the UI thread.
        if (Thread.currentThread().getName().equals("main"))
        {
            invalidate();
        }
        else
        {
            postInvalidate();
        }

    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        if (data != null && data.length > 0)
        {
            // Negative entries are added to the total even though they get no wedge, so they
            // shrink the wedges of the other entries.
            float count = 0;
            for( float i : data )
            {
                count += i;
            }

            int firstColor = Color.parseColor("#88ffffff");

            // Canvas angles run clockwise from three o'clock, so -90 puts the first wedge at
            // twelve o'clock.
            float offsetAngle = -90;

            int width = Math.min(getHeight(), getWidth());
            bounds.top = 0;
            bounds.left = 0;
            bounds.right = width;
            bounds.bottom = width;

            for( int i = 0; i < data.length; i ++ )
            {
                if (data[i] >= 0)
                {
                    // For data {1, 3}, count is 4, so the first wedge spans 90 degrees from -90
                    // and the second spans 270 degrees from 0.
                    float swipeAngle = 360 / count * data[i];

                    int color;
                    if (i == 0)
                    {
                        color = firstColor;
                    }
                    else{
                        color = Color.WHITE;
                    }
                    paint.setColor(color);

                    canvas.drawArc(bounds, offsetAngle, swipeAngle, true, paint);

                    offsetAngle += swipeAngle;
                }
            }
        }
    }
}
