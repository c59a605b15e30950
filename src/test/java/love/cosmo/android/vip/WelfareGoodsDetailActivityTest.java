/*
 * Opens a welfare item's page by tapping its row in the welfare shop, then checks the price block
 * at the top of the item page.
 */
package love.cosmo.android.vip;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.goods.Shop;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class WelfareGoodsDetailActivityTest {

    /** The page of the welfare item at this row of the welfare shop, opened by tapping the row. */
    static WelfareGoodsDetailActivity fromTheShop(int row, String name) {
        WelfareMallActivity shop = WelfareMallActivityTest.fromTheMall();
        Shop.row(shop, R.id.rv_welfare, row).performClick();
        WelfareGoodsDetailActivity detail = Shop.next(shop, WelfareGoodsDetailActivity.class);
        Shop.waitText(detail, R.id.goods_goods_title, name);
        return detail;
    }

    @Test
    public void aShopRowOpensTheItemPage() {
        // Row 0 of the item page's list is the head holding the prices. Its three texts are joined
        // by spaces to check them in one assertion.
        View head = Shop.row(fromTheShop(2, "伴娘礼盒"), R.id.gooods_detail_recycler_view, 0);
        assertEquals("80 ¥158.0 30", Shop.text(head, R.id.goods_goods_price) + " " + Shop.text(head, R.id.past_price)
                + " " + Shop.text(head, R.id.seller_num));
    }
}
