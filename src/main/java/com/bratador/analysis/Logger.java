package com.bratador.analysis;

import android.util.Log;

/**
 * Log output of the analytics library. Every line is tagged "SjkAgent" and starts with the simple
 * name of the class that logs it.
 */
class Logger {
    private static final String TAG = "SjkAgent";

    static void logDebug(Class<?> cls, String msg) {
        Log.d(TAG, cls.getSimpleName() + ": " + msg);
    }

    static void logInfo(Class<?> cls, String msg) {
        Log.i(TAG, cls.getSimpleName() + ": " + msg);
    }

    static void logError(Class<?> cls, String msg) {
        Log.e(TAG, cls.getSimpleName() + ": " + msg);
    }

    static void logException(Class<?> cls, Throwable e) {
        Log.e(TAG, cls.getSimpleName() + ": " + e, e);
    }

    static void logErrorDetail(Class<?> cls, String msg, Throwable e) {
        Log.e(TAG, cls.getSimpleName() + ": " + msg + " " + e, e);
    }
}
