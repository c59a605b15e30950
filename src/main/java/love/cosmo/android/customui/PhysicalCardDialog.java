/*
 * A dialog with a fixed help layout and one button, whose label and action the caller sets before
 * the dialog is first shown.
 */
package love.cosmo.android.customui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import love.cosmo.android.R;

/**
 * Help on where to find the activation code of a physical VIP card (R.layout.dialog_physical_card),
 * with one button whose text and action the caller sets.
 */
public class PhysicalCardDialog extends Dialog {

    private String yesStr;
    private onYesOnclickListener yesOnclickListener;

    public PhysicalCardDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Only onCreate reads the text, so it takes effect only when set before the first show; a null
     * text keeps the layout's label.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_physical_card);
        // Touches outside don't close it; the back key keeps the Dialog default.
        setCanceledOnTouchOutside(false);
        Button yes = (Button) findViewById(R.id.physical_card_dialog_yes);
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        // The button doesn't dismiss the dialog, so the listener has to close it.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
