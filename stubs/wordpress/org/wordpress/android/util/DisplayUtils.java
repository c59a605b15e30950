// Stand-in for the WordPress editor's DisplayUtils: pixel-to-dp conversion.
package org.wordpress.android.util;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
