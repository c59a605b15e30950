/*
 * Finds the recycler view with id album_dialog_recycler_view in source, casts it and stores it in
 * an AlbumColorDialog's mRecyclerView; unbind sets that field back to null.
 */
package love.cosmo.android.spirit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

// Generated code from Butter Knife. Do not modify!
public class AlbumColorDialog$$ViewBinder<T extends AlbumColorDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
