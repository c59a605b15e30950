/*
 * Binds the favorites dialog's recycler view by its id into the target's mRecyclerView field when
 * bind runs, and unbind sets that field back to null so the dialog keeps no view reference.
 */
package love.cosmo.android.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumFavoriteDialog$$ViewBinder<T extends AlbumFavoriteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
