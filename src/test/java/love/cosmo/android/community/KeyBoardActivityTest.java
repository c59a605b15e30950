/*
 * Tests the comment input screen. type() fills the input, gives it focus and taps commit. One test
 * reaches the screen from a post's bottom bar, then checks the stored comment's target and owner
 * and that the screen closes. The other starts it directly for a post uuid with no stored post. It
 * checks that blank text sends nothing, and that a refused comment leaves the screen open with the
 * refusal toast.
 */
package love.cosmo.android.community;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class KeyBoardActivityTest {

    static void type(KeyBoardActivity keyboard, String text) {
        EditText input = (EditText) keyboard.findViewById(R.id.et_bottom);
        input.setText(text);
        shadowOf(keyboard).setCurrentFocus(input); // the user types into it
        keyboard.findViewById(R.id.tv_commit).performClick();
    }

    @Test
    public void commentTypedUnderAPostIsAddedAndTheInputCloses() {
        String me = Session.login("13800000004").getUuid();
        CommunityDetailActivity detail = CommunityDetailActivityTest.open("备婚打卡", "cp-p-0002");
        KeyBoardActivity keyboard = Host.click(detail.etBottom, KeyBoardActivity.class);
        type(keyboard, "键盘评论一条");
        Ui.until("the comment", () -> CosmoTestRunner.store().find("comments", "content", "键盘评论一条") != null);
        Row comment = CosmoTestRunner.store().find("comments", "content", "键盘评论一条");
        assertEquals("cp-p-0002", comment.str("target"));
        assertEquals(me, comment.str("ownerUuid"));
        Ui.until("the input to close", keyboard::isFinishing);
    }

    @Test
    public void blankInputSendsNothingAndARefusedCommentStaysOpen() {
        Session.login("13800000004");
        // cp-gone has no post row in the store, so the second send below is expected to be
        // refused.
        KeyBoardActivity keyboard = Host.start(KeyBoardActivity.class, new Intent().putExtra("posterUuid", "cp-gone"));
        int before = CosmoTestRunner.store().table("comments").size();
        type(keyboard, "   ");
        // Blank input counts as not sent only if nothing arrives during this window; the count is
        // compared afterwards.
        Ui.advance(500);
        assertEquals(before, CosmoTestRunner.store().table("comments").size());
        type(keyboard, "评论一篇不存在的帖子");
        Ui.until("the refusal", () -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike a stored comment, a refusal does not close the input.
        assertFalse(keyboard.isFinishing());
    }
}
