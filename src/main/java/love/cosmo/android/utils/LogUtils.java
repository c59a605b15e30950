package love.cosmo.android.utils;

import android.util.Log;

import love.cosmo.android.BuildConfig;

/**
 * Error-level log under one tag, written only in debug builds. A null message is logged as the
 * text "null", since Log refuses a null message.
 */
public class LogUtils {
	private static final String TAG = "cosmo";

	public static void e(String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, String.valueOf(msg));
		}
	}
}
