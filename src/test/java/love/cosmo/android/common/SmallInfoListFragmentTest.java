/*
 * Covers both forms of the small poster list the app builds. With no argument it lists the
 * logged-in user's collected posters; with an author uuid it lists that author's posters. Titles
 * and the author come from store rows, so the test follows the seed data.
 */
package love.cosmo.android.common;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.android.community.Host;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

@RunWith(CosmoTestRunner.class)
public class SmallInfoListFragmentTest {

    @Test
    public void listsMyCollectedPostersOrAnAuthorsPosters() {
        String me = Session.login("13800000002").getUuid();
        Row collected = CosmoTestRunner.store().find("posters", "uuid", "p-0002");
        // Marking p-0002 collected before the list is shown is what makes it appear in the first
        // form.
        CosmoTestRunner.store().mark("collect", me, "p-0002", true);
        SmallInfoListFragment mine = Host.show(AppUtils.getSmallInfoListFragment());
        Host.waitForRow(mine.mRecyclerView, collected.str("title"));

        Row authored = CosmoTestRunner.store().find("posters", "uuid", "p-0001");
        // The author uuid is read from poster p-0001's own row, so that poster must appear in its
        // author's list.
        SmallInfoListFragment author = Host.show(AppUtils.getSmallInfoListFragment(authored.str("authorUuid")));
        Host.waitForRow(author.mRecyclerView, authored.str("title"));
    }
}
