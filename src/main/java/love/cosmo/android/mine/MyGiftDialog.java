package love.cosmo.android.mine;

import android.content.Context;

import love.cosmo.android.R;
import love.cosmo.android.customui.SelfDialog;

/**
 * Asks the user to confirm spending one welfare coin on the gift: SelfDialog with its own layout
 * and a fixed message. The yes and no buttons only call the listeners the caller set, which close
 * the dialog with dismiss(). It can't be closed by touching outside it.
 */
public class MyGiftDialog extends SelfDialog {

    public MyGiftDialog(Context context) {
        super(context, R.layout.dialog_my_gift);
        setMessage("确定使用1个福利币兑换礼品吗？");
    }
}
