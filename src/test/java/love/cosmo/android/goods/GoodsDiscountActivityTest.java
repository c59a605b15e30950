/*
 * Checks that picking a coupon on the order page takes its amount off the total, and that the
 * order made afterwards is charged that total and uses the coupon up.
 */
package love.cosmo.android.goods;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsDiscountActivityTest {

    @Test
    public void aPickedCouponTakesItsAmountOffTheOrder() throws Exception {
        String user = Shop.freshUser();
        Store store = CosmoTestRunner.store();
        // Gives the user coupon cp-0001, which the discount list then shows.
        store.mark("coupon", user, "cp-0001", true);
        GoodsOrderActivity page = GoodsOrderActivityTest.buyNow("g-0002");
        // rows: address, the one item, postage, coupon
        Shop.row(page, R.id.goods_order_recycler_view, 3).performClick();
        GoodsDiscountActivity discount = Shop.forResult(page, GoodsDiscountActivity.class);
        Shop.row(discount, R.id.recycler_view, 0).findViewById(R.id.item_layout).performClick();
        Shop.click(discount, R.id.confirm);
        Shop.answer(page, discount);
        // The total shown already has the ¥10.00 off.
        Shop.waitText(page, R.id.all_price, "¥110.00");
        Shop.waitText(page, R.id.discount_text, "立减：¥10.00");
        // the order is made at the price shown, and the coupon is used up
        Shop.click(page, R.id.shop);
        PayActivity pay = Shop.next(page, PayActivity.class);
        assertEquals("¥ 110.00", Shop.text(pay, R.id.money));
        Row order = store.where("orders", "userUuid", user).get(0);
        // The stored order carries the shown total and the 10 off as minusFee.
        assertEquals(110.0, order.dbl("total"), 0);
        assertEquals(10.0, order.dbl("minusFee"), 0);
        // The coupon mark is cleared once the order uses it.
        assertFalse(store.marked("coupon", user, "cp-0001"));
    }
}
