package love.cosmo.android.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import love.cosmo.android.R;
import love.cosmo.android.home.marry.myviews.SelfDialog;

/**
 * Confirm dialog of the sign-in screen (exchange a coupon or a make-up card, make up a day): a
 * title, a message, an optional second message line, and a yes and a no button whose texts and
 * actions the caller sets, with SelfDialog's listeners. A button only calls its listener, which
 * closes the dialog with dismiss(). It can't be closed by touching outside it.
 */
public class SignDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private TextView message2Tv;
    private Button yes;
    private Button no;

    private String titleStr;
    private String messageStr;
    private String message2Str;
    private String yesStr;
    private String noStr;

    private SelfDialog.onYesOnclickListener yesOnclickListener;
    private SelfDialog.onNoOnclickListener noOnclickListener;

    public SignDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setYesOnclickListener(String str, SelfDialog.onYesOnclickListener listener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
        initData();
    }

    public void setNoOnclickListener(String str, SelfDialog.onNoOnclickListener listener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = listener;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.sign_dialog_title);
        messageTv = (TextView) findViewById(R.id.sign_dialog_message);
        message2Tv = (TextView) findViewById(R.id.sign_dialog_message2);
        yes = (Button) findViewById(R.id.sign_dialog_yes);
        no = (Button) findViewById(R.id.sign_dialog_no);
        initData();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Copies the texts set so far into the views (before show() onCreate does it). The second
     * message line is shown only when one is set.
     */
    private void initData() {
        if (titleTv == null) {
            return;
        }
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (message2Str != null) {
            message2Tv.setText(message2Str);
            message2Tv.setVisibility(View.VISIBLE);
        } else {
            message2Tv.setVisibility(View.GONE);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleStr = title == null ? null : title.toString();
        initData();
    }

    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    public void setMessage2(String message2) {
        message2Str = message2;
        initData();
    }
}
