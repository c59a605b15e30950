package love.cosmo.android.show.adapter;

import android.content.Context;

/**
 * Screen width and dp conversion for the picture grids, from the display metrics of the context
 * given to instance(). Each call wraps the context it is given, so no Context outlives its screen.
 */
public class ScreenTools {

    private Context context;

    private ScreenTools(Context context) {
        this.context = context;
    }

    public static ScreenTools instance(Context context) {
        return new ScreenTools(context);
    }

    /**
     * Rounded to the nearest pixel: at density 3, 20dp gives 60px.
     */
    public int dip2px(float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
