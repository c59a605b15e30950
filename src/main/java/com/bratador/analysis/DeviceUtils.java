package com.bratador.analysis;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Device facts used by AnalysisHelper: a key for session ids and the size checks for video
 * playback.
 */
class DeviceUtils {

    /**
     * The analytics device id, which stays the same across starts.
     */
    static String getUniqueKey(Context context) {
        return AnalysisHelper.getDeviceId(context);
    }

    static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Total RAM in bytes; 0 when it can't be read.
     */
    static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }
}
