/*
 * Logs in a user, marks one community post as collected by them in the store, and shows the list
 * fragment the app builds for collected posts. It waits for that post's row and checks that
 * tapping it starts the detail screen with the post's uuid.
 */
package love.cosmo.android.common;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.android.community.CommunityDetailActivity;
import love.cosmo.android.community.Host;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class CommunityInfoListFragmentTest {

    @Test
    public void myCollectedPostsAreListedAndOpen() {
        String me = Session.login("13800000002").getUuid();
        // The mark is made before the fragment is shown, so its first request already sees the
        // collection.
        CosmoTestRunner.store().mark("collectCommunity", me, "cp-p-0003", true);
        CommunityInfoListFragment collected = Host.show(AppUtils.getCommunityInfoListFragment());
        android.view.View row = Host.waitForRow(collected.mRecyclerView, "试纱第一天，选了鱼尾款");
        // rel_root is the view the test taps, and the started intent is captured instead of
        // opening the detail.
        android.content.Intent detail = Host.clickIntent(row.findViewById(love.cosmo.android.R.id.rel_root), CommunityDetailActivity.class);
        assertEquals("cp-p-0003", detail.getStringExtra("uuid"));
    }
}
