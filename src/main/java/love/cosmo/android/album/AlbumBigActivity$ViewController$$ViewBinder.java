/*
 * ButterKnife binder for one pager page. It looks up the required drawee by id inside the page
 * view, casts it, and nulls it again on unbind.
 */
package love.cosmo.android.album;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumBigActivity$ViewController$$ViewBinder<T extends AlbumBigActivity.ViewController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_album_pager_drawee, "field 'mDrawee'");
    target.mDrawee = finder.castView(view, R.id.item_album_pager_drawee, "field 'mDrawee'");
  }

  @Override public void unbind(T target) {
    target.mDrawee = null;
  }
}
