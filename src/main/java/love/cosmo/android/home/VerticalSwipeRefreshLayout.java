/*
 * Keeps vertical pull-to-refresh while handing horizontal drags to the children. Once a move goes
 * sideways past the touch slop and further than it goes vertically, the layout stops intercepting
 * until the next down event.
 */
package love.cosmo.android.home;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX;
    private float downY;

    private boolean isDragging;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop in pixels for this display: how far a finger must travel before a move counts
        // as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isDragging = false;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a gesture has been judged horizontal, each later move in it passes straight
                // to the children.
                if (isDragging) {
                    return false;
                }

                final float y = ev.getY();
                final float x = ev.getX();
                final float yDiff = Math.abs(y - downY);
                final float xDiff = Math.abs(x - downX);
                // a mostly horizontal drag is left to the children
                if (xDiff > touchSlop && xDiff > yDiff) {
                    // With a slop of 8, moving 20 sideways and 5 down gives xDiff 20 and yDiff 5,
                    // so the gesture is marked horizontal.
                    isDragging = true;
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
