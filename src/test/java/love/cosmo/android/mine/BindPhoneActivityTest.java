package love.cosmo.android.mine;

import org.junit.Test;

import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.mine.login.MineRegisterActivity;
import love.cosmo.android.utils.AppUtils;

/**
 * Binding a third-party account to a phone by pin (the screen the register screen opens for an
 * unknown third-party id); the bound id then logs in through the third-party login call.
 */
public class BindPhoneActivityTest extends MineCase {

    @Test
    public void aRegisteredPhoneBindsTheAccountWhichThenLogsIn() {
        User user = newUser("绑定");
        String uid = "qq-" + user.getTelephone();
        Map<String, String> auth = map("uid", uid);
        logOut();
        MineRegisterActivity register = open(MineRegisterActivity.class);
        AppUtils.jumpToBindPhoneActivity(register, auth, 2);
        BindPhoneActivity bind = next(register, BindPhoneActivity.class);
        type(bind, R.id.register_code_edit, sendPin(bind, R.id.register_phone_edit, R.id.send_identifying_code, user.getTelephone()));
        click(bind, R.id.login_submit_layout);
        until("the binding", bind::isFinishing);
        assertTrue(store.user(user.getUuid()).list("thirdIds").contains(uid));
        assertEquals(user.getUuid(), current().getUuid());

        logOut();
        register.thirdLogin(uid, auth, 2);
        until("the third-party login", () -> current() != null);
        assertEquals(user.getUuid(), current().getUuid());
    }
}
