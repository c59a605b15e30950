/*
 * Fills an AlbumHolder's mDrawee from the item_album_drawee view inside the given source on bind,
 * failing if the view is absent or of the wrong type, and clears it on unbind.
 */
package love.cosmo.android.common.adpater;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SearchResultRecyclerAdapter$AlbumHolder$$ViewBinder<T extends SearchResultRecyclerAdapter.AlbumHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_album_drawee, "field 'mDrawee'");
    target.mDrawee = finder.castView(view, R.id.item_album_drawee, "field 'mDrawee'");
  }

  @Override public void unbind(T target) {
    target.mDrawee = null;
  }
}
