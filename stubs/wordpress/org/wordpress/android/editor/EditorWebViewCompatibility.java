// Stand-in for the WordPress editor's EditorWebViewCompatibility: the editor web view the app
// switches to on old platform versions (all behaviour is in EditorWebViewAbstract).
package org.wordpress.android.editor;

import android.content.Context;
import android.util.AttributeSet;

public class EditorWebViewCompatibility extends EditorWebViewAbstract {
    public EditorWebViewCompatibility(Context context) {
        super(context, null);
    }

    public EditorWebViewCompatibility(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
