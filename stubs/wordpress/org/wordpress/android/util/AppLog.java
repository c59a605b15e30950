// Stand-in for the WordPress editor's AppLog: tagged debug logging through android.util.Log.
package org.wordpress.android.util;

import android.util.Log;

public final class AppLog {
    public enum T {
        EDITOR
    }

    private static final String TAG = "WordPress";

    private AppLog() {
    }

    public static void d(T tag, String message) {
        Log.d(TAG + "-" + tag.name(), message);
    }
}
