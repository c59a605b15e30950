/*
 * Tests one tab of the order list, built by Shop.ordersTab with a status code as its argument, and
 * the left, middle and right buttons each row offers. The buttons helper joins the three button
 * texts, with - for a hidden one. Cancelling an unpaid order with the left button and yes in the
 * dialog must move it to status 7 and open its detail page.
 */
package love.cosmo.android.goods;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class MyGoodsOrderFragmentTest {

    private static String buttons(View row) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.order_left_button, R.id.order_middle_button, R.id.order_right_button}) {
            b.append(row.findViewById(id).getVisibility() == View.VISIBLE ? Shop.text(row, id) : "-").append(' ');
        }
        // The trim only drops the space after the last entry.
        return b.toString().trim();
    }

    @Test
    public void cancellingAnUnpaidOrderClosesIt() {
        Row order = Shop.order(Shop.freshUser(), 1);
        FragmentActivity tab = Shop.ordersTab(1);
        assertEquals("取消订单 - 立即支付", buttons(Shop.row(tab, R.id.recycler_view, 0)));
        Shop.row(tab, R.id.recycler_view, 0).findViewById(R.id.order_left_button).performClick();
        Shop.yes();
        GoodsOrderDetailActivity detail = Shop.next(tab, GoodsOrderDetailActivity.class);
        assertEquals(7, order.num("status"));
        assertEquals("交易关闭", Shop.status(detail));
    }

    @Test
    public void theTabsFilterByStatusAndTheRowsOfferTheStatusActions() {
        String user = Shop.freshUser();
        // Tab 2 is expected to keep statuses 2 and 3, and tab 4 only status 4. Statuses 1 and 7
        // appear on neither tab.
        for (int s : new int[]{1, 2, 3, 4, 7}) Shop.order(user, s);
        // "to receive": the shipped and the paid order, newest first
        FragmentActivity toReceive = Shop.ordersTab(2);
        assertEquals("- - 确认收货", buttons(Shop.row(toReceive, R.id.recycler_view, 0)));
        assertEquals("- 申请退款 -", buttons(Shop.row(toReceive, R.id.recycler_view, 1)));
        assertEquals(2, Shop.count(toReceive, R.id.recycler_view));
        FragmentActivity toReview = Shop.ordersTab(4);
        // The status 4 order is the only one on tab 4, and it shows all three buttons.
        assertEquals("删除订单 申请售后 立即评价", buttons(Shop.row(toReview, R.id.recycler_view, 0)));
        assertEquals(1, Shop.count(toReview, R.id.recycler_view));
    }
}
