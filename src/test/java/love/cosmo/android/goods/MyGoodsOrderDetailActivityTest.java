/*
 * Builds the second order detail screen straight from an Intent carrying a shipped order in status
 * 3. It checks the status row at position 0 and the confirm button text. It also checks the
 * shipping row at position 2, whose number field must equal the order's orderNo.
 */
package love.cosmo.android.goods;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import love.cosmo.android.R;
import love.cosmo.server.*;

import static org.junit.Assert.*;

/** The copy of the order detail: nothing starts it, so it is opened by the Intent its extra implies. */
@RunWith(CosmoTestRunner.class)
public class MyGoodsOrderDetailActivityTest {

    @Test
    public void aShippedOrderShowsItsStatusAndShipping() throws Exception {
        Row order = Shop.order(Shop.freshUser(), 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGoodsOrderDetailActivity.class)
                .putExtra("orderDetail", Shop.orderDetail(order));
        MyGoodsOrderDetailActivity detail = Robolectric.buildActivity(MyGoodsOrderDetailActivity.class, intent).setup().get();
        assertEquals("卖家已发货", Shop.text(Shop.row(detail, R.id.goods_oder_detail_recycler_view, 0), R.id.order_detail_status_text));
        assertEquals("确认收货", Shop.text(detail, R.id.goods_order_confirm));
        View shipping = Shop.row(detail, R.id.goods_oder_detail_recycler_view, 2);
        assertEquals(order.str("orderNo"), Shop.text(shipping, R.id.post_order_number));
    }
}
