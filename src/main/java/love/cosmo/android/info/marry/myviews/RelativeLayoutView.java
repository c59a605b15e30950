/*
 * Reports soft-keyboard visibility from layout size changes. Each onSizeChanged posts a check
 * through the handler. The check reports KEYBOARD_SHOWN when the height shrank by more than a
 * quarter of the screen height, and KEYBOARD_HIDDEN otherwise. The listener must be set with
 * setKeyBordStateListener before the first size change, because run calls it directly.
 */
package love.cosmo.android.info.marry.myviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import love.cosmo.android.util.DisplayUtil;

/**
 * 检测输入法是否打开
 */
public class RelativeLayoutView extends RelativeLayout
{
    private Handler handler;
    private KeyBoardStateListener keyBoardStateListener;

    public static final int KEYBOARD_SHOWN = 1;
    public static final int KEYBOARD_HIDDEN = 0;

    public interface KeyBoardStateListener
    {
        void onKeyBoardStateChanged(int stateChanged);
    }

    private static final int minKeyboardHeight = DisplayUtil.dpToPx(280.0F);

    public RelativeLayoutView( Context context )
    {
        super(context);
        handler = new Handler();
    }

    public RelativeLayoutView( Context context, AttributeSet attrs )
    {
        super(context, attrs);
        handler = new Handler();
    }

    @Override
    protected void onSizeChanged( final int w, final int h, final int oldw, final int oldh )
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // The check is posted to the handler, so it runs after the current layout message instead
        // of inside the size-change callback.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // With a 1920-pixel screen the threshold is 480, so a drop from 1800 to 1000
                // reports shown. Any growth, including the first layout from an old height of 0,
                // reports hidden.
                if (h < oldh && Math.abs(h- oldh) > ((DisplayUtil.getScreenHeight() * 1) / 4))
                {
                    keyBoardStateListener.onKeyBoardStateChanged( KEYBOARD_SHOWN );
                }
                else
                {
                    keyBoardStateListener.onKeyBoardStateChanged( KEYBOARD_HIDDEN );
                }
            }
        });
    }

    public void setKeyBordStateListener( KeyBoardStateListener listener)
    {
        keyBoardStateListener = listener;
    }
}
