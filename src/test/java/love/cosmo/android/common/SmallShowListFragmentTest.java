/*
 * Logs in, loads a user from the API and shows the small show list for that user. It waits until
 * the list holds one row per short post of that user plus one more row.
 */
package love.cosmo.android.common;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.community.Host;
import love.cosmo.android.entity.User;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

@RunWith(CosmoTestRunner.class)
public class SmallShowListFragmentTest {

    @Test
    public void listsTheShortPostsOfTheUser() throws Exception {
        Session.login("13800000003");
        User jack = new User(Host.api("user/detail?userUuid=u-0004-jack"));
        SmallShowListFragment shows = Host.show(AppUtils.getSmallShowListFragment(jack));
        Ui.until("jack's short posts", () -> {
            int n = 0;
            // Recounted on every poll: these are the user's store posts whose longShort is 2.
            for (Row x : CosmoTestRunner.store().where("communityPosts", "authorUuid", "u-0004-jack")) {
                n += x.num("longShort") == 2 ? 1 : 0;
            }
            // and the row of when the user joined
            return n > 0 && shows.mRecyclerView.getAdapter().getItemCount() == n + 1;
        });
    }
}
