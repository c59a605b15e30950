/*
 * Checks that picking another address on the address list, opened from the order page, replaces
 * the order's address once the list's result comes back.
 */
package love.cosmo.android.goods;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsAddressActivityTest {

    /**
     * Adds a second, non-default address beside the user's seed one, so the list shows two rows.
     */
    private static Row secondAddress(String user) {
        return CosmoTestRunner.store().add("addresses", Row.of("userUuid", user, "name", "阿杰", "telephone", "13800000004",
                "region", "上海 上海市 静安区", "address", "南京西路2号", "default", false));
    }

    @Test
    public void theOrderPageTakesTheAddressPickedFromTheList() throws Exception {
        secondAddress(Shop.freshUser());
        GoodsOrderActivity page = GoodsOrderActivityTest.buyNow("g-0001");
        Shop.waitText(page, R.id.name, "莉莉");
        Shop.row(page, R.id.goods_order_recycler_view, 0).performClick();
        GoodsAddressActivity list = Shop.forResult(page, GoodsAddressActivity.class);
        // Row 1 is the added address, 阿杰's.
        Shop.row(list, R.id.goods_address_recycler_view, 1).findViewById(R.id.item_view).performClick();
        // Hands the list's result to the order page, which then shows the picked name and address.
        Shop.answer(page, list);
        Shop.waitText(page, R.id.name, "阿杰");
        assertEquals("上海 上海市 静安区 南京西路2号", Shop.text(page, R.id.address));
    }
}
