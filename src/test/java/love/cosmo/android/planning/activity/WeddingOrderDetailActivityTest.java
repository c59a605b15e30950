/*
 * Robolectric tests of the wedding-service order detail screen, run against the test store and
 * server that CosmoTestRunner provides. Each test copies a seeded order as an unpaid order of a
 * fresh user, then reaches the detail screen either from the orders tab or after paying on the pay
 * page. Each test checks both what the screen shows and the order row's "status" in the store,
 * which moves from 1 to 7 on cancel and from 1 to 2 on payment. The Alipay stub is reset after
 * each test, so a pay handler installed by one test does not carry into the next.
 */
package love.cosmo.android.planning.activity;

import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.alipay.sdk.app.Alipay;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.goods.*;
import love.cosmo.server.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class WeddingOrderDetailActivityTest {

    @After
    public void unpaidAgain() {
        // Clears whatever Alipay.payAll installed, so a later test starts with a stub that does
        // not mark orders paid.
        Alipay.reset();
    }

    /** A wedding-service order with its deposit unpaid (a copy of the seeded one) of a new user. */
    private static Row weddingOrder() {
        Store store = CosmoTestRunner.store();
        // Dropping "id" and "uuid" keeps the copy from sharing the seeded row's keys, and the "8"
        // plus nextId order number keeps it distinct from "2024010800007008". Because the user is
        // fresh, this copy is that user's only order, which is why the tests can take row 0 of the
        // orders tab; status 1 makes it unpaid whatever the seeded row holds.
        return store.add("orders", store.find("orders", "orderNo", "2024010800007008").without("id", "uuid")
                .with("orderNo", "8" + store.nextId()).with("userUuid", Shop.freshUser()).with("status", 1L));
    }

    @Test
    public void theOrderRowOpensTheWeddingOrderWhichCanBeCancelled() {
        Row order = weddingOrder();
        FragmentActivity list = Shop.ordersTab(1);
        Shop.row(list, R.id.recycler_view, 0).findViewById(R.id.item_layout).performClick();
        WeddingOrderDetailActivity detail = Shop.next(list, WeddingOrderDetailActivity.class);
        Shop.waitText(detail, R.id.tv_line1, "待支付");
        assertEquals("¥500.0", Shop.text(detail, R.id.tv_deposit));
        GridView wedding = (GridView) detail.findViewById(R.id.gv_wedding);
        assertEquals("花园婚礼策划", Shop.text(wedding.getAdapter().getView(0, null, wedding), R.id.tv_wedding_name));
        Shop.click(detail, R.id.tv_order_cancel);
        Shop.yes();
        Shop.waitText(detail, R.id.tv_line1, "交易关闭");
        // Reads the Row object returned by store.add, so this passes only if the cancel updates
        // that same row in the store.
        assertEquals(7, order.num("status"));
    }

    @Test
    public void aPaidDepositShowsThePaidWeddingOrder() {
        Row order = weddingOrder();
        // Stands in for the payment notice: every payment sets status 2 on the stored order whose
        // number is carried in the pay info.
        Alipay.payAll(info -> CosmoTestRunner.store().find("orders", "orderNo", Alipay.orderNo(info)).put("status", 2L));
        PayActivity pay = PayActivityTest.payPage(order);
        Shop.click(pay, R.id.pay);
        WeddingOrderDetailActivity detail = Shop.next(pay, WeddingOrderDetailActivity.class);
        Shop.waitText(detail, R.id.tv_line1, "已支付");
        assertEquals("申请退款", Shop.text(detail, R.id.tv_order_confirm));
        assertEquals(2, order.num("status"));
    }

    @Test
    public void anOrderGoneOnReturnKeepsTheShownOrderPayable() throws Exception {
        Row order = weddingOrder();
        FragmentActivity list = Shop.ordersTab(1);
        Shop.row(list, R.id.recycler_view, 0).findViewById(R.id.item_layout).performClick();
        ActivityController<WeddingOrderDetailActivity> page =
                Robolectric.buildActivity(WeddingOrderDetailActivity.class, Shop.started(list, WeddingOrderDetailActivity.class)).setup();
        WeddingOrderDetailActivity detail = page.get();
        Shop.waitText(detail, R.id.tv_order_pay, "立即支付");
        // the order is gone when the page comes back: the detail answers with a failure and no data
        CosmoTestRunner.store().remove("orders", order);
        // The count taken before the resume lets the wait below end only once the refresh started
        // by onResume has been answered.
        long answered = CosmoTestRunner.server().answered();
        page.pause().resume();
        Ui.until("the detail's answer", () -> CosmoTestRunner.server().answered() > answered);
        Ui.settle();
        Shop.click(detail, R.id.tv_order_pay);
        // The pay button still opens PayActivity, which shows the order loaded earlier survived
        // the refresh that failed with no data.
        assertEquals(PayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
