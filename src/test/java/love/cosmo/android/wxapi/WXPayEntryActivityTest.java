/*
 * Pays a goods order with WeChat from its payment page and follows WeChat's answer to the order
 * detail page, once unpaid and once paid. Each test starts from a fresh user's order in status 1
 * and checks both the page's status text and the order row. unpaidAgain restores the unpaid answer
 * after each test.
 */
package love.cosmo.android.wxapi;

import com.tencent.mm.opensdk.openapi.WeChatPay;

import org.junit.*;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.goods.*;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class WXPayEntryActivityTest {

    @After
    public void unpaidAgain() {
        WeChatPay.reset();
    }

    /** Pays the order with WeChat on its payment page; the order page WeChat's answer leads to. */
    private static GoodsOrderDetailActivity payWithWeChat(Row order, String toast) {
        PayActivity pay = PayActivityTest.payPage(order);
        // Choosing the WeChat option before tapping pay decides which payment the pay button
        // starts.
        Shop.click(pay, R.id.weixin_layout);
        Shop.click(pay, R.id.pay);
        WXPayEntryActivity answer = Shop.next(pay, WXPayEntryActivity.class);
        Shop.waitToast(toast);
        return Shop.next(answer, GoodsOrderDetailActivity.class);
    }

    @Test
    public void weChatAnswersUnpaidAndTheOrderStaysUnpaid() {
        Row order = Shop.order(Shop.freshUser(), 1);
        assertEquals("订单未付款", Shop.status(payWithWeChat(order, "支付失败")));
        // Status 1 is the unpaid value the order was created with, so an unpaid answer must leave
        // it unchanged.
        assertEquals(1, order.num("status"));
    }

    @Test
    public void aPaidWeChatAnswerShowsThePaidOrder() {
        Row order = Shop.order(Shop.freshUser(), 1);
        // the server's payment notice marks the order paid
        WeChatPay.payAll(orderNo -> CosmoTestRunner.store().find("orders", "orderNo", orderNo).put("status", 2L));
        assertEquals("买家已付款", Shop.status(payWithWeChat(order, "支付成功")));
        assertEquals(2, order.num("status"));
    }
}
