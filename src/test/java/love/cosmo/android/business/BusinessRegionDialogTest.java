/*
 * Tests that the business list's region and category dialogs narrow the list to the matching
 * businesses. businesses() counts users with identity 1 and a business row that passes a filter,
 * which gives the expected row count. pick() clicks a view inside a row of the latest dialog's
 * list. One test adds ten businesses so that the list loads a second page, and it removes them
 * again in finally.
 */
package love.cosmo.android.business;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The business list's region and category dialogs filter the list. */
@RunWith(CosmoTestRunner.class)
public class BusinessRegionDialogTest {

    /**
     * A field, so the wait lambdas can read the activity.
     */
    private BusinessActivity activity;

    @Test
    public void regionAndCategoryFilterTheList() {
        activity = Robolectric.buildActivity(BusinessActivity.class,
                new Intent(CosmoApp.getInstance(), BusinessActivity.class)).setup().get();
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.business_recycler_view);
        // The unfiltered count is reached first, so the later counts show a filter at work.
        Ui.until("the businesses", () -> rows.getAdapter().getItemCount() == businesses(b -> true));

        // hot regions 全国 上海 / 北京: row 2, left
        activity.findViewById(R.id.business_region_layout).performClick();
        pick(2, R.id.region_left_text);
        // The region label changes at once on the click, so it is checked before any wait.
        assertEquals("北京", ((TextView) activity.findViewById(R.id.business_region_text)).getText().toString());
        // The empty layout must be shown exactly when the count is zero; with zero businesses in
        // 北京, the list is empty and the empty view is visible.
        final int beijing = businesses(b -> b.str("region").contains("北京"));
        Ui.until("the businesses in 北京", () -> rows.getAdapter().getItemCount() == beijing
                && activity.findViewById(R.id.business_empty_layout).isShown() == (beijing == 0));

        activity.findViewById(R.id.business_region_layout).performClick();
        // Picking a second region replaces the first, so the count matches 上海 alone.
        pick(1, R.id.region_right_text);
        Ui.until("the businesses in 上海", () -> rows.getAdapter().getItemCount() == businesses(b -> b.str("region").contains("上海")));

        // categories 全部, 婚礼策划, 婚纱摄影
        activity.findViewById(R.id.business_category_layout).performClick();
        pick(2, R.id.item_business_root_layout);
        assertEquals("婚纱摄影", ((TextView) activity.findViewById(R.id.business_category_text)).getText().toString());
        // The region picked earlier stays in force, so both the region and type 2 must match.
        Ui.until("the photographers in 上海", () -> rows.getAdapter().getItemCount()
                == businesses(b -> b.str("region").contains("上海") && b.num("type") == 2));
    }

    @Test
    public void aRegionPickedAfterLoadingMoreListsOnlyItsBusinesses() {
        // ten more businesses (in 杭州): the list has two pages
        String img = "http://" + System.getProperty("cosmo.server") + "/img/avatar_business.png";
        List<Row> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            added.add(CosmoTestRunner.store().add("users", Row.of("nickname", "杭州婚礼 " + i, "identity", 1L, "avatar", img,
                    "business", Row.of("nickname", "杭州婚礼 " + i, "type", 1L, "region", "杭州", "banner", img, "avatar", img))));
        }
        // The added rows change the shared store, so finally removes them for later tests.
        try {
            activity = Robolectric.buildActivity(BusinessActivity.class,
                    new Intent(CosmoApp.getInstance(), BusinessActivity.class)).setup().get();
            final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.business_recycler_view);
            // The test expects 10 rows for the first page.
            Ui.until("the first page", () -> rows.getAdapter().getItemCount() == 10);
            Ui.until("the second page", () -> {
                // Scrolls down on every round until the next page has loaded and the count reaches
                // 11.
                rows.scrollBy(0, 5000);
                return rows.getAdapter().getItemCount() == 11;
            });
            activity.findViewById(R.id.business_region_layout).performClick();
            pick(1, R.id.region_right_text);
            // Rows from the pages loaded earlier must not stay in the list after the region pick.
            Ui.until("the businesses in 上海 alone", () -> rows.getAdapter().getItemCount() == businesses(b -> b.str("region").contains("上海")));
        } finally {
            for (Row r : added) CosmoTestRunner.store().remove("users", r);
        }
    }

    @Test
    public void theBlankCellBesideTheLastHotRegionPicksNothing() {
        activity = Robolectric.buildActivity(BusinessActivity.class,
                new Intent(CosmoApp.getInstance(), BusinessActivity.class)).setup().get();
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.business_recycler_view);
        Ui.until("the businesses", () -> rows.getAdapter().getItemCount() == businesses(b -> true));
        // three hot regions: the right cell of row 2 (beside 北京) is blank
        activity.findViewById(R.id.business_region_layout).performClick();
        pick(2, R.id.region_right_text);
        // The blank cell picks nothing, so the dialog stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Counts only users with identity 1 that have a business row, testing the filter on that
     * business row.
     */
    private static int businesses(Predicate<Row> filter) {
        int n = 0;
        for (Row u : CosmoTestRunner.store().table("users")) {
            if (u.num("identity") == 1 && u.row("business") != null && filter.test(u.row("business"))) n++;
        }
        return n;
    }

    private void pick(final int pos, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView list = (RecyclerView) dialog.findViewById(R.id.album_dialog_recycler_view);
        // RecyclerView binds a row only after a layout pass, so the test scrolls to it and waits
        // for its holder before clicking.
        list.scrollToPosition(pos);
        Ui.until("the dialog's rows", () -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
    }
}
