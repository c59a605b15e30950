/*
 * Checks the payment screen reached from the pay button of an unpaid order row, with Alipay.reset
 * and Alipay.payAll steering the payment answer. After a reset, the payment comes back unpaid. The
 * handler given to payAll runs for the payment and here marks the order paid in the store. The
 * unpaidAgain method resets after every test so later tests see unpaid answers again. In both
 * cases the screen goes on to the order detail page and shows a toast.
 */
package love.cosmo.android.goods;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alipay.sdk.app.Alipay;

import org.junit.*;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class PayActivityTest {

    /** The payment page of a new unpaid order, opened by "pay now" on the unpaid-orders tab. */
    public static PayActivity payPage(Row order) {
        // Tab 1 lists unpaid orders, and the new user has only this one, so row 0 is it.
        FragmentActivity orders = Shop.ordersTab(1);
        Shop.row(orders, R.id.recycler_view, 0).findViewById(R.id.order_right_button).performClick();
        PayActivity pay = Shop.next(orders, PayActivity.class);
        // PayActivity holds the order in a static field, so this checks that the screen took the
        // tapped order.
        assertEquals(order.str("orderNo"), PayActivity.orderDetail.getOrderNo());
        return pay;
    }

    @After
    public void unpaidAgain() {
        Alipay.reset();
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        Row order = Shop.order(Shop.freshUser(), 1);
        PayActivity pay = payPage(order);
        assertEquals("¥ 78.00", Shop.text(pay, R.id.money));
        Shop.click(pay, R.id.pay);
        GoodsOrderDetailActivity detail = Shop.next(pay, GoodsOrderDetailActivity.class);
        Shop.waitToast("支付失败");
        assertEquals("订单未付款", Shop.status(detail));
        assertEquals(1, order.num("status"));
    }

    @Test
    public void aPaidAlipayAnswerShowsThePaidOrder() {
        Row order = Shop.order(Shop.freshUser(), 1);
        // the server's payment notice marks the order paid
        Alipay.payAll(info -> CosmoTestRunner.store().find("orders", "orderNo", Alipay.orderNo(info)).put("status", 2L));
        PayActivity pay = payPage(order);
        Shop.click(pay, R.id.pay);
        GoodsOrderDetailActivity detail = Shop.next(pay, GoodsOrderDetailActivity.class);
        Shop.waitToast("支付成功");
        assertEquals("买家已付款", Shop.status(detail));
        assertEquals(2, order.num("status"));
    }

    @Test
    public void theDetailButtonShowsReceiverAndItems() {
        PayActivity pay = PayActivityTest.payPage(Shop.order(Shop.freshUser(), 1));
        Shop.click(pay, R.id.detail_btn);
        View dialog = Shop.dialog().getWindow().getDecorView();
        // The receiver's name and phone come from the address copied from the seed user.
        assertEquals("莉莉 13800000003", Shop.text(dialog, R.id.text1));
        assertEquals("• 手工喜糖礼盒 12颗装 x1\n", Shop.text(dialog, R.id.text2));
    }
}
