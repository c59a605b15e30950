// Stand-in for the WordPress editor's ToastUtils: shows a short or long Toast from a string or a
// string resource.
package org.wordpress.android.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public enum Duration {
        SHORT, LONG
    }

    private ToastUtils() {
    }

    public static Toast showToast(Context context, String text) {
        return showToast(context, text, Duration.SHORT);
    }

    public static Toast showToast(Context context, int stringResId, Duration duration) {
        return showToast(context, context.getString(stringResId), duration);
    }

    public static Toast showToast(Context context, String text, Duration duration) {
        Toast toast = Toast.makeText(context, text, duration == Duration.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
