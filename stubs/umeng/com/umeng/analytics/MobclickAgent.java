/*
 * Stand-in for Umeng analytics' MobclickAgent. No analytics service is here: events and page
 * resumes/pauses are sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        final String appKey;
        final String channel;

        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    private static UMAnalyticsConfig config;
    private static EScenarioType scenarioType;
    private static boolean activityDurationTrack = true;

    /**
     * This only keeps the config, whereas Umeng's own agent starts its analytics session with this
     * app key and channel.
     */
    public static void startWithConfigure(UMAnalyticsConfig c) {
        config = c;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
