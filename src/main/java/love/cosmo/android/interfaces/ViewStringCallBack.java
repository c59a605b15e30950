package love.cosmo.android.interfaces;

import android.view.View;

/**
 * Hands back the text entered in a dialog together with the view it was typed in.
 */
public interface ViewStringCallBack {
    void callBack(View view, String string);
}
