/*
 * Opens the VIP status page for a fresh member from the VIP entry on the me tab. It checks the end
 * date, the remaining days and the first right, and that the renew button leads to the order page.
 */
package love.cosmo.android.vip;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;

import love.cosmo.android.R;
import love.cosmo.android.goods.Shop;
import love.cosmo.android.mine.MeFragment;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class VIPStatusActivityTest {

    /** The status page as the me tab's VIP entry opens it for a new member. */
    static VIPStatusActivity fromTheMeTab() {
        Shop.freshVip();
        FragmentActivity me = Shop.host(new MeFragment());
        Shop.click(me, R.id.rl_vip);
        VIPStatusActivity status = Shop.next(me, VIPStatusActivity.class);
        // 300 is the coin balance a fresh member shows in the welfare shop and record tests as
        // well. Waiting for it holds the page until the member's data is on screen.
        Shop.waitText(status, R.id.tv_welfare_point, "300");
        return status;
    }

    @Test
    public void aMemberSeesTheMembershipAndCanRenewIt() {
        VIPStatusActivity status = fromTheMeTab();
        long end = CosmoTestRunner.store().user(love.cosmo.android.utils.AppUtils.getUuid(status)).num("vipMaturityTime");
        // The expected date is formatted from the store's vipMaturityTime in the JVM's default
        // time zone, so it follows whatever maturity the fresh member got.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(end), Shop.text(status, R.id.tv_end_time));
        // The fixed 100 ties this assertion to the maturity time that Shop.freshVip gives the
        // member. Changing that setup changes this text.
        assertEquals("(剩余100天)", Shop.text(status, R.id.tv_remain_days));
        assertEquals("专享商城折扣", Shop.text(status, R.id.tv_right1));
        Shop.click(status, R.id.tv_charge);
        Shop.next(status, VIPOrderActivity.class);
    }
}
