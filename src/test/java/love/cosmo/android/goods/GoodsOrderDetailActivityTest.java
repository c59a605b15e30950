/*
 * Opens the order detail page for copies of a seeded order in given statuses and checks the status
 * text, the action buttons, and what confirming or cancelling does to the stored order. Shop.order
 * copies the seeded order for the user with the wanted status number. Shop.orderPage builds the
 * page from the same orderDetail extra the order list passes. Confirming ends in a newly started
 * detail page, so the status is read from that page.
 */
package love.cosmo.android.goods;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class GoodsOrderDetailActivityTest {

    @Test
    public void aShippedOrderIsConfirmedReceived() throws Exception {
        Row order = Shop.order(Shop.freshUser(), 3);
        GoodsOrderDetailActivity detail = Shop.orderPage(order);
        assertEquals("卖家已发货", Shop.status(detail));
        Shop.click(detail, R.id.goods_order_confirm);
        // The order is the stored row itself, so reading its status afterwards shows the server's
        // change.
        Shop.yes();
        GoodsOrderDetailActivity after = Shop.next(detail, GoodsOrderDetailActivity.class);
        assertEquals(4, order.num("status"));
        assertEquals("买家已确认收货", Shop.status(after));
    }

    @Test
    public void eachStatusOffersItsActions() throws Exception {
        String user = Shop.freshUser();
        // There is one line per status from 1 to 7: the status text, then the confirm, cancel and
        // pay buttons in that order, with - for a hidden one. For example, status 4 hides confirm
        // and shows the other two.
        String[] expected = {"订单未付款 - 取消订单 立即支付", "买家已付款 申请退款 - -", "卖家已发货 确认收货 - -",
                "买家已确认收货 - 申请售后 立即评价", "交易成功 申请售后 - -", "已申请退货 - - -", "交易关闭 - - -"};
        for (int s = 1; s <= 7; s++) {
            GoodsOrderDetailActivity d = Shop.orderPage(Shop.order(user, s));
            StringBuilder shown = new StringBuilder(Shop.status(d));
            for (int id : new int[]{R.id.goods_order_confirm, R.id.goods_order_cancel, R.id.goods_order_pay}) {
                shown.append(' ').append(d.findViewById(id).getVisibility() == View.VISIBLE ? Shop.text(d, id) : "-");
            }
            assertEquals(expected[s - 1], shown.toString());
        }
    }

    @Test
    public void cancelAsksFirstAndNoKeepsTheOrder() throws Exception {
        Row order = Shop.order(Shop.freshUser(), 1);
        GoodsOrderDetailActivity detail = Shop.orderPage(order);
        Shop.click(detail, R.id.goods_order_cancel);
        Dialog ask = Shop.dialog();
        assertEquals("是否取消订单 确定", Shop.text(ask.getWindow().getDecorView(), R.id.self_dialog_message)
                + " " + Shop.text(ask.getWindow().getDecorView(), R.id.self_dialog_yes));
        // Answering no must close the dialog without changing the status or starting another
        // screen.
        ask.findViewById(R.id.self_dialog_no).performClick();
        assertFalse(ask.isShowing());
        assertEquals(1, order.num("status"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
