/*
 * Robolectric tests of the first-run guide. firstLaunch sets the app's first-launch flag and logs
 * a user in before it builds MainActivity, which then starts PreFirstLaunchActivity for a result.
 * The tests hand the guide's result back through receiveResult: RESULT_OK, after the flag is
 * cleared, keeps the tabs, and the next MainActivity goes to LaunchActivity; RESULT_CANCELED
 * finishes MainActivity and leaves the flag set.
 */
package love.cosmo.android.main;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide, which MainActivity starts on the first launch only. */
@RunWith(CosmoTestRunner.class)
public class PreFirstLaunchActivityTest {

    private static MainActivity firstLaunch() {
        CosmoApp.getInstance().setIsFirstLaunch(true);
        // The login matches Launcher's, so only the flag differs from a later launch.
        Session.login("13800000003");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tapOnTheGuideClearsTheFirstLaunchFlagAndShowsTheTabs() {
        MainActivity main = firstLaunch();
        ShadowActivity.IntentForResult guide = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PreFirstLaunchActivity.class.getName(), guide.intent.getComponent().getClassName());
        assertEquals(CosmoConstant.REQUEST_FIRST_LAUNCH_ACTIVITY, guide.requestCode);

        PreFirstLaunchActivity first = Robolectric.buildActivity(PreFirstLaunchActivity.class, guide.intent).setup().get();
        ViewPager pager = (ViewPager) first.findViewById(R.id.first_launch_viewpager);
        // Waits for the pager to hold exactly one page before tapping it.
        Ui.until("the guide page", () -> pager.getChildCount() == 1);
        pager.getChildAt(0).performClick();
        // The tap on the page clears the flag itself, before MainActivity gets any result.
        assertFalse(CosmoApp.getInstance().isFirstLaunch());
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());

        // The guide's own result intent is handed back; MainActivity stays open and adds its info
        // tab's fragment.
        shadowOf(main).receiveResult(guide.intent, Activity.RESULT_OK, shadowOf(first).getResultIntent());
        assertFalse(main.isFinishing());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tab_name_info"));
        // The next launch goes through the splash instead.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(next).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backingOutOfTheGuideLeavesTheApp() {
        MainActivity main = firstLaunch();
        ShadowActivity.IntentForResult guide = shadowOf(main).getNextStartedActivityForResult();
        // RESULT_CANCELED with a null data intent is what a back press leaves.
        shadowOf(main).receiveResult(guide.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        assertTrue(CosmoApp.getInstance().isFirstLaunch());
    }
}
