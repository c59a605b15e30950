/*
 * Tests named events that SjkAgent records in PrefStore's EVENT_LIST_JSON and sends to the backend
 * according to the post mode. In POST_ONSTART an event waits for the next init(). In POST_NOW a
 * send that fails because the network is not allowed keeps its events, and the next send carries
 * them too. A third test races init(), which loads events an earlier run stored, against a second
 * thread that records an event, and checks that both events survive. The post mode and network
 * flag are static, so @After restores them.
 */
package com.bratador.analysis;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.management.ManagementFactory;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.bratador.analysis.PrefStore.PrefKey;
import com.bratador.analysis.SjkAgent.PostMode;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.vip.WelfareMallActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Named events: recorded by the screens through SjkAgent.postEvent and sent to the analytics
 * stand-in by the post mode's rule.
 */
@RunWith(CosmoTestRunner.class)
public class SjkAgentTest {

    /**
     * The backend's data, where sent events arrive as analyticsEvents rows.
     */
    private final Store store = CosmoTestRunner.store();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void backToTheAppsMode() {
        // Both settings outlive the test, so they are reset to what the app uses.
        SjkConstants.isNetworkAllowed = true;
        SjkAgent.setPostMode(app, PostMode.POST_ONSTART);
    }

    @Test
    public void eventOfAClickIsRecordedAndSentAtTheNextStart() {
        SjkAgent.setPostMode(app, PostMode.POST_ONSTART);
        // Counted first because the store may already hold such rows, so the checks below measure
        // only this test's send.
        int sentBefore = store.where("analyticsEvents", "eventId", "welfare_shop_join_vip").size();

        Session.login("13800000003");
        WelfareMallActivity mall = Robolectric.buildActivity(WelfareMallActivity.class, new Intent()).setup().get();
        // The VIP icon's click records the welfare_shop_join_vip event under its click label.
        mall.findViewById(R.id.iv_vip).performClick();

        String recorded = PrefStore.getInstance().getString(PrefKey.EVENT_LIST_JSON);
        assertTrue(recorded, recorded.contains("\"event_id\":\"welfare_shop_join_vip\""));
        assertTrue(recorded, recorded.contains("m_welfare_shop_join_vip_click"));
        // A second of looper time passes, yet the count must stay the same, because POST_ONSTART
        // does not send on record.
        Ui.advance(1000);
        assertEquals("kept until the next start", sentBefore, store.where("analyticsEvents", "eventId", "welfare_shop_join_vip").size());

        // The next start of the process: the first call brings the context again.
        SjkAgent.sContext = null;
        // A fresh init sends the events recorded so far.
        SjkAgent.init(app);
        Ui.until("the recorded events to reach the server",
                () -> store.where("analyticsEvents", "eventId", "welfare_shop_join_vip").size() == sentBefore + 1);
        Row sent = store.find("analyticsEvents", "eventId", "welfare_shop_join_vip");
        // The sent row carries the app's package as appKey and the screen's class name as url.
        assertEquals("love.cosmo.android", sent.str("appKey"));
        assertEquals(WelfareMallActivity.class.getName(), sent.str("url"));
        Ui.until("the sent events to leave the record",
                () -> !PrefStore.getInstance().getString(PrefKey.EVENT_LIST_JSON).contains("welfare_shop_join_vip"));
    }

    @Test
    public void failedSendKeepsTheEventsForTheNextSend() {
        SjkAgent.setPostMode(app, PostMode.POST_NOW);
        // With the network disallowed, POST_NOW's send fails and logs the failure line that the
        // test waits for.
        SjkConstants.isNetworkAllowed = false;
        SjkAgent.postEvent(app, "sendFailed", null);
        Ui.until("the failed send", () -> logged("events 事件失败"));
        // The failed event stays in the record and never reaches the store.
        assertTrue(PrefStore.getInstance().getString(PrefKey.EVENT_LIST_JSON).contains("sendFailed"));
        assertTrue(store.where("analyticsEvents", "eventId", "sendFailed").isEmpty());

        SjkConstants.isNetworkAllowed = true;
        SjkAgent.postEvent(app, "sendAfterFailure", null);
        Ui.until("the next send", () -> !store.where("analyticsEvents", "eventId", "sendAfterFailure").isEmpty());
        // Exactly one sendFailed row shows the kept event went out once, with the next send.
        assertEquals(1, store.where("analyticsEvents", "eventId", "sendFailed").size());
        // "send" is a substring of both event ids, so this waits until both have left the record.
        Ui.until("the sent events to leave the record",
                () -> !PrefStore.getInstance().getString(PrefKey.EVENT_LIST_JSON).contains("send"));
    }

    @Test
    public void eventsLeftByAnEarlierRunSurviveASecondThreadAtTheStart() throws Exception {
        SjkConstants.isNetworkAllowed = false;
        // An earlier run left an unsent event; this process has not read the store yet.
        app.getSharedPreferences("sjk_analysis", Context.MODE_PRIVATE).edit()
                .putString(PrefKey.EVENT_LIST_JSON.name(), "[{\"event_id\":\"leftByEarlierRun\"}]").commit();
        // Emptying PrefStore's cached prefs and values forces a fresh read from SharedPreferences,
        // as in a new process.
        ReflectionHelpers.setField(PrefStore.getInstance(), "prefs", null);
        ReflectionHelpers.<Map<?, ?>>getField(PrefStore.getInstance(), "values").clear();
        SjkAgent.sContext = null;
        // reading signals that the first thread has reached the store; read releases it.
        final CountDownLatch reading = new CountDownLatch(1);
        final CountDownLatch read = new CountDownLatch(1);
        // the first thread's start is held while it opens the store
        final Context held = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                reading.countDown();
                try {
                    read.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return super.getSharedPreferences(name, mode);
            }
        };
        Thread first = new Thread(() -> SjkAgent.init(held));
        // The second thread records through the real application while the first thread's init is
        // still held.
        Thread second = new Thread(() -> SjkAgent.onEvent(app, "secondThread"));
        try {
            first.start();
            // The second thread starts only once the first is inside the store read.
            reading.await();
            second.start();
            // the second thread records at once, or waits for the first one's start to end
            while (second.isAlive() && ManagementFactory.getThreadMXBean().getThreadInfo(second.getId()).getLockOwnerId() != first.getId()) {
                Thread.sleep(10);
            }
        } finally {
            // In finally, so the first thread is always released and the joins below cannot hang.
            read.countDown();
        }
        first.join();
        second.join();
        // Puts the application back as the agent's context before the record is read.
        SjkAgent.sContext = app;
        String recorded = PrefStore.getInstance().getString(PrefKey.EVENT_LIST_JSON);
        // The earlier run's event must not be lost to the second thread's write, and the second
        // thread's event must not be lost either.
        assertTrue(recorded, recorded.contains("leftByEarlierRun"));
        assertTrue(recorded, recorded.contains("secondThread"));
    }

    /**
     * Searches Robolectric's captured log for a message containing the text.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
