/*
 * Drives the short-post detail screen end to end. open() reaches the screen through a tap on the
 * hot list's row, the way a user would. It then waits until the author's nickname, read from the
 * test store, appears on screen. The test logs in and records the collect mark before opening. It
 * then taps collect and polls the store until the mark flips.
 */
package love.cosmo.android.community;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Store;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class CommunityDetailActivityTest {

    /** Opens the post from the hot list, as a tap on its row does, and waits for its author. */
    static CommunityDetailActivity open(String titleText, String uuid) {
        CommunityArticleFragment list = CommunityArticleFragmentTest.hotList();
        CommunityDetailActivity detail = Host.click(Host.rowShowing(list.mRecyclerView, titleText), CommunityDetailActivity.class);
        Store store = CosmoTestRunner.store();
        // Looks up the post by uuid, then its author's row by authorUuid, so the wait follows
        // whatever author the seed data gives the post.
        String author = store.user(store.find("communityPosts", "uuid", uuid).str("authorUuid")).str("nickname");
        Host.waitFor(detail, author);
        return detail;
    }

    @Test
    public void postOpensFromTheListAndCollectIsStored() {
        String me = Session.login("13800000004").getUuid();
        Store store = CosmoTestRunner.store();
        // Read before opening so the test expects a change rather than a fixed state: if the post
        // is already collected, the tap must unmark it.
        boolean before = store.marked("collectCommunity", me, "cp-p-0002");
        CommunityDetailActivity detail = open("备婚打卡", "cp-p-0002");
        assertEquals("备婚第100天打卡", detail.tvContent.getText().toString());
        detail.llCollect.performClick();
        Ui.until("the collect", () -> store.marked("collectCommunity", me, "cp-p-0002") != before);
    }
}
