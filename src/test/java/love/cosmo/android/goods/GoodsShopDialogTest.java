/*
 * Adds goods to the cart through the quantity dialog of a goods page, then checks the cart row the
 * server stores or the refusal it sends. The dialog starts at one, so a single plus gives 2. The
 * stock test sets g-0003's inventory to 20 after the page has loaded, then presses plus twenty
 * times to ask for 21. That request must be refused with a toast and leave no cart row.
 */
package love.cosmo.android.goods;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsShopDialogTest {

    @Test
    public void joinInCartPutsTheChosenQuantityInTheCart() throws Exception {
        String user = Shop.freshUser();
        GoodsDetailActivity detail = Shop.detail("g-0004");
        Shop.click(detail, R.id.join_in_shop_cart);
        Dialog dialog = Shop.dialog();
        dialog.findViewById(R.id.shop_plus).performClick();
        dialog.findViewById(R.id.goods_shop).performClick();
        Shop.waitToast("已加入购物车");
        Row item = CosmoTestRunner.store().find("carts", "userUuid", user);
        assertEquals("g-0004 2", item.str("goodsUuid") + " " + item.num("number"));
    }

    @Test
    public void moreThanTheStockIsRefusedWithTheServerMessage() throws Exception {
        String user = Shop.freshUser();
        GoodsDetailActivity detail = Shop.detail("g-0003");
        CosmoTestRunner.store().find("goods", "uuid", "g-0003").put("inventory", 20L);
        Shop.click(detail, R.id.join_in_shop_cart);
        Dialog dialog = Shop.dialog();
        for (int i = 0; i < 20; i++) dialog.findViewById(R.id.shop_plus).performClick();
        dialog.findViewById(R.id.goods_shop).performClick();
        Shop.waitToast("库存不足");
        assertNull("no cart row is left", CosmoTestRunner.store().find("carts", "userUuid", user));
    }
}
