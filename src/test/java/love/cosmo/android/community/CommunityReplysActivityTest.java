/*
 * Tests the reply thread of a comment. open() goes through the long article, taps the seed
 * comment's more link and waits for a seed reply. One test posts a reply and checks where it was
 * stored. The other taps publish with an empty input, then checks the toast and that the replies
 * table did not grow.
 */
package love.cosmo.android.community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class CommunityReplysActivityTest {

    static CommunityReplysActivity open() {
        CommunityDetailsActivity details = CommunityDetailsActivityTest.open();
        android.view.View row = Host.rowShowing(details.recyclerView, "好美的布置！");
        CommunityReplysActivity replies = Host.click(row.findViewById(R.id.tv_more), CommunityReplysActivity.class);
        Host.waitForRow(replies.recyclerView, "谢谢～");
        return replies;
    }

    @Test
    public void commentOpensWithItsRepliesAndTakesOne() {
        CommunityReplysActivity replies = open();
        replies.ed_input.setText("楼中楼的回复");
        replies.tv_publish.performClick();
        Ui.until("the reply", () -> CosmoTestRunner.store().find("replies", "content", "楼中楼的回复") != null);
        // 102 is the commentId the reply must carry, that of the comment whose thread was opened.
        assertEquals(102, CosmoTestRunner.store().find("replies", "content", "楼中楼的回复").num("commentId"));
        assertEquals("a reply to the comment, none picked", 0, CosmoTestRunner.store().find("replies", "content", "楼中楼的回复").num("replyTo"));
        Host.waitForRow(replies.recyclerView, "楼中楼的回复");
    }

    @Test
    public void emptyReplyIsRefused() {
        CommunityReplysActivity replies = open();
        int before = CosmoTestRunner.store().table("replies").size();
        replies.tv_publish.performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The advance gives any request time to land before counting, so a send that followed the
        // toast would still be caught.
        Ui.advance(300);
        assertEquals(before, CosmoTestRunner.store().table("replies").size());
    }
}
