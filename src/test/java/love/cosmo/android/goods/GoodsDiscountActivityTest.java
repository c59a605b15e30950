package love.cosmo.android.goods;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;

@RunWith(CosmoTestRunner.class)
public class GoodsDiscountActivityTest {

    @Test
    public void aPickedCouponTakesItsAmountOffTheOrder() throws Exception {
        CosmoTestRunner.store().mark("coupon", Shop.freshUser(), "cp-0001", true);
        GoodsOrderActivity page = GoodsOrderActivityTest.buyNow("g-0002");
        // rows: address, the one item, postage, coupon
        Shop.row(page, R.id.goods_order_recycler_view, 3).performClick();
        GoodsDiscountActivity discount = Shop.forResult(page, GoodsDiscountActivity.class);
        Shop.row(discount, R.id.recycler_view, 0).findViewById(R.id.item_layout).performClick();
        Shop.click(discount, R.id.confirm);
        Shop.answer(page, discount);
        Shop.waitText(page, R.id.all_price, "¥110.00");
        Shop.waitText(page, R.id.discount_text, "立减：¥10.00");
    }
}
