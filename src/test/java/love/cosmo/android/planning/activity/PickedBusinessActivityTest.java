/*
 * Puts one wedding planner into a fresh user's cart in the store and opens the picked-business
 * screen with the intent the planning page starts. It checks that the planner is listed, and that
 * removing it empties both the screen and the user's cart rows.
 */
package love.cosmo.android.planning.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.goods.Shop;
import love.cosmo.android.planning.*;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class PickedBusinessActivityTest {

    @Test
    public void pickedPlannersAreListedAndRemoved() {
        String user = Shop.freshUser();
        // The cart row points at a seeded business uuid whose name is then checked on the grid
        // cell.
        CosmoTestRunner.store().add("weddingCarts", Row.of("userUuid", user, "businessUuid", "u-0002-business",
                "businessCategoryName", "婚礼"));
        WeddingPlanningActivity page = WeddingPlanningActivityTest.fromTheMall();
        // the page opens it with the customer service account, once that has come
        Intent[] open = new Intent[1];
        // Each pass clicks again and inspects the newest started intent. A null userUuid means the
        // account had not arrived when that click ran.
        Ui.until("the customer service account", () -> {
            Shop.click(page, R.id.tv_custom);
            // The one-element array lets the lambda hand the last started intent out to the code
            // below.
            return (open[0] = Shop.started(page, PickedBusinessActivity.class)).getStringExtra("userUuid") != null;
        });
        assertEquals("u-0001-editor", open[0].getStringExtra("userUuid"));
        PickedBusinessActivity picked = Robolectric.buildActivity(PickedBusinessActivity.class, open[0]).setup().get();
        GridView wedding = (GridView) picked.findViewById(R.id.gv_wedding);
        Ui.until("the picked planner", () -> wedding.getAdapter().getCount() == 1);
        // The cell is built straight from the adapter rather than taken from the grid's laid-out
        // children.
        View cell = wedding.getAdapter().getView(0, null, wedding);
        assertEquals("花园婚礼策划", Shop.text(cell, R.id.tv_wedding_name));
        cell.findViewById(R.id.iv_remove_selected).performClick();
        Ui.until("the empty page", () -> picked.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Removing the planner also deletes the user's cart row in the store.
        assertEquals(0, CosmoTestRunner.store().where("weddingCarts", "userUuid", user).size());
    }
}
