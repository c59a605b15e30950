/*
 * Stand-in for OpenIM's YWAPI: one kit per user id, each an empty account (see YWIMKit).
 */
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> kits = new HashMap<>();
    private static Application application;

    public static void init(Application app, String appKey) {
        application = app;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = kits.get(userId);
        if (kit == null) {
            kit = new YWIMKit(userId);
            kits.put(userId, kit);
        }
        return kit;
    }

    /** The application given to init; the SDK is unusable before init, as the real one is. */
    static Application application() {
        if (application == null) {
            throw new IllegalStateException("YWAPI.init(application, appKey) has not been called");
        }
        return application;
    }
}
