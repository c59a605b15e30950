package love.cosmo.android.home.marry.myviews;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import love.cosmo.android.R;

/**
 * Edit dialog of the budget screen: a customui.SelfDialog whose message is a number field,
 * prefilled by setMessage and read back by getMessage. A button only calls its listener, which
 * closes the dialog with dismiss(). It can't be closed by touching outside it.
 */
public class MyDialog extends love.cosmo.android.customui.SelfDialog {

    public MyDialog(Context context) {
        super(context, R.layout.dialog_my);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText messageEt = (EditText) messageTv;
        messageEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The cursor goes after the prefilled text, ready to change it.
        messageEt.setSelection(messageEt.getText().length());
    }

    /**
     * The text in the field now: what the user typed, or the prefilled text before it is shown.
     */
    public String getMessage() {
        return messageTv != null ? messageTv.getText().toString() : messageStr;
    }
}
