package love.cosmo.android.home.marry.myviews;

import android.content.Context;

/**
 * The confirm dialog of the home, show and community screens: the same dialog as
 * customui.SelfDialog, whose onYesOnclickListener and onNoOnclickListener it inherits.
 */
public class SelfDialog extends love.cosmo.android.customui.SelfDialog {

    public SelfDialog(Context context) {
        super(context);
    }
}
