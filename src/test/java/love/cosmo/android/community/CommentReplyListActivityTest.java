/*
 * Opens the reply thread of one comment from the all-comments list and waits for its existing
 * reply. It types a new reply and submits it, then checks that the store holds a reply with that
 * text tied to comment 102 and to the logged-in user.
 */
package love.cosmo.android.community;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class CommentReplyListActivityTest {

    @Test
    public void replyThreadOpensFromACommentAndTakesAReply() {
        String me = Session.login("13800000003").getUuid();
        AllCommentActivity all = AllCommentActivityTest.open();
        android.view.View row = Host.rowShowing(all.rvAllComment, "好美的布置！");
        CommentReplyListActivity thread = Host.click(row.findViewById(R.id.tv_total_replys), CommentReplyListActivity.class);
        Host.waitForRow(thread.rvAllReply, "谢谢～");
        org.robolectric.Shadows.shadowOf(thread).setCurrentFocus(thread.etBottom); // the user types into it
        thread.etBottom.setText("回复列表里的回复");
        thread.tvCommit.performClick();
        // Waits on the store rather than the screen, because the reply is written by the request
        // that the commit starts.
        Ui.until("the reply", () -> CosmoTestRunner.store().find("replies", "content", "回复列表里的回复") != null);
        // 102 is the id of the comment whose thread was opened.
        assertEquals(102, CosmoTestRunner.store().find("replies", "content", "回复列表里的回复").num("commentId"));
        assertEquals(me, CosmoTestRunner.store().find("replies", "content", "回复列表里的回复").str("userUuid"));
    }
}
