package love.cosmo.android.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import love.cosmo.android.R;
import love.cosmo.android.customui.SelfDialog;

/**
 * Confirm dialog of the sign-in screen (exchange a coupon or a make-up card, make up a day): a
 * SelfDialog with its own layout and an optional second message line. A button only calls its
 * listener, which closes the dialog with dismiss(). It can't be closed by touching outside it.
 * Its callers name the listeners as home.marry.myviews.SelfDialog's, the same inherited types.
 */
public class SignDialog extends SelfDialog {

    private TextView message2Tv;
    private String message2Str;

    public SignDialog(Context context) {
        super(context, R.layout.dialog_sign);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message2Tv = (TextView) findViewById(R.id.sign_dialog_message2);
        showMessage2();
    }

    public void setMessage2(String message2) {
        message2Str = message2;
        showMessage2();
    }

    /**
     * Copies the second message line into its view (before show() onCreate does it); the line is
     * shown only when one is set.
     */
    private void showMessage2() {
        if (message2Tv == null) {
            return;
        }
        if (message2Str != null) {
            message2Tv.setText(message2Str);
            message2Tv.setVisibility(View.VISIBLE);
        } else {
            message2Tv.setVisibility(View.GONE);
        }
    }
}
