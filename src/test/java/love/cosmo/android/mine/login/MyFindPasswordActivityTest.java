/*
 * Walks password recovery from the login screen: the phone screen opens the pin check, the pin
 * check starts the reset screen, and the reset's result closes the pin check. The first test
 * follows the whole chain with the pin the store recorded and checks the new hash. The second
 * opens each step directly with the phone extra and checks each refusal there.
 */
package love.cosmo.android.mine.login;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.mine.MineCase;
import love.cosmo.android.utils.SecurityFuncs;

import static org.robolectric.Shadows.shadowOf;

/** Password recovery from the login screen's link: phone, pin, new password; and its checks. */
public class MyFindPasswordActivityTest extends MineCase {

    private MyFindPasswordActivity open() {
        // Logs out first so that the login screen, with its forgot-password link, is shown.
        logOut();
        MineLoginActivity login = open(MineLoginActivity.class);
        click(login, R.id.login_forget_password_text);
        return next(login, MyFindPasswordActivity.class);
    }

    @Test
    public void phonePinAndNewPasswordResetThePassword() {
        User user = newUser("忘记");
        MyFindPasswordActivity find = open();
        type(find, R.id.find_pd_phone_edit, user.getTelephone());
        click(find, R.id.find_pd_submit_layout);
        // A controller is kept for the check screen so its result code and finishing state can be
        // read after the reset.
        ActivityController<MyFindPasswordCheckActivity> check = nextController(find, MyFindPasswordCheckActivity.class);
        // The pin comes from the store's record of the last one sent to this phone.
        type(check.get(), R.id.find_pd_pin_edit, store.lastPin(user.getTelephone()));
        click(check.get(), R.id.find_pd_pin_submit_layout);
        Intent toReset = started(check.get(), MyFindPasswordResetActivity.class);
        // The reset screen is built from the exact intent the check screen started, so it gets the
        // same extras.
        MyFindPasswordResetActivity reset = open(MyFindPasswordResetActivity.class, toReset);
        type(reset, R.id.my_find_pd_edit, "newpd888", R.id.my_find_pd_confirm_edit, "newpd888");
        click(reset, R.id.my_find_pd_submit_layout);
        until("the reset", reset::isFinishing);
        assertEquals(SecurityFuncs.md5("newpd888"), store.userByPhone(user.getTelephone()).str("password"));
        // Delivering the reset's result code to the check screen is what the next two assertions
        // depend on: the check screen sets RESULT_OK and finishes.
        shadowOf(check.get()).receiveResult(toReset, shadowOf(reset).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(check.get()).getResultCode());
        assertTrue(check.get().isFinishing());
    }

    @Test
    public void unknownPhoneWrongPinAndBadPasswordsAreRefused() {
        MyFindPasswordActivity find = open();
        int submit = R.id.find_pd_submit_layout;
        // A freshly made phone is unknown to the store, so it is refused as unregistered. The
        // four-digit number that follows gets the format message instead.
        refused(find, submit, str(R.string.phone_have_not_be_registered), R.id.find_pd_phone_edit, newPhone());
        refused(find, submit, str(R.string.phone_format_wrong), R.id.find_pd_phone_edit, "2380");
        // One intent with the phone extra opens both the check screen and the reset screen
        // directly.
        Intent phone = new Intent().putExtra("key_intent_telephone", newUser("忘记2").getTelephone());
        MyFindPasswordCheckActivity check = open(MyFindPasswordCheckActivity.class, phone);
        refused(check, R.id.find_pd_pin_submit_layout, str(R.string.pin_wrong), R.id.find_pd_pin_edit, "000002");
        // A six-digit pin that was never sent is refused as wrong, while a two-digit one gets the
        // length message.
        refused(check, R.id.find_pd_pin_submit_layout, str(R.string.pin_length_wrong), R.id.find_pd_pin_edit, "12");
        MyFindPasswordResetActivity reset = open(MyFindPasswordResetActivity.class, phone);
        submit = R.id.my_find_pd_submit_layout;
        refused(reset, submit, str(R.string.twice_password_not_equal), R.id.my_find_pd_edit, "newpd888", R.id.my_find_pd_confirm_edit, "newpd889");
        // Three characters break the length rule even though both fields match.
        refused(reset, submit, str(R.string.password_length_limit), R.id.my_find_pd_edit, "abc", R.id.my_find_pd_confirm_edit, "abc");
        assertTrue(!reset.isFinishing());
    }
}
