package com.bratador.analysis;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bratador.analysis.PrefStore.PrefKey;

/**
 * Entry point of the analytics library. Every event is recorded first, in PrefStore
 * (EVENT_LIST_JSON), and the recorded ones are sent together by the post mode's rule:
 * POST_NOW at once, POST_ONSTART at the next start (the first call of a process), POST_INTERVAL
 * once POST_INTERVAL_MILLIS have passed since the last send. Events leave the store only when the
 * server took them, so failed ones go with the next send.
 */
public class SjkAgent {

    public enum PostMode {
        // Same order as the report policies 0, 1 and 2 of AnalysisHelper.reportByPolicy.
        POST_ONSTART, POST_NOW, POST_INTERVAL
    }

    static final String EVENT_URL = "https://a.analytics.example/app/get_app_data?op=save_event";
    static final long POST_INTERVAL_MILLIS = 60 * 1000L;

    /** The application context, set by the first call that brings a context. */
    static Context sContext;

    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static final Object storeLock = new Object();

    /**
     * The first call of a process restores the saved post mode, sets up the app state (activation
     * on the first run of an install) and then posts what earlier runs left by the mode's rule.
     */
    static void init(Context context) {
        synchronized (SjkAgent.class) {
            if (sContext != null || context == null) {
                return;
            }
            Context appContext = context.getApplicationContext();
            sContext = appContext != null ? appContext : context;
            PrefStore.init(sContext);
            AnalysisHelper.reportByPolicy(sContext);
            AnalysisHelper.initAppState(sContext);
            postByMode(true);
        }
    }

    public static void setPostMode(Context context, PostMode postMode) {
        init(context);
        SjkConstants.postMode = postMode;
        PrefStore.getInstance().put(PrefKey.DEFAULT_REPORT_POLICY, postMode.ordinal());
    }

    /**
     * Records the activation of this install; AnalysisHelper.initAppState calls it once.
     */
    public static void activate() {
        record(newEvent("activate", "activate"));
    }

    public static void onEvent(Context context, String eventId) {
        postEvent(context, eventId, null);
    }

    /**
     * Records a named event; its attributes go along as a JSON object in "extra".
     */
    public static void postEvent(Context context, String eventId, Map<String, String> attributes) {
        init(context);
        EventBean bean = newEvent("event", eventId);
        bean.setExtra(attributes == null ? "" : new JSONObject(attributes).toString());
        record(bean);
    }

    /**
     * Records the time spent on a page (activity or fragment class name) since startTime.
     */
    static void postPage(String page, long startTime) {
        if (TextUtils.isEmpty(page) || startTime <= 0) {
            return;
        }
        EventBean bean = newEvent("page", "page_view");
        bean.setTitle(page);
        bean.setUrl(page);
        bean.setTimestamp(String.valueOf(startTime));
        bean.setDuration(String.valueOf(System.currentTimeMillis() - startTime));
        record(bean);
    }

    private static EventBean newEvent(String eventType, String eventId) {
        EventBean bean = new EventBean();
        bean.setEventType(eventType);
        bean.setEventId(eventId);
        bean.setTimestamp(String.valueOf(System.currentTimeMillis()));
        bean.setUrl(AnalysisHelper.getCurrentActivityPage());
        bean.setReferPage(AnalysisHelper.getReferPage());
        bean.setChannel(AnalysisHelper.getAppUtm());
        bean.setPlatform("android");
        if (sContext != null) {
            try {
                bean.setAppVersion(sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName);
            } catch (Exception e) {
                Logger.logException(SjkAgent.class, e);
            }
        }
        return bean;
    }

    private static void record(EventBean bean) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("title", bean.getTitle());
            obj.put("url", bean.getUrl());
            obj.put("refer_page", bean.referPage);
            obj.put("event_type", bean.getEventType());
            obj.put("event_id", bean.getEventId());
            obj.put("duration", bean.getDuration());
            obj.put("timestamp", bean.getTimestamp());
            obj.put("extra", bean.getExtra());
            obj.put("channel", bean.getChannel());
            obj.put("app_version", bean.getAppVersion());
            obj.put("platform", bean.getPlatform());
            obj.put("remark", bean.getRemark());
            if (sContext != null) {
                try {
                    obj.put("session_id", AnalysisHelper.getSessionId(sContext));
                } catch (RuntimeException e) {
                    // No readable device id (no external files dir): the event goes without one.
                    Logger.logException(SjkAgent.class, e);
                }
            }
            synchronized (storeLock) {
                JSONArray events = storedEvents();
                events.put(obj);
                PrefStore.getInstance().put(PrefKey.EVENT_LIST_JSON, events.toString());
            }
            Logger.logDebug(SjkAgent.class, "recorded " + obj);
        } catch (JSONException e) {
            Logger.logErrorDetail(SjkAgent.class, "record event", e);
            return;
        }
        postByMode(false);
    }

    private static void postByMode(boolean atStart) {
        switch (SjkConstants.postMode) {
            case POST_NOW:
                sendStoredEvents();
                break;
            case POST_ONSTART:
                if (atStart) {
                    sendStoredEvents();
                }
                break;
            case POST_INTERVAL:
                long last = PrefStore.getInstance().getLong(PrefKey.LAST_POST_TIME);
                if (System.currentTimeMillis() - last >= POST_INTERVAL_MILLIS) {
                    sendStoredEvents();
                }
                break;
        }
    }

    private static JSONArray storedEvents() {
        String stored = PrefStore.getInstance().getString(PrefKey.EVENT_LIST_JSON);
        try {
            return stored.isEmpty() ? new JSONArray() : new JSONArray(stored);
        } catch (JSONException e) {
            Logger.logErrorDetail(SjkAgent.class, "stored events unreadable, dropped", e);
            return new JSONArray();
        }
    }

    /**
     * Sends on the sender thread. Events recorded while a send is under way stay for the next one.
     */
    private static void sendStoredEvents() {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                JSONArray events;
                synchronized (storeLock) {
                    events = storedEvents();
                }
                if (events.length() == 0) {
                    return;
                }
                PrefStore.getInstance().put(PrefKey.LAST_POST_TIME, System.currentTimeMillis());
                JSONObject body = new JSONObject();
                try {
                    body.put("appKey", AppKeyProvider.getAppKey());
                    body.put("deviceId", DeviceIdProvider.get());
                    body.put("visitType", AnalysisHelper.getVisitType());
                    body.put("userAgent", AnalysisHelper.getAppUserAgent());
                    String user = PrefStore.getInstance().getString(PrefKey.USER_INFO_JSON);
                    body.put("user", user.isEmpty() ? new JSONObject() : new JSONObject(user));
                    HashMap<String, String> attributes = AnalysisHelper.getAttributeMap();
                    body.put("attributes", attributes == null ? new JSONObject() : new JSONObject(attributes));
                    body.put("events", events);
                } catch (JSONException e) {
                    Logger.logErrorDetail(SjkAgent.class, "build events body", e);
                    return;
                }
                HttpResponse2 response = HttpClient2.post(EVENT_URL, body.toString(), SjkConstants.isNetworkAllowed);
                AnalysisHelper.logPostResult(events.length() + " events", response);
                if (response == null || !response.isSuccess()
                        || !"true".equals(AnalysisHelper.parseResult(response.getBody()).getStatus())) {
                    return;
                }
                synchronized (storeLock) {
                    JSONArray now = storedEvents();
                    JSONArray rest = new JSONArray();
                    for (int i = events.length(); i < now.length(); i++) {
                        rest.put(now.opt(i));
                    }
                    PrefStore.getInstance().put(PrefKey.EVENT_LIST_JSON, rest.length() == 0 ? "" : rest.toString());
                }
            }
        });
    }
}
