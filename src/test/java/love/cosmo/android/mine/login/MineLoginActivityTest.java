/*
 * One test has a fan follow a fresh bride, then logs out and goes from the register screen to
 * password login with the bride's phone and password. It checks the current user, the unread count
 * from the follow notice and the red-dot icon in a newly hosted me tab. The other feeds three bad
 * inputs in turn and expects each to be refused, leaving nobody signed in.
 */
package love.cosmo.android.mine.login;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.MeFragment;
import love.cosmo.android.mine.MineCase;

/** Password login from the register screen; the me tab then shows the unread notices' red dot. */
public class MineLoginActivityTest extends MineCase {

    @Test
    public void passwordLoginFromTheRegisterScreenAndTheMeTabShowsTheRedDot() {
        User bride = newUser("新娘");
        follow(newUser("粉丝"), bride);
        // Logging out after the follow makes the sign-in go through the login screens.
        logOut();
        MineRegisterActivity register = open(MineRegisterActivity.class);
        click(register, R.id.tv_login_with_phone);
        MineLoginActivity login = next(register, MineLoginActivity.class);
        // The test expects this password to match what newUser set for the bride.
        type(login, R.id.login_phone_number_edit, bride.getTelephone(), R.id.login_password_edit, "123456");
        click(login, R.id.login_submit_layout);
        until("the login", login::isFinishing);
        assertEquals(bride.getUuid(), current().getUuid());
        // The one follow notice makes the unread count 1.
        until("the unread count", () -> CosmoApp.getInstance().getCosmoUnreadCount() == 1);
        // A new me tab is hosted after the login so it is built with the count already set.
        MeFragment me = new MeFragment();
        host(me);
        assertEquals(R.drawable.mine_messagecenter_y, imageRes(me.getView(), R.id.my_msg_image));
    }

    @Test
    public void wrongPasswordBadPhoneAndEmptyFieldsAreRefused() {
        logOut();
        MineLoginActivity login = open(MineLoginActivity.class);
        int submit = R.id.login_submit_layout, phone = R.id.login_phone_number_edit, password = R.id.login_password_edit;
        refused(login, submit, "密码错误", phone, "13800000003", password, "654321");
        refused(login, submit, str(R.string.phone_format_error), phone, "1380000");
        // A password of a single space is refused as if it were empty.
        refused(login, submit, str(R.string.phone_password_indicate), password, " ");
        assertNull(current());
    }
}
