/*
 * Turns a press held for 3000 ms into performLongClick, provided the finger is neither lifted nor
 * moved more than 20 px on either axis. dispatchTouchEvent records each gesture's start and flags
 * moves and release. A posted Runnable checks those flags when the delay expires.
 */
package love.cosmo.android.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import love.cosmo.android.utils.LogUtils;

public class LongClickView extends View {

    private static final int TOUCH_SLOP = 20;

    private boolean isReleased;
    private boolean isMoved;

    /**
     * Incremented per ACTION_DOWN and decremented per Runnable run, so only the run that drains
     * all pending presses to zero may fire; with two quick presses, the first run leaves 1 and
     * does nothing.
     */
    private int mCounter;

    private int mLastMotionY;
    private int mLastMotionX;

    /**
     * Long click fires only if the counter has reached zero and the latest gesture was neither
     * released nor moved.
     */
    private Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("thread");
            LogUtils.e("mCounter--->>>" + mCounter);
            LogUtils.e("isReleased--->>>" + isReleased);
            LogUtils.e("isMoved--->>>" + isMoved);
            mCounter--;
            if (mCounter <= 0) {
                if (!(isReleased || isMoved)) {
                    performLongClick();
                }
            }
        }
    };

    public LongClickView(Context context) {
        super(context);
    }

    public LongClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                mCounter++;
                isReleased = false;
                isMoved = false;
                // Each press posts its own delayed check rather than cancelling earlier ones,
                // which is why mCounter is needed.
                postDelayed(mLongPressRunnable, 3000);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is measured against the ACTION_DOWN point, and once set, the flag stays
                // true for the rest of the gesture.
                if (!isMoved && (Math.abs(mLastMotionX - x) > TOUCH_SLOP || Math.abs(mLastMotionY - y) > TOUCH_SLOP)) {
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isReleased = true;
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the view receiving the MOVE
        // and UP events of the gesture.
        return true;
    }
}
