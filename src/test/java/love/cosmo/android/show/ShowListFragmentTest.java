/*
 * Tests the show list in two places. On the home banner's page it must list every stored topic and
 * show the first topic's view count. On the hot photo list, heart taps must not reach the backend
 * until the photo is opened, and must then all arrive together. The private mine helper sums one
 * user's favor counts across all photos, so the test can compare totals before and after.
 */
package love.cosmo.android.show;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.home.infobanner.InfoBannerActivityImageJumpToActivity;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The show list: the topics of the home banner's page, and photos whose heart taps are sent in a batch. */
@RunWith(CosmoTestRunner.class)
public class ShowListFragmentTest {

    @Test
    public void bannerPageListsTheTopics() {
        InfoBannerActivityImageJumpToActivity page = Robolectric.buildActivity(InfoBannerActivityImageJumpToActivity.class,
                new Intent(CosmoApp.getInstance(), InfoBannerActivityImageJumpToActivity.class)).setup().get();
        final RecyclerView rows = (RecyclerView) page.findViewById(R.id.hot_recycler_view);
        final Store store = CosmoTestRunner.store();
        // Waits for the full topic count and a bound row 0, since the assertion reads that row's
        // view.
        Ui.until("the topics", () -> rows.getAdapter().getItemCount() == store.table("showTopics").size()
                && rows.findViewHolderForAdapterPosition(0) != null);
        // The view count is compared as text with the stored "viewNumber" value.
        assertEquals(store.table("showTopics").get(0).str("viewNumber"), ((TextView) rows.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_show_views_num_text)).getText().toString());
    }

    @Test
    public void heartTapsAreSentWhenThePhotoOpens() {
        final Store store = CosmoTestRunner.store();
        final String me = Session.login("13800000004").getUuid();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppUtils.getShowListFragment(ShowListFragment.FRAGMENT_TYPE_NORMAL, ShowListFragment.TYPE_HOT)).commitNow();
        final RecyclerView rows = (RecyclerView) host.findViewById(R.id.hot_recycler_view);
        Ui.until("the photos", () -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The user's total is taken before tapping, so only the three taps below are measured.
        final long before = mine(store, me);
        for (int i = 0; i < 3; i++) row.findViewById(R.id.item_show_praise_image).performClick();
        // A full second passes after three taps with the total unchanged, so the taps are held
        // back rather than sent one by one.
        Ui.advance(1000);
        assertEquals(before, mine(store, me));

        row.findViewById(R.id.item_show_list_image).performClick();
        // Opening the photo sends the held taps, and all three show up as one rise of 3 in the
        // user's total.
        Ui.until("the three hearts", () -> mine(store, me) == before + 3);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowDetailActivity.class.getName(), detail.getComponent().getClassName());
        String uuid = detail.getStringExtra(ShowDetailActivity.INTENT_PHOTO_UUID);
        // The opened photo, found by the uuid passed to the detail screen, now has a favor row
        // from this user.
        assertTrue(store.where("photoFavors", "photoUuid", uuid).stream().anyMatch(f -> f.str("userUuid").equals(me)));
    }

    /**
     * Adds up "favorNumber" over every "photoFavors" row of the user, across all photos, and gives
     * 0 when there are none.
     */
    private static long mine(Store store, String user) {
        long n = 0;
        for (Row f : store.where("photoFavors", "userUuid", user)) n += f.num("favorNumber");
        return n;
    }
}
