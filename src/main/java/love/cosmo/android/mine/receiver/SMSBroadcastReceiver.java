package love.cosmo.android.mine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered in code by the login screens for android.provider.Telephony.SMS_RECEIVED. Joins the
 * bodies of the broadcast's PDUs and hands the six-digit pin found in them to the listener, which
 * fills the pin field.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * The pin is the first run of six digits, the length the login screens check.
     */
    private static final Pattern PIN_PATTERN = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    private MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        Object[] pdus = (Object[]) bundle.get("pdus");
        if (pdus == null) {
            return;
        }
        String format = bundle.getString("format");
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (smsMessage != null && smsMessage.getMessageBody() != null) {
                body.append(smsMessage.getMessageBody());
            }
        }
        Matcher matcher = PIN_PATTERN.matcher(body);
        if (matcher.find() && mMessageListener != null) {
            mMessageListener.onReceived(matcher.group());
        }
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        mMessageListener = messageListener;
    }

    public interface MessageListener {
        void onReceived(String message);
    }
}
