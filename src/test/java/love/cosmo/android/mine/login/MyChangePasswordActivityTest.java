/*
 * Reaches the change-password screen through the me tab and the settings, fills the old, new and
 * confirm fields, and submits them. It then checks the toast, whether the screen closes, and the
 * password hash kept in the store. open is the navigation path each test starts from. fields pairs
 * each edit id with the text typed into it.
 */
package love.cosmo.android.mine.login;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.mine.MineCase;
import love.cosmo.android.utils.SecurityFuncs;

/** Changing the password from the settings; a wrong old password and unequal new ones are refused. */
public class MyChangePasswordActivityTest extends MineCase {

    private MyChangePasswordActivity open(User user) {
        MySettingActivity settings = fromMe(meTab(user), R.id.my_setting_image, MySettingActivity.class);
        click(settings, R.id.my_logout_change_password_layout);
        return next(settings, MyChangePasswordActivity.class);
    }

    /**
     * Returns view id and text pairs in alternating order, the shape passed on to refused for the
     * fields it types.
     */
    private static Object[] fields(String old, String new1, String new2) {
        return new Object[]{R.id.my_change_old_edit, old, R.id.my_change_new_edit, new1, R.id.my_change_confirm_edit, new2};
    }

    @Test
    public void theOldPasswordIsReplaced() {
        User user = newUser("改密");
        MyChangePasswordActivity change = open(user);
        // Passing the success message makes this an accepted change. The next two checks confirm
        // that the screen closes and the stored hash changes.
        refused(change, R.id.my_change_submit_layout, str(R.string.modify_password_successful), fields("123456", "abc1234", "abc1234"));
        assertTrue(change.isFinishing());
        // The store keeps the MD5 of the password, so the new one is hashed before it is compared.
        assertEquals(SecurityFuncs.md5("abc1234"), store.user(user.getUuid()).str("password"));
    }

    @Test
    public void aWrongOldPasswordAndUnequalNewOnesAreRefused() {
        User user = newUser("改密2");
        MyChangePasswordActivity change = open(user);
        int submit = R.id.my_change_submit_layout;
        refused(change, submit, str(R.string.old_password_wrong), fields("1234567", "abc1234", "abc1234"));
        // The right old password is kept here, so only the unequal new pair can cause this
        // refusal.
        refused(change, submit, str(R.string.twice_password_not_equal), fields("123456", "abc1234", "abc1235"));
        assertEquals("", text(change, R.id.my_change_new_edit));
        // The stored hash is still that of the password the first test uses as the old one, so
        // neither refused attempt changed it.
        assertEquals(SecurityFuncs.md5("123456"), store.user(user.getUuid()).str("password"));
    }
}
