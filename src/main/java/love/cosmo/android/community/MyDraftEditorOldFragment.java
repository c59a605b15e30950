package love.cosmo.android.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.wordpress.android.editor.EditorFragment;

/**
 * The article editor opened on a saved draft: the editor fragment, starting with the draft's
 * HTML that MyDraftEditorActivity left in OLD_HTML.
 */
public class MyDraftEditorOldFragment extends EditorFragment {

    /**
     * The draft is put in once; a view rebuilt later keeps what was edited since.
     */
    private boolean mOldHtmlLoaded = false;

    public MyDraftEditorOldFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (!mOldHtmlLoaded && MyDraftEditorActivity.OLD_HTML != null) {
            setContent(MyDraftEditorActivity.OLD_HTML);
            mOldHtmlLoaded = true;
        }
        return view;
    }
}
