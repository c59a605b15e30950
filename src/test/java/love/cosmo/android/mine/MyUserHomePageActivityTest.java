/*
 * A fresh visitor opens a fresh user's home page through the jump with type 0, waits for the nick
 * and follows. The label must change and the store must hold the follow mark.
 */
package love.cosmo.android.mine;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.utils.AppUtils;

/** Another user's page (user type 0), and following them from it. */
public class MyUserHomePageActivityTest extends MineCase {

    @Test
    public void showsTheUserAndFollowsThem() {
        User groom = newUser("新郎");
        User visitor = as(newUser("访客"));
        FragmentActivity from = open(FragmentActivity.class);
        AppUtils.jumpToUserHomePageActivity(from, groom.getUuid(), 0);
        final MyUserHomePageActivity page = next(from, MyUserHomePageActivity.class);
        until("the user", () -> "新郎".equals(text(page, R.id.user_nick_text)));
        // Before the tap the label must read as not followed, since the two fresh users start with
        // no follow between them.
        assertEquals(str(R.string.concern), text(page, R.id.user_focus_text));
        click(page, R.id.user_focus_layout);
        until("the follow", () -> str(R.string.have_focus).equals(text(page, R.id.user_focus_text)));
        assertTrue(store.marked("follow", visitor.getUuid(), groom.getUuid()));
    }
}
