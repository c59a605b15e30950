/*
 * Tests the older SMS register screen. A pin sent and typed back opens the profile form for that
 * phone. A registered phone and a wrong pin are refused, and the protocol link opens the protocol
 * screen. Each test logs out first through open.
 */
package love.cosmo.android.mine.login;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.mine.MineCase;

/** The older SMS register (opened by the e-book list): pin check, then the profile screen; its protocol link. */
public class MyRegisterActivityTest extends MineCase {

    private MyRegisterActivity open() {
        logOut();
        return open(MyRegisterActivity.class);
    }

    @Test
    public void aCheckedPinOpensTheProfileScreenForThePhone() {
        MyRegisterActivity register = open();
        String phone = newPhone();
        // The pin returned by sendPin for this phone is what gets typed into the code field.
        type(register, R.id.register_code_edit, sendPin(register, R.id.register_phone_edit, R.id.register_send_code_text, phone));
        click(register, R.id.register_submit_text);
        // The profile form receives the phone under the same extra key that
        // MyFinishRegisterActivityTest passes.
        assertEquals(phone, started(register, MyFinishRegisterActivity.class).getStringExtra("key_intent_telephone"));
    }

    @Test
    public void aRegisteredPhoneAndAWrongPinAreRefused() {
        MyRegisterActivity register = open();
        refused(register, R.id.register_send_code_text, "该手机号已注册", R.id.register_phone_edit, "13800000003");
        // After the refused send, the send button shows the send-again label.
        assertEquals(str(R.string.send_again), text(register, R.id.register_send_code_text));
        refused(register, R.id.register_submit_text, str(R.string.pin_wrong_indicate), R.id.register_code_edit, "000001");
    }

    @Test
    public void protocolLinkShowsTheUserProtocol() {
        MyRegisterActivity register = open();
        click(register, R.id.register_protocol_text);
        MyProtocolActivity protocol = next(register, MyProtocolActivity.class);
        assertEquals(str(R.string.user_protocol), text(protocol, R.id.base_ui_header_title_text));
    }
}
