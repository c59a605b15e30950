/*
 * ButterKnife binder that fills the color dialog's RecyclerView field from its required view id,
 * casting it, and clears it on unbind.
 */
package love.cosmo.android.album;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumColorDialog$$ViewBinder<T extends AlbumColorDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
