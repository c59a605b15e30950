package love.cosmo.android.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import love.cosmo.android.R;

/**
 * Shown after a gift was exchanged: tells the user so and offers to share. The share button only
 * calls the caller's listener (which dismisses the dialog once the share answer is back); the
 * close view dismisses it.
 */
public class MyGiftShareDialog extends Dialog {

    private TextView messageTv;
    private Button yes;
    private View close;

    private String yesStr;

    private onYesOnclickListener yesOnclickListener;

    public MyGiftShareDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Sets the text and action of the share button; a null text keeps the layout's text.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
        if (yes != null && yesStr != null) {
            yes.setText(yesStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_gift_share);
        setCanceledOnTouchOutside(false);
        messageTv = (TextView) findViewById(R.id.my_gift_share_dialog_message);
        yes = (Button) findViewById(R.id.my_gift_share_dialog_yes);
        close = findViewById(R.id.my_gift_share_dialog_close);
        messageTv.setText("兑换成功，礼品将寄往您的收货地址");
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
