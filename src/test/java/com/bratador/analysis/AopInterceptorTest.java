/*
 * Each test drives activities or a ViewPager under Robolectric, then reads the stored page events
 * back through lastPage and checks their referrer and duration. It also checks AnalysisHelper's
 * current-page getters. Time spent comes from real Thread.sleep calls, so the recorded duration
 * must come from a wall clock, and it is checked only within a wide range.
 */
package com.bratador.analysis;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.bratador.analysis.PrefStore.PrefKey;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.community.CircleRankFragment;
import love.cosmo.android.community.TopicRankActivity;
import love.cosmo.android.community.TopicRankFragment;
import love.cosmo.android.vip.VIPIntroduceActivity;
import love.cosmo.android.vip.WelfareMallActivity;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page hooks: the activities (through main.base.BaseActivity) and the fragments call
 * AopInterceptor from their lifecycle, which records each page with its referrer and time spent.
 */
@RunWith(CosmoTestRunner.class)
public class AopInterceptorTest {

    @Test
    public void activityPageIsRecordedWithItsReferrerAndTime() throws Exception {
        Session.login("13800000003");
        ActivityController<WelfareMallActivity> mall = Robolectric.buildActivity(WelfareMallActivity.class, new Intent()).setup();
        mall.get().findViewById(R.id.iv_vip).performClick();
        // The intent the click started is passed to buildActivity below, so the VIP page opens
        // with the extras the mall gave it.
        Intent intent = shadowOf(mall.get()).getNextStartedActivity();
        assertEquals(VIPIntroduceActivity.class.getName(), intent.getComponent().getClassName());
        // The mall is paused before the VIP page starts, as in a real page switch, and it is the
        // referrer expected below.
        mall.pause();

        ActivityController<VIPIntroduceActivity> vip = Robolectric.buildActivity(VIPIntroduceActivity.class, intent).setup();
        assertEquals(VIPIntroduceActivity.class.getName(), AnalysisHelper.getCurrentActivityPage());
        Thread.sleep(300);
        // Pausing ends the VIP page, so its event, with the time since setup, is stored before
        // lastPage reads it.
        vip.pause();

        JSONObject page = lastPage(VIPIntroduceActivity.class.getName());
        assertEquals(WelfareMallActivity.class.getName(), page.getString("refer_page"));
        long duration = Long.parseLong(page.getString("duration"));
        // The duration must be at least the 300 ms slept; the 10 s upper bound only allows for a
        // slow test machine.
        assertTrue("time spent " + duration, duration >= 300 && duration < 10000);
    }

    @Test
    public void fragmentPageEndsWhenThePagerShowsTheNext() throws Exception {
        TopicRankActivity rank = Robolectric.buildActivity(TopicRankActivity.class, new Intent()).setup().get();
        // The first pager item is the current page right after setup.
        assertEquals(CircleRankFragment.class.getName(), AnalysisHelper.getCurrentFragmentPage());
        Thread.sleep(300);

        ((ViewPager) rank.findViewById(R.id.view_pager)).setCurrentItem(1);
        Ui.advance(1000);

        long duration = Long.parseLong(lastPage(CircleRankFragment.class.getName()).getString("duration"));
        assertTrue("time spent " + duration, duration >= 300 && duration < 10000);
        assertEquals(TopicRankFragment.class.getName(), AnalysisHelper.getCurrentFragmentPage());
        // The referrer is the fragment that was left, not the activity holding the pager.
        assertEquals(CircleRankFragment.class.getName(), AnalysisHelper.getReferPage());
    }

    /** The last page event recorded for the page (the app's mode keeps them until the next start). */
    private static JSONObject lastPage(String page) throws Exception {
        JSONArray events = new JSONArray(PrefStore.getInstance().getString(PrefKey.EVENT_LIST_JSON));
        // Searching from the end returns the newest matching event when a page was recorded more
        // than once.
        for (int i = events.length() - 1; i >= 0; i--) {
            JSONObject e = events.getJSONObject(i);
            // Other event types in the list are skipped, and a page is matched by its class name
            // in url.
            if ("page".equals(e.getString("event_type")) && page.equals(e.getString("url"))) {
                return e;
            }
        }
        throw new AssertionError("no page event for " + page);
    }
}
