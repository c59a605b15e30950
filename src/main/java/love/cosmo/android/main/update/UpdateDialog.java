/*
 * Collects texts and listeners through setters and applies them in onCreate, which Dialog runs
 * once, on the first show(); texts set after that do not reach the views, while listeners are read
 * at click time and may change at any point. A null text keeps what the layout shows. The buttons
 * only call their listeners, so the dialog stays open until a listener dismisses it.
 */
package love.cosmo.android.main.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import love.cosmo.android.R;

/**
 * Optional update prompt: the new version, what it brings, and a yes and a no button whose texts
 * and actions the caller sets before show().
 */
public class UpdateDialog extends Dialog {

    private String versionStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public UpdateDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setVersion(String version) {
        versionStr = version;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    /**
     * A null text keeps the earlier one, but the listener is always replaced; passing a null
     * listener makes the button do nothing.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // Outside taps do not close it; the back key still cancels, as cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
        TextView version = (TextView) findViewById(R.id.update_dialog_version);
        TextView message = (TextView) findViewById(R.id.update_dialog_message);
        Button yes = (Button) findViewById(R.id.update_dialog_yes);
        Button no = (Button) findViewById(R.id.update_dialog_no);
        if (versionStr != null) {
            version.setText(versionStr);
        }
        if (messageStr != null) {
            message.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored and the dialog remains open.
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

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
