/*
 * Builds the collected posters fragment through AppUtils.getMyCollectionFragment for a seeded
 * user, hosts it, and waits until a seeded poster title appears in its recycler.
 */
package love.cosmo.android.mine;

import android.view.View;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.utils.AppUtils;

/** The collected posters list (nothing hosts it; shown as AppUtils makes it). */
public class MyCollectionFragmentTest extends MineCase {

    @Test
    public void listsTheCollectedPosters() {
        as("13800000003");
        MyCollectionFragment fragment = AppUtils.getMyCollectionFragment();
        // The fragment has no view until it is hosted, so getView is read only after host.
        host(fragment);
        final View view = fragment.getView();
        until("the collected posters", () -> rows(view, R.id.my_collection_recycler, R.id.my_collection_title_text)
                .contains("草坪婚礼的十种布置"));
    }
}
