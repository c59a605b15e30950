/*
 * Fills the wedding demand form for a fresh user and submits it. It then checks the order detail
 * screen the form opens and the order the store records, including the deposit goods row and the
 * demand. type sets the text straight on the EditText.
 */
package love.cosmo.android.planning;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.goods.Shop;
import love.cosmo.android.planning.activity.WeddingOrderDetailActivity;
import love.cosmo.server.*;

import static org.junit.Assert.*;

/** The wedding demand form: nothing starts it, so it is opened by its (extra-less) Intent. */
@RunWith(CosmoTestRunner.class)
public class WeddingPlanningListActivityTest {

    private static void type(WeddingPlanningListActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aDemandBecomesAWeddingOrder() {
        String user = Shop.freshUser();
        WeddingPlanningListActivity form = Robolectric.buildActivity(WeddingPlanningListActivity.class).setup().get();
        // The name field starts out filled with the logged-in user's nickname.
        assertEquals(CosmoTestRunner.store().user(user).str("nickname"), Shop.text(form, R.id.et_name));
        type(form, R.id.et_wedding_date, "2030-5-20");
        type(form, R.id.et_wedding_city, "广州");
        type(form, R.id.et_wedding_budget, "10");
        type(form, R.id.et_note, "海边婚礼");
        Shop.click(form, R.id.tv_submit);
        Shop.waitToast("提交成功");
        WeddingOrderDetailActivity order = Shop.next(form, WeddingOrderDetailActivity.class);
        Shop.waitText(order, R.id.tv_wedding_city, "广州");
        // The unpadded date typed into the form is shown zero-padded on the order.
        assertEquals("2030-05-20", Shop.text(order, R.id.tv_wedding_date));
        // the deposit the store asks (as in seed order od-7008), as the order's total and goods row
        assertEquals("¥500.0", Shop.text(order, R.id.tv_deposit));
        // The order is found by the user's uuid, and its first goods row holds the deposit.
        Row stored = CosmoTestRunner.store().find("orders", "userUuid", user), goods = (Row) stored.list("goodsList").get(0);
        assertEquals("婚礼策划定金 500.0 x1", goods.str("name") + " " + goods.dbl("price") + " x" + goods.num("number"));
        Row demand = stored.row("demandMarriage");
        // The budget typed as 10 is stored as 100000, ten thousand times the typed value.
        assertEquals("海边婚礼 100000", demand.str("remarks") + " " + demand.str("marriageBudget"));
    }
}
