/*
 * Checks that tapping the top picture on the VIP sales page opens the plain web page with the VIP
 * title and loads the member-rights page from the test backend.
 */
package love.cosmo.android.vip;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.goods.Shop;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class PureWebActivityTest {

    @Test
    public void theSalesPictureOpensTheMemberRightsPage() {
        VIPIntroduceActivity intro = VIPIntroduceActivityTest.fromTheMall();
        Shop.click(intro, R.id.iv_top);
        PureWebActivity page = Shop.next(intro, PureWebActivity.class);
        assertEquals("VIP介绍", Shop.text(page, R.id.base_ui_header_title_text));
        // cosmo.server is the property CosmoTestRunner sets to the backend's loopback address
        // before the app loads, so the expected URL follows whatever port that run got.
        assertEquals("http://" + System.getProperty("cosmo.server") + "/rest/vip/equity.html",
                shadowOf((WebView) page.findViewById(R.id.pure_web_view)).getLastLoadedUrl());
    }
}
