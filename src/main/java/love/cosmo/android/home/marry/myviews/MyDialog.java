package love.cosmo.android.home.marry.myviews;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import love.cosmo.android.R;

/**
 * Edit dialog of the budget screen: a title, a number field prefilled by setMessage and read back
 * by getMessage, and a yes and a no button whose texts and actions the caller sets. A button only
 * calls its listener, which closes the dialog with dismiss(). It can't be closed by touching
 * outside it.
 */
public class MyDialog extends Dialog {

    private TextView titleTv;
    private EditText messageEt;
    private Button yes;
    private Button no;

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public MyDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
        initData();
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = listener;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.my_dialog_title);
        messageEt = (EditText) findViewById(R.id.my_dialog_edit);
        yes = (Button) findViewById(R.id.my_dialog_yes);
        no = (Button) findViewById(R.id.my_dialog_no);
        messageEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (messageStr != null) {
            messageEt.setText(messageStr);
        }
        initData();
        // The cursor goes after the prefilled text, ready to change it.
        messageEt.setSelection(messageEt.getText().length());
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
     * Copies the title and button texts set so far into the views; before show() onCreate does
     * it. The field is left alone, so what the user typed stays.
     */
    private void initData() {
        if (titleTv == null) {
            return;
        }
        if (titleStr != null) {
            titleTv.setText(titleStr);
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
        if (messageEt != null) {
            messageEt.setText(message);
        }
    }

    /**
     * The text in the field now: what the user typed, or the prefilled text before it is shown.
     */
    public String getMessage() {
        return messageEt != null ? messageEt.getText().toString() : messageStr;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
