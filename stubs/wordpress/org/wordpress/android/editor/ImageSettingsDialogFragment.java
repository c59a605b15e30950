// Stand-in for the WordPress editor's ImageSettingsDialogFragment: the dialog kept in the fragment
// manager under the tag "image-settings", which the app closes on back.
package org.wordpress.android.editor;

import android.app.DialogFragment;

public class ImageSettingsDialogFragment extends DialogFragment {
    public void dismissFragment() {
        dismissAllowingStateLoss();
    }
}
