/*
 * Reports soft keyboard visibility from layout size changes: after each resize it posts a check
 * that calls the registered listener with KEYBORAD_SHOW when the height dropped by more than a
 * quarter of the screen height, and with KEYBORAD_HIDE otherwise.
 */
package love.cosmo.android.home.marry.myviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import love.cosmo.android.utils.ScreenUtils;

public class RelativeLayoutView extends RelativeLayout {
    public static final int KEYBORAD_SHOW = 1;
    public static final int KEYBORAD_HIDE = 0;
    private KeyBordStateListener keyBordStateListener;
    private static final int SOFTKEYPAD_MIN_HEIGHT = ScreenUtils.dp2px(280);

    private Handler uiHandler=new Handler();

    public RelativeLayoutView(Context context) {
        super(context);
    }

    public RelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting defers the listener call until the current layout pass finishes; a listener must
        // be set before the first size change.
        uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (h < oldh && Math.abs(h - oldh) > ScreenUtils.getScreenH()*1/4) {//如果变小了，说明键盘打开
                            // The outer test already makes this true, so any large shrink reports
                            // SHOW. Example: with a 1920 px screen the threshold is 480; going
                            // from 1800 to 1000 reports SHOW, while 1000 to 1800 or a 200 px drop
                            // reports HIDE.
                            if (h <= oldh || Math.abs(h - oldh) <= ScreenUtils.getScreenH()*1/4) {
                                keyBordStateListener.stateChange(KEYBORAD_SHOW);
                            }
                        } else {
                            keyBordStateListener.stateChange(KEYBORAD_HIDE);
                        }

                    }
                }
        );
    }


    public void setKeyBordStateListener(KeyBordStateListener keyBordStateListener) {

        this.keyBordStateListener = keyBordStateListener;
    }

    public interface KeyBordStateListener {
        void stateChange(int state);
    }
}
