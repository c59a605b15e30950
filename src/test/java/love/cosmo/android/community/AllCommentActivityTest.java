/*
 * Opens a post's detail, taps its all-comments entry and waits for the comments list to show
 * comment 102's text. The reply-thread test reuses open().
 */
package love.cosmo.android.community;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.server.CosmoTestRunner;

@RunWith(CosmoTestRunner.class)
public class AllCommentActivityTest {

    /** The post's comments, opened from its detail's "all comments". */
    static AllCommentActivity open() {
        CommunityDetailActivity detail = CommunityDetailActivityTest.open("从布置到晚宴", "cp-p-0001");
        AllCommentActivity all = Host.click(detail.tvAllComment, AllCommentActivity.class);
        // The awaited text is read from store comment id 102, so the row check follows the seed.
        Host.waitForRow(all.rvAllComment, CosmoTestRunner.store().find("comments", "id", 102).str("content"));
        return all;
    }

    @Test
    public void detailOpensAllCommentsOfThePost() {
        Session.login("13800000003");
        open();
    }
}
