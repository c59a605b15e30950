/*
 * Stand-in for the Weibo SDK's UIUtils: only dip2px, which the app uses for layout sizes.
 */
package com.sina.weibo.sdk.utils;

import android.content.Context;

public class UIUtils {

    /** Converts dp to pixels with the display density, rounding to the nearest pixel. */
    public static int dip2px(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
