/*
 * Robolectric tests of LaunchActivity, the splash that MainActivity starts on a later launch.
 * splash starts MainActivity through Launcher and builds the splash from the intent it started,
 * and reports counts the advertReports rows of one type. The tests compare counts before and
 * after, because the store may already hold rows from earlier tests. They cover the countdown and
 * skip, a tap on the advert, and the timed close once the welcome table's first row is removed.
 */
package love.cosmo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.community.CommunityWebActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static love.cosmo.server.CosmoTestRunner.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash advert: countdown, skip, a tap on the advert, and the notice reports. */
@RunWith(CosmoTestRunner.class)
public class LaunchActivityTest {

    private static LaunchActivity splash() {
        MainActivity main = Launcher.start();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private static int reports(String type) {
        return store().where("advertReports", "type", type).size();
    }

    @Test
    public void showsTheAdvertCountsDownReportsTheImpressionAndSkips() {
        int shown = reports("show");
        LaunchActivity launch = splash();
        // The countdown is read only after the impression is counted, once the advert is shown.
        Ui.until("the impression notice", () -> reports("show") == shown + 1);
        TextView time = (TextView) launch.findViewById(R.id.adver_time);
        int first = Integer.parseInt(time.getText().toString());
        // One second on the clock makes the countdown drop by exactly one, for example from 5 to
        // 4.
        Ui.advance(1000);
        assertEquals(String.valueOf(first - 1), time.getText().toString());

        // A tap on adver_layout skips the countdown: the splash finishes with RESULT_OK and hands
        // back welcome data that names the advert ad-0001.
        launch.findViewById(R.id.adver_layout).performClick();
        assertTrue(launch.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(launch).getResultCode());
        String welcome = shadowOf(launch).getResultIntent().getStringExtra(CosmoConstant.KEY_INTENT_WELCOME);
        assertTrue(welcome, welcome.contains("ad-0001"));
    }

    @Test
    public void tapOnTheAdvertOpensItsPageAndReportsTheClick() {
        int shown = reports("show");
        int clicked = reports("click");
        LaunchActivity launch = splash();
        Ui.until("the welcome advert", () -> reports("show") == shown + 1);

        // A tap on the cover opens the advert's page in CommunityWebActivity with its uuid, title
        // and html content url, reports one click and closes the splash.
        launch.findViewById(R.id.launch_cover_drawee).performClick();
        Intent page = shadowOf(launch).getNextStartedActivity();
        assertEquals(CommunityWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ad-0001", page.getStringExtra("uuid"));
        assertEquals("春季婚礼季", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("content").endsWith("/rest/advert/ad-0001.html"));
        Ui.until("the click notice", () -> reports("click") == clicked + 1);
        assertTrue(launch.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(launch).getResultCode());
    }

    @Test
    public void withoutWelcomeDataTheSplashClosesAfterFiveSecondsWithNoAdvert() {
        List<Row> welcome = store().table("welcome");
        // Removing the first welcome row leaves the splash with no advert data; the finally block
        // puts it back at index 0, so later tests see the table unchanged.
        Row row = welcome.remove(0);
        try {
            Intent intent = shadowOf(Launcher.start()).getNextStartedActivity();
            // Each drawn frame moves the looper's clock on 15 ms, so the answer came between these two.
            long start = SystemClock.uptimeMillis();
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
            TextView time = (TextView) launch.findViewById(R.id.adver_time);
            Ui.until("the welcome answer", () -> time.length() > 0);
            long answered = SystemClock.uptimeMillis();
            launch.findViewById(R.id.launch_cover_drawee).performClick();
            // With no advert, a tap on the cover starts nothing.
            assertNull(shadowOf(launch).getNextStartedActivity());
            // This moves the clock to start + 4900; the answer came at or after start, so the five
            // seconds counted from the answer have not run out yet.
            Ui.advance(start + 4900 - SystemClock.uptimeMillis());
            assertFalse(launch.isFinishing());
            // This moves the clock to answered + 5000, the moment the timer started by the answer
            // runs out.
            Ui.advance(answered + 5000 - SystemClock.uptimeMillis());
            assertTrue(launch.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(launch).getResultCode());
            // There is no result intent, unlike after a skip, because there is no welcome data to
            // pass on.
            assertNull(shadowOf(launch).getResultIntent());
        } finally {
            welcome.add(0, row);
        }
    }
}
