/*
 * Opens the older register screen, follows its sign-in link to the password login and logs in with
 * a seeded account, then checks the current user's nick. The register screen is held in a
 * controller so it can be paused and resumed, after which it is expected to have finished.
 */
package love.cosmo.android.mine.login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import love.cosmo.android.R;
import love.cosmo.android.mine.MineCase;

/** The older password login, from the older register screen's sign-in link; the register screen then closes. */
public class MyLogInActivityTest extends MineCase {

    @Test
    public void signInLinkLogsInWithThePasswordAndClosesTheRegisterScreen() {
        logOut();
        ActivityController<MyRegisterActivity> register = Robolectric.buildActivity(MyRegisterActivity.class).setup();
        click(register.get(), R.id.register_sign_in_text);
        MyLogInActivity login = next(register.get(), MyLogInActivity.class);
        type(login, R.id.login_phone_number_edit, "13800000004", R.id.login_password_edit, "123456");
        click(login, R.id.login_submit_layout);
        until("the login", login::isFinishing);
        assertEquals("杰克", current().getNickName());
        // The register screen is only checked for finishing after a pause and resume that follow
        // the successful login.
        register.pause().resume();
        assertTrue(register.get().isFinishing());
    }
}
