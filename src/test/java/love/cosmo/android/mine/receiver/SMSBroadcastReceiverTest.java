/*
 * Broadcasts an SMS_RECEIVED intent carrying one PDU while the register screen is open. It checks
 * that the digits of the pin in the message body land in the screen's code field. pdu builds that
 * PDU from a fixed header, then the body's byte length, then the body.
 */
package love.cosmo.android.mine.receiver;

import android.content.Intent;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import love.cosmo.android.R;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.MineCase;
import love.cosmo.android.mine.login.MineRegisterActivity;

/** The pin of an incoming SMS fills the pin field of the login screen. */
public class SMSBroadcastReceiverTest extends MineCase {

    @Test
    public void theSmsPinFillsThePinField() {
        MineRegisterActivity register = open(MineRegisterActivity.class);
        CosmoApp.getInstance().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu("【Cosmo】验证码 482913，5分钟内有效")}).putExtra("format", "3gpp"));
        // Gives the receiver's work time to reach the field.
        advance(10);
        assertEquals("482913", text(register, R.id.et_input_code));
    }

    /** A GSM SMS-DELIVER PDU: no service centre, sender 10690000, UCS-2 text. */
    private static byte[] pdu(String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08, 0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00};
        // UTF-16BE gives two bytes per character, and the length byte counts bytes: 48 for this
        // 24-character body.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(head, 0, head.length);
        // write(int) keeps only the low eight bits, so the body's byte length has to fit in one
        // byte.
        out.write(text.length);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }
}
