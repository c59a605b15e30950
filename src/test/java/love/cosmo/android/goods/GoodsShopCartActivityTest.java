/*
 * Checks the cart screen against cart rows put straight into the store: reaching it from the mall
 * tab, the plus button, the empty state, and the count passed on to checkout. Each test seeds the
 * cart for a new user, then waits on the total price text, because the list and the total fill in
 * after the screen is built. Checkout passes the chosen items to the order page in the
 * serializable goods_choose extra.
 */
package love.cosmo.android.goods;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.entity.ShopCartItem;
import love.cosmo.android.home.MallFragment;
import love.cosmo.server.*;

import java.util.List;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsShopCartActivityTest {

    @Test
    public void theMallCartIconOpensTheCartWherePlusRaisesTheCount() {
        // Number is a long, as the store keeps numbers. One g-0002 totals ¥120.00, so after plus,
        // two make ¥240.00.
        Row item = CosmoTestRunner.store().add("carts", Row.of("userUuid", Shop.freshUser(), "goodsUuid", "g-0002", "number", 1L));
        FragmentActivity mall = Shop.host(new MallFragment());
        Shop.click(mall, R.id.info_information);
        GoodsShopCartActivity cart = Shop.next(mall, GoodsShopCartActivity.class);
        Shop.waitText(cart, R.id.all_price, "¥120.00");
        Shop.row(cart, R.id.goods_shop_cart_recycler_view, 0).findViewById(R.id.shop_plus).performClick();
        Shop.waitText(cart, R.id.all_price, "¥240.00");
        // The store changes after the click, so the count is polled rather than read once.
        Ui.until("the new count in the store", () -> item.num("number") == 2);
    }

    @Test
    public void anEmptyCartShowsTheEmptyPageAndSettlesNothing() {
        Shop.freshUser();
        GoodsShopCartActivity cart = Robolectric.buildActivity(GoodsShopCartActivity.class).setup().get();
        Ui.until("the empty page", () -> cart.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        Shop.click(cart, R.id.shop);
        Shop.waitToast("请选择商品哦～");
    }

    @Test
    public void plusPastTheStockKeepsTheCountThatCheckoutSends() throws Exception {
        // Twenty g-0003 total ¥3980.00, which is ¥199.00 each.
        CosmoTestRunner.store().add("carts", Row.of("userUuid", Shop.freshUser(), "goodsUuid", "g-0003", "number", 20L));
        GoodsShopCartActivity cart = Robolectric.buildActivity(GoodsShopCartActivity.class).setup().get();
        Shop.waitText(cart, R.id.all_price, "¥3980.00");
        Shop.row(cart, R.id.goods_shop_cart_recycler_view, 0).findViewById(R.id.shop_plus).performClick();
        Ui.settle(); // the stand-in refuses a 21st: only 20 are in stock
        Shop.click(cart, R.id.shop);
        Intent order = Shop.started(cart, GoodsOrderActivity.class);
        // After the refused plus, the count sent to the order page must still be 20.
        assertEquals(20, ((List<ShopCartItem>) order.getSerializableExtra("goods_choose")).get(0).getNumber());
    }
}
