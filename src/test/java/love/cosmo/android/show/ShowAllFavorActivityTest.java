/*
 * Checks that the likers screen, opened the way AppUtils.jumpToShowAllFavorActivity opens it for
 * photo "ph-0001", lists one row per stored favor of that photo.
 */
package love.cosmo.android.show;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Everyone who liked a photo, opened by the photo page's "more likers" link. */
@RunWith(CosmoTestRunner.class)
public class ShowAllFavorActivityTest {

    @Test
    public void listsTheLikers() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.jumpToShowAllFavorActivity(host, "ph-0001");
        ShowAllFavorActivity likers = Robolectric.buildActivity(ShowAllFavorActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView rows = (RecyclerView) likers.findViewById(R.id.show_all_favor_recycler_view);
        // The expected count comes from the store's "photoFavors" rows for the photo, so the test
        // follows the seed data.
        final int seeded = CosmoTestRunner.store().where("photoFavors", "photoUuid", "ph-0001").size();
        // Loading is asynchronous, so the test waits until the adapter holds exactly that many
        // rows.
        Ui.until("the likers", () -> rows.getAdapter().getItemCount() == seeded);
    }
}
