/*
 * Shows a full-screen level-up notice: onCreate inflates the layout and wires its button and
 * backdrop to dismiss, and show stretches the window over the whole screen once the window exists.
 */
package love.cosmo.android.goods.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import love.cosmo.android.R;

/**
 * Full-screen notice that a sign-in lifted the user to the next level. A tap on the button or on
 * the backdrop closes it.
 */
public class UpDialog extends Dialog {

    public UpDialog(Context context) {
        // The upDialog style is shared with GiftDialog, which is built the same way.
        super(context, R.style.upDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_up);
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        findViewById(R.id.up_dialog_button).setOnClickListener(dismissListener);
        findViewById(R.id.up_dialog_back).setOnClickListener(dismissListener);
    }

    @Override
    public void show() {
        super.show();
        // The window is resized only after super.show() has created it; MATCH_PARENT in both
        // directions plus zero decor padding makes the dialog cover the screen edge to edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
