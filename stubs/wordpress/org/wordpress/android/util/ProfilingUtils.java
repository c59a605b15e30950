// Stand-in for the WordPress editor's ProfilingUtils: a named stopwatch whose split points are
// written to the log by dump().
package org.wordpress.android.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ProfilingUtils {
    private static final String TAG = "ProfilingUtils";
    private static String sLabel;
    private static final List<Long> sTimes = new ArrayList<>();
    private static final List<String> sSplits = new ArrayList<>();

    private ProfilingUtils() {
    }

    public static synchronized void start(String label) {
        sLabel = label;
        sTimes.clear();
        sSplits.clear();
        split(null);
    }

    public static synchronized void split(String splitLabel) {
        if (sLabel == null) {
            return;
        }
        sTimes.add(SystemClock.elapsedRealtime());
        sSplits.add(splitLabel);
    }

    public static synchronized void dump() {
        if (sLabel == null || sTimes.isEmpty()) {
            return;
        }
        Log.d(TAG, sLabel + ": begin");
        long first = sTimes.get(0);
        long prev = first;
        for (int i = 1; i < sTimes.size(); i++) {
            long t = sTimes.get(i);
            Log.d(TAG, sLabel + ":      " + (t - prev) + " ms, " + sSplits.get(i));
            prev = t;
        }
        Log.d(TAG, sLabel + ": end, " + (prev - first) + " ms");
    }

    public static synchronized void stop() {
        sLabel = null;
        sTimes.clear();
        sSplits.clear();
    }
}
