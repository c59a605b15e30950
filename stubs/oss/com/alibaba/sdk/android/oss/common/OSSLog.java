/*
 * Stand-in for Aliyun OSS's OSSLog: when enabled, the stand-in client logs each upload.
 */
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void logDebug(String message) {
        if (enabled) {
            Log.d("OSS-StandIn", message);
        }
    }
}
