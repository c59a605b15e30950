package love.cosmo.android.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import love.cosmo.android.R;

/**
 * Asks the user to confirm spending one welfare coin on the gift. The yes and no buttons only call
 * the listeners the caller set, which close the dialog with dismiss(). It can't be closed by
 * touching outside it.
 */
public class MyGiftDialog extends Dialog {

    private TextView messageTv;
    private Button yes;
    private Button no;

    private String yesStr;
    private String noStr;

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public MyGiftDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Sets the text and action of the yes button; a null text keeps the layout's text.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
        initData();
    }

    /**
     * Sets the text and action of the no button; a null text keeps the layout's text.
     */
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
        setContentView(R.layout.dialog_my_gift);
        setCanceledOnTouchOutside(false);
        messageTv = (TextView) findViewById(R.id.my_gift_dialog_message);
        yes = (Button) findViewById(R.id.my_gift_dialog_yes);
        no = (Button) findViewById(R.id.my_gift_dialog_no);
        messageTv.setText("确定使用1个福利币兑换礼品吗？");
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
     * Copies the button texts into the views; before show() the views don't exist yet and
     * onCreate does it.
     */
    private void initData() {
        if (yes == null) {
            return;
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
