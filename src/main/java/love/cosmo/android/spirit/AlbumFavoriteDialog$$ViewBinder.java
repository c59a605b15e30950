/*
 * Connects an AlbumFavoriteDialog to its layout: bind finds the required view with id
 * album_dialog_recycler_view, casts it to RecyclerView and stores it in mRecyclerView, while
 * unbind sets that field back to null.
 */
package love.cosmo.android.spirit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumFavoriteDialog$$ViewBinder<T extends AlbumFavoriteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
