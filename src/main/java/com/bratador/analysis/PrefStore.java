package com.bratador.analysis;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The analytics state, one value per PrefKey, kept as strings. Values live in memory from the
 * first put; once SjkAgent hands over a context they are also written to the shared preferences
 * file "sjk_analysis", whose stored values are loaded then (values put before that win).
 * A missing value reads as the key's default: "" for strings, 0 and false for the others.
 */
public class PrefStore {

    public enum PrefKey {
        APP_PACKAGE_NAME,
        APP_USER_AGENT,
        APP_UTM,
        ATTRIBUTE_INFO_MAP,
        CURRENT_ACTIVITY_PAGE,
        CURRENT_ACTIVITY_PAGE_START_TIME,
        CURRENT_FRAGMENT_PAGE,
        CURRENT_FRAGMENT_PAGE_START_TIME,
        DEFAULT_REPORT_POLICY,
        PAGE_LOADING_START_TIME,
        PAGE_LOADING_TIME,
        PLAYBACK_VIDEO_CONFIG_CORE,
        PLAYBACK_VIDEO_CONFIG_RAM,
        PLAYBACK_VIDEO_CONFIG_STATUS,
        REFER_PAGE,
        // A gap of up to 30 s between two reads of the session id keeps the session.
        SESSION_CONTINUE_MILLIS("30000"),
        SESSION_ID,
        SESSION_ID_VISIT_COUNT,
        SESSION_SAVE_TIME,
        SYSTEM_BOOT_TIME,
        SYSTEM_START_TIME,
        USER_INFO_JSON,
        VISIT_TYPE,
        // Events recorded and not yet sent (JSON array), and when SjkAgent last sent them.
        EVENT_LIST_JSON,
        LAST_POST_TIME,
        // Tags saved through MarkInfoPoster (JSON array).
        SAVED_TAG_JSON;

        private final String defaultValue;

        PrefKey() {
            this("");
        }

        PrefKey(String defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    private static final PrefStore instance = new PrefStore();

    private final Map<PrefKey, String> values = new ConcurrentHashMap<PrefKey, String>();
    private SharedPreferences prefs;

    public static PrefStore getInstance() {
        return instance;
    }

    static synchronized void init(Context context) {
        if (instance.prefs != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("sjk_analysis", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (PrefKey key : PrefKey.values()) {
            String memValue = instance.values.get(key);
            if (memValue != null) {
                editor.putString(key.name(), memValue);
            } else if (prefs.contains(key.name())) {
                instance.values.put(key, prefs.getString(key.name(), key.defaultValue));
            }
        }
        editor.apply();
        instance.prefs = prefs;
    }

    public String getString(PrefKey key) {
        String value = values.get(key);
        return value != null ? value : key.defaultValue;
    }

    public long getLong(PrefKey key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public int getInt(PrefKey key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(PrefKey key) {
        return Boolean.parseBoolean(getString(key));
    }

    public void put(PrefKey key, String value) {
        if (value == null) {
            value = "";
        }
        values.put(key, value);
        SharedPreferences p = prefs;
        if (p != null) {
            p.edit().putString(key.name(), value).apply();
        }
    }

    public void put(PrefKey key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(PrefKey key, int value) {
        put(key, String.valueOf(value));
    }
}
