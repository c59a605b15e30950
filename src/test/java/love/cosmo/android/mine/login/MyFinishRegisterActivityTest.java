/*
 * Opens the profile form that ends a registration, passing the phone and third-party extras, then
 * fills it in. It checks the stored user, the current login and the third-party binding. A second
 * test walks the password and nick rules. The open helper logs out first and passes the phone, a
 * third-party type and a uid under the keys the form reads.
 */
package love.cosmo.android.mine.login;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.mine.MineCase;
import love.cosmo.server.Row;

/** The profile that finishes a registration (here of a phone bound to a third-party account), and its input rules. */
public class MyFinishRegisterActivityTest extends MineCase {

    private MyFinishRegisterActivity open(String phone, int thirdType, String thirdUid) {
        logOut();
        return open(MyFinishRegisterActivity.class, new Intent().putExtra("key_intent_telephone", phone)
                .putExtra("third_login", thirdType).putExtra("thirdUid", thirdUid));
    }

    @Test
    public void registersWithGenderAndStatusAndBindsTheThirdPartyAccount() {
        final String phone = newPhone();
        // The uid is built from the phone, so the binding can be found in the stored row
        // afterwards.
        MyFinishRegisterActivity profile = open(phone, 1, "wx-" + phone);
        type(profile, R.id.et_nickname, "阿美_2", R.id.et_password, "abc123");
        ((ViewGroup) profile.findViewById(R.id.rg_sex)).getChildAt(1).performClick();
        // The second gender button becomes gender 1 and the single status becomes lifeState 1, as
        // checked below.
        click(profile, R.id.rb_single);
        click(profile, R.id.tv_done);
        until("the registration", profile::isFinishing);
        final Row row = store.userByPhone(phone);
        assertEquals("阿美_2", row.str("nickname"));
        assertEquals(1, row.num("gender"));
        assertEquals(1, row.num("lifeState"));
        assertEquals(row.str("uuid"), current().getUuid());
        // The binding is polled because it may arrive after the form has already closed.
        until("the binding", () -> row.list("thirdIds").contains("wx-" + phone));
    }

    @Test
    public void passwordAndNickFormatsAreChecked() {
        String phone = newPhone();
        MyFinishRegisterActivity profile = open(phone, 0, "");
        int done = R.id.tv_done, password = R.id.et_password, nick = R.id.et_nickname;
        // Each call types only the fields it names, so earlier text stays: the nick typed here
        // remains through the password checks until it is replaced.
        refused(profile, done, str(R.string.password_cannot_empty), nick, "阿美");
        // Five characters is one under the minimum of 6 in the message. The next call's six
        // characters include a mark the rule rejects.
        refused(profile, done, str(R.string.password_cannot_less, 6), password, "abc12");
        refused(profile, done, str(R.string.password_cannot_illegal), password, "abc12!");
        refused(profile, done, str(R.string.nick_cannot_illegal), password, "abc123", nick, "阿 美!");
        refused(profile, done, str(R.string.nick_cannot_empty), nick, "");
        // Time is advanced so that any registration request would have reached the store before
        // the store is checked to hold no user.
        advance(100);
        assertNull(store.userByPhone(phone));
        assertTrue(!profile.isFinishing());
    }
}
