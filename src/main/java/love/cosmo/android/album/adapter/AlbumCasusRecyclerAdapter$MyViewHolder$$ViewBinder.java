/*
 * Connects the casus row holder to its layout. bind finds the image view by id and stores it in
 * mDrawee, and unbind clears that field again.
 */
package love.cosmo.android.album.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumCasusRecyclerAdapter$MyViewHolder$$ViewBinder<T extends AlbumCasusRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_casus_image, "field 'mDrawee'");
    // castView converts the found view to the field's ImageView type.
    target.mDrawee = finder.castView(view, R.id.item_casus_image, "field 'mDrawee'");
  }

  @Override public void unbind(T target) {
    target.mDrawee = null;
  }
}
