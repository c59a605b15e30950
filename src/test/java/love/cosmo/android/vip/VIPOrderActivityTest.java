/*
 * Buys two years of VIP membership from the sales page through the order and payment pages, then
 * checks both Alipay answers. An unpaid answer leaves the user a non-member and opens no status
 * page. A paid answer opens the status page with the bonus coins. unpaidAgain puts the unpaid
 * answer back after each test.
 */
package love.cosmo.android.vip;

import android.content.Intent;

import com.alipay.sdk.app.Alipay;

import org.junit.*;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.ebook.OrderPayActivity;
import love.cosmo.android.goods.Shop;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class VIPOrderActivityTest {

    /**
     * Runs after every test so that an answer installed by Alipay.payAll does not reach the next
     * test.
     */
    @After
    public void unpaidAgain() {
        Alipay.reset();
    }

    /** Two years of membership on the order page ("join now" on the sales page), at the payment page. */
    private static OrderPayActivity payForTwoYears(VIPOrderActivity[] order) {
        VIPIntroduceActivity intro = VIPIntroduceActivityTest.fromTheMall();
        Shop.click(intro, R.id.tv_join);
        // order is a one-element array used as an out parameter: the helper returns the payment
        // page and hands back the order page through order[0].
        order[0] = Shop.next(intro, VIPOrderActivity.class);
        Shop.waitText(order[0], R.id.tv_price, "¥199.0");
        // One tap on plus moves the order from one year to two. The expected ¥398.0 is 2 × ¥199.0,
        // shown together with the 200-coin bonus.
        Shop.click(order[0], R.id.iv_plus);
        assertEquals("¥398.0 200枚福利币", Shop.text(order[0], R.id.tv_price) + " " + Shop.text(order[0], R.id.tv_bonus_gift));
        Shop.click(order[0], R.id.tv_pay);
        OrderPayActivity pay = Shop.forResult(order[0], OrderPayActivity.class);
        assertEquals("¥398.0", Shop.text(pay, R.id.tv_order_price));
        return pay;
    }

    private static void pay(VIPOrderActivity order, OrderPayActivity pay, String toast) {
        Shop.click(pay, R.id.tv_pay);
        Shop.waitToast(toast);
        Ui.until("the payment page to close", pay::isFinishing);
        Shop.answer(order, pay);
    }

    @Test
    public void anUnpaidAnswerLeavesTheUserWithoutMembership() {
        VIPOrderActivity[] order = new VIPOrderActivity[1];
        OrderPayActivity pay = payForTwoYears(order);
        pay(order[0], pay, "支付失败");
        // Drains every activity the order page started and fails if any of them is the status
        // page. The loop ends when getNextStartedActivity returns null.
        for (Intent i; (i = shadowOf(order[0]).getNextStartedActivity()) != null; ) {
            assertNotEquals(VIPStatusActivity.class.getName(), i.getComponent().getClassName());
        }
        // The store's user row is what the server holds, so 0 in userIsVip means the unpaid answer
        // made no member.
        assertEquals(0, CosmoTestRunner.store().user(AppUtils.getUuid(order[0])).num("userIsVip"));
    }

    @Test
    public void aPaidAnswerOpensTheMemberStatus() {
        // the server's payment notice marks the order paid and the buyer a member for two years
        Alipay.payAll(info -> {
            // Installed before paying. The lambda finds the order by the number Alipay.orderNo
            // takes from the payment's order info. Status 2 is the paid value that the WeChat
            // payment test also expects.
            Row o = CosmoTestRunner.store().find("orders", "orderNo", Alipay.orderNo(info)).with("status", 2L);
            // 730L makes the product a long: 730 × 24 × 3600 × 1000 = 63,072,000,000 ms, two
            // years, a value that would overflow an int.
            CosmoTestRunner.store().user(o.str("userUuid")).with("userIsVip", 1L).with("remainingWelfare", 200L)
                    .with("vipOpeningTime", Store.now()).with("vipMaturityTime", Store.now() + 730L * 24 * 3600 * 1000);
        });
        VIPOrderActivity[] order = new VIPOrderActivity[1];
        OrderPayActivity pay = payForTwoYears(order);
        pay(order[0], pay, "支付成功");
        // 200 is the remainingWelfare set by the paid answer above, so seeing it shows that the
        // status page read the new member's data.
        Shop.waitText(Shop.next(order[0], VIPStatusActivity.class), R.id.tv_welfare_point, "200");
    }
}
