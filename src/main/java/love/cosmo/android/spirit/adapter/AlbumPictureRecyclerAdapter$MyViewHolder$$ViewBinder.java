/*
 * Binds the two fields of an album grid cell holder: the cell root, which the adapter resizes to a
 * square, and the thumbnail image, which the adapter loads and makes clickable. unbind clears both
 * fields.
 */
package love.cosmo.android.spirit.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumPictureRecyclerAdapter$MyViewHolder$$ViewBinder<T extends AlbumPictureRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_album_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_album_drawee, "field 'mDrawee'");
    target.mDrawee = finder.<ImageView>castView(view, R.id.item_album_drawee, "field 'mDrawee'");
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mDrawee = null;
  }
}
