package love.cosmo.android.customui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Back button of a title bar. Until a screen sets its own click listener, a click finishes the
 * Activity it stands in. Without an image set in the layout it draws a grey "<" arrow.
 */
public class BackButton extends ImageView {

    private Paint mPaint;

    public BackButton(Context context) {
        super(context);
        init();
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xff666666);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null) {
            return;
        }
        // The arrow fills the middle third of the view, pointing left.
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h) / 3;
        float cx = w / 2;
        float cy = h / 2;
        canvas.drawLine(cx + size / 4, cy - size / 2, cx - size / 4, cy, mPaint);
        canvas.drawLine(cx - size / 4, cy, cx + size / 4, cy + size / 2, mPaint);
    }
}
