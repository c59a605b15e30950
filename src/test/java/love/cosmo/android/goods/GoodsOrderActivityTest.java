/*
 * Drives the buy-now path from a goods page through the order page to payment, and checks the
 * order row written to the store. buyNow clicks the buy button on the goods page, then the confirm
 * button in the dialog that opens, and builds the order page from the Intent the detail page
 * started. Each test logs in a new user with Shop.freshUser, so store queries by that user's uuid
 * see only orders this test made.
 */
package love.cosmo.android.goods;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsOrderActivityTest {

    /** The order page as "buy now" on the product page opens it. */
    static GoodsOrderActivity buyNow(String goodsUuid) throws Exception {
        GoodsDetailActivity detail = Shop.detail(goodsUuid);
        Shop.click(detail, R.id.good_shop);
        Shop.dialog().findViewById(R.id.goods_shop).performClick();
        return Shop.next(detail, GoodsOrderActivity.class);
    }

    @Test
    public void buyNowSubmitsAnUnpaidOrderToTheDefaultAddressAndOpensPayment() throws Exception {
        String user = Shop.freshUser();
        GoodsOrderActivity page = buyNow("g-0001");
        assertEquals("¥78.00", Shop.text(page, R.id.all_price));
        // Waits for the default address to load before submitting.
        Shop.waitText(page, R.id.name, "莉莉");
        Shop.click(page, R.id.shop);
        PayActivity pay = Shop.next(page, PayActivity.class);
        List<Row> orders = CosmoTestRunner.store().where("orders", "userUuid", user);
        // Status 1 is an unpaid order, and get(0) is it because the user is new.
        assertEquals(1, orders.get(0).num("status"));
        assertEquals(orders.get(0).str("orderNo"), PayActivity.orderDetail.getOrderNo());
        assertEquals("¥ 78.00", Shop.text(pay, R.id.money));
    }

    @Test
    public void noAddressNoOrder() throws Exception {
        // The false means the new user gets no copied address, so the no-address row must appear.
        String user = Shop.freshUser(false);
        GoodsOrderActivity page = buyNow("g-0001");
        Ui.until("the no-address row", () -> page.findViewById(R.id.no_default_address).getVisibility() == View.VISIBLE);
        Shop.click(page, R.id.shop);
        Shop.waitToast("收货地址不能为空哦～");
        assertNull(CosmoTestRunner.store().find("orders", "userUuid", user));
    }
}
