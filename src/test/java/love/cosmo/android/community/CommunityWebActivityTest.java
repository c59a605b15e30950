/*
 * Follows the splash screen's advert into its web page. The cover is tapped repeatedly until the
 * launch screen finishes, and the intent it started is built as the web screen. The test waits for
 * the advert's title from the store's welcome row, then checks the URL the WebView last loaded.
 */
package love.cosmo.android.community;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.main.LaunchActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class CommunityWebActivityTest {

    @Test
    public void splashAdvertTapOpensTheAdvertPage() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View cover = launch.findViewById(R.id.launch_cover_drawee);
        // taps do nothing until the welcome data with its advert has come
        Ui.until("the advert", () -> {
            cover.performClick();
            // Finishing is taken as the sign that a tap was acted on; earlier taps simply loop
            // again.
            return launch.isFinishing();
        });
        CommunityWebActivity page = Host.start(CommunityWebActivity.class, shadowOf(launch).getNextStartedActivity());
        Row advert = CosmoTestRunner.store().table("welcome").get(0).row("advertData");
        Host.waitFor(page, advert.str("title"));
        WebView web = Host.first(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must end at the advert page's path and must have its {host} placeholder filled
        // in.
        assertTrue(url, url.endsWith("/rest/advert/ad-0001.html"));
        assertFalse(url.contains("{host}"));
    }
}
