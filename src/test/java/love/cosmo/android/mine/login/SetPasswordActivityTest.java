/*
 * Starts the set-password form through AppUtils with a phone, a TransMap of third-party profile
 * fields and a third-party type. It types a password and checks the registered user. The submit
 * button only gets a click listener once the form is ready, so each test waits for it before
 * typing. The first test gives an avatar URL on the test server, and the second gives none.
 */
package love.cosmo.android.mine.login;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.mine.MineCase;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.Row;

import static org.robolectric.Shadows.shadowOf;

/** The other finish-register form (nothing opens it; started as AppUtils does): a password for a third-party profile. */
public class SetPasswordActivityTest extends MineCase {

    @Test
    public void registersTheThirdPartyProfileWithThePasswordAndBindsIt() {
        String phone = newPhone();
        // The uid is built from the phone so the binding can be found in the stored row.
        TransMap map = new TransMap();
        map.setMap(map("uid", "wb-" + phone, "name", "微博新娘", "gender", "男",
                "iconurl", "http://" + System.getProperty("cosmo.server") + "/img/avatar_lily.png"));
        logOut();
        MineRegisterActivity register = open(MineRegisterActivity.class);
        AppUtils.jumpToSetPasswordActivity(register, phone, map, 3);
        final SetPasswordActivity set = next(register, SetPasswordActivity.class);
        until("the avatar upload", () -> set.findViewById(R.id.login_submit_layout).hasOnClickListeners());
        type(set, R.id.password, "abc123");
        click(set, R.id.login_submit_layout);
        until("the registration", set::isFinishing);
        Row row = store.userByPhone(phone);
        assertEquals("微博新娘", row.str("nickname"));
        // The male gender text in the map is stored as gender 1.
        assertEquals(1, row.num("gender"));
        assertTrue(row.list("thirdIds").contains("wb-" + phone));
        // The form ends with result code 2.
        assertEquals(2, shadowOf(set).getResultCode());
        assertEquals(row.str("uuid"), current().getUuid());
    }

    @Test
    public void aThirdPartyProfileWithoutAnAvatarStillRegisters() {
        String phone = newPhone();
        TransMap map = new TransMap();
        // The map has no iconurl key, so there is no avatar to upload before the form is ready.
        map.setMap(map("uid", "wx-" + phone, "name", "微信新娘", "gender", "女"));
        logOut();
        MineRegisterActivity register = open(MineRegisterActivity.class);
        AppUtils.jumpToSetPasswordActivity(register, phone, map, 1);
        final SetPasswordActivity set = next(register, SetPasswordActivity.class);
        until("the form", () -> set.findViewById(R.id.login_submit_layout).hasOnClickListeners());
        type(set, R.id.password, "abc123");
        click(set, R.id.login_submit_layout);
        until("the registration", set::isFinishing);
        assertEquals("微信新娘", store.userByPhone(phone).str("nickname"));
    }
}
