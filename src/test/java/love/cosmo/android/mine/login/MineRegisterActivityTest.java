/*
 * Follows a new phone through pin login starting from the me tab. The tab opens the register
 * screen, the pin login leads to the profile screen, and the saved nickname must appear in the
 * store and, after a pause and resume, on the tab. After a log out, a new me tab opens the login
 * screen again with the phone filled in, and a second pin login must finish with result code 29.
 * The last test checks the refusals and that no user was made.
 */
package love.cosmo.android.mine.login;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import love.cosmo.android.R;
import love.cosmo.android.mine.MeFragment;
import love.cosmo.android.mine.MineCase;

import static org.robolectric.Shadows.shadowOf;

/** Login by phone and SMS pin (a new phone registers through the profile screen). */
public class MineRegisterActivityTest extends MineCase {

    @Test
    public void aNewPhoneRegistersByPinThenLogsInAgainAndTheMeTabShowsTheProfile() {
        logOut();
        MeFragment me = new MeFragment();
        // Hosting the me tab while signed out is expected to start the register screen by itself.
        ActivityController<FragmentActivity> host = host(me);
        assertEquals(str(R.string.not_sign_in), text(me.getView(), R.id.my_nick_text));
        String phone = newPhone();
        MineRegisterActivity register = next(host.get(), MineRegisterActivity.class);
        logIn(register, phone);
        MyFinishRegisterActivity profile = next(register, MyFinishRegisterActivity.class);
        type(profile, R.id.et_nickname, "小美", R.id.et_password, "abc123");
        click(profile, R.id.tv_done);
        until("the registration", profile::isFinishing);
        assertEquals("小美", store.userByPhone(phone).str("nickname"));
        // The pause and resume make the tab show the newly signed-in user.
        host.pause().resume();
        assertEquals("小美", text(me.getView(), R.id.my_nick_text));

        // Logged out, a new start of the me tab opens the login screen again; the phone is remembered.
        logOut();
        me = new MeFragment();
        host = host(me);
        register = next(host.get(), MineRegisterActivity.class);
        // The phone from the first login must already be in the field.
        assertEquals(phone, text(register, R.id.et_phone));
        logIn(register, phone);
        until("the pin login", register::isFinishing);
        // The test expects this exact result code from the pin login of a phone that already has a
        // user.
        assertEquals(29, shadowOf(register).getResultCode());
        host.pause().resume();
        assertEquals("小美", text(me.getView(), R.id.my_nick_text));
        assertTrue(shown(me.getView(), R.id.my_focus_fans_layout));
    }

    private void logIn(MineRegisterActivity register, String phone) {
        // sendPin returns the code that was sent, so the typed code is the one sent.
        type(register, R.id.et_input_code, sendPin(register, R.id.et_phone, R.id.tv_send_code, phone));
        click(register, R.id.tv_code_login);
    }

    @Test
    public void badPhoneWrongPinAndShortPinAreRefused() {
        logOut();
        MineRegisterActivity register = open(MineRegisterActivity.class);
        String phone = newPhone();
        refused(register, R.id.tv_send_code, str(R.string.phone_number_indicate), R.id.et_phone, "2380000");
        // The wrong pin is chosen to differ from the one sent: "111111" if the sent pin is
        // "000000", otherwise "000000".
        String wrong = sendPin(register, R.id.et_phone, R.id.tv_send_code, phone).equals("000000") ? "111111" : "000000";
        refused(register, R.id.tv_code_login, "验证码错误", R.id.et_input_code, wrong);
        // A three-digit pin must bring up the format message rather than the wrong-pin one.
        refused(register, R.id.tv_code_login, "验证码格式不正确", R.id.et_input_code, "123");
        assertNull(current());
        // None of the refused attempts may sign anyone in or create a user for the phone.
        assertNull(store.userByPhone(phone));
    }
}
