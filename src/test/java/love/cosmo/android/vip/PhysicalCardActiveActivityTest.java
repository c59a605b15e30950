/*
 * Drives the physical-card activation page from the VIP sales page. It checks that the page's
 * phone entry raises a dialog offering the customer service number.
 */
package love.cosmo.android.vip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.goods.Shop;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class PhysicalCardActiveActivityTest {

    /** The card page as the sales page's physical-card entry opens it. */
    static PhysicalCardActiveActivity fromTheSalesPage() {
        VIPIntroduceActivity intro = VIPIntroduceActivityTest.fromTheMall();
        Shop.click(intro, R.id.tv_physical_card);
        return Shop.next(intro, PhysicalCardActiveActivity.class);
    }

    @Test
    public void thePhoneEntryOffersToCallTheCustomerService() {
        Shop.click(fromTheSalesPage(), R.id.tv_phone);
        // ShadowAlertDialog.getLatestAlertDialog stays null until some alert dialog has been
        // shown, so the message is read only once this condition holds.
        Ui.until("the call dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The expected text keeps its trailing space. assertEquals compares exactly, so the
        // dialog's message must end with that space too.
        assertEquals("400-000-0000 ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
