/*
 * Assigns the fragment's single RecyclerView field by id within the given source and clears it on
 * unbind.
 */
package love.cosmo.android.info.marry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MarryNoteFragment$$ViewBinder<T extends love.cosmo.android.info.marry.MarryNoteFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing view or a view of the wrong type makes the finder fail with the quoted field
     * description.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.marry_note_recycler_view, "field 'marryNoteRecyclerView'");
        target.marryNoteRecyclerView = finder.castView(view, R.id.marry_note_recycler_view, "field 'marryNoteRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.marryNoteRecyclerView = null;
    }
}
