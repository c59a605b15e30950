/*
 * An EditText that asks its parent to stop intercepting touch events on ACTION_DOWN and
 * ACTION_MOVE, so a scrolling parent cannot take the drag away from the field. Every event still
 * goes through the normal EditText handling afterwards.
 */
package love.cosmo.android.info.marry.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MyEditText extends EditText
{
    private MyEditText selfRef = this;
    public MyEditText( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
    }

    public MyEditText( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    public MyEditText( Context context )
    {
        super( context );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            //action down 不拦截
            selfRef.getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if( event.getAction() == MotionEvent.ACTION_MOVE)
        {
            //交给自己处理
            selfRef.getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if( event.getAction() == MotionEvent.ACTION_UP)
        {
        }

        // The superclass result is returned unchanged, so cursor placement, selection and focus
        // work as in a plain EditText.
        return super.onTouchEvent( event );
    }
}
