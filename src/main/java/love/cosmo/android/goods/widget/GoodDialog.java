package love.cosmo.android.goods.widget;

import android.content.Context;

import love.cosmo.android.customui.SelfDialog;

/**
 * The confirm dialog of the mall screens (delete address, cancel order, ...): the same dialog as
 * customui.SelfDialog, whose onYesOnclickListener and onNoOnclickListener it inherits.
 */
public class GoodDialog extends SelfDialog {

    public GoodDialog(Context context) {
        super(context);
    }
}
