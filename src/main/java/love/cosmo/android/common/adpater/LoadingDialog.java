package love.cosmo.android.common.adpater;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import love.cosmo.android.R;

/**
 * Spinner with a line of text (R.layout.dialog_loading) shown while a request runs. It can't be
 * cancelled by the user; the caller closes it with close().
 */
public class LoadingDialog extends Dialog {

    private String mMessage;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.MyDialog);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView textView = (TextView) findViewById(R.id.loading_dialog_text);
        textView.setText(mMessage);
    }

    /**
     * Dismisses the dialog if it is showing; closing twice is harmless.
     */
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
