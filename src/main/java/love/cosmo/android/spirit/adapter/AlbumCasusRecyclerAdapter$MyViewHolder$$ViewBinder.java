/*
 * Binds and releases the single image view of an AlbumCasusRecyclerAdapter holder: bind looks up
 * item_casus_image inside the given source and stores it, cast to ImageView, in mDrawee, and
 * unbind clears that field again.
 */
package love.cosmo.android.spirit.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumCasusRecyclerAdapter$MyViewHolder$$ViewBinder<T extends AlbumCasusRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_casus_image, "field 'mDrawee'");
    target.mDrawee = (ImageView) finder.castView(view, R.id.item_casus_image, "field 'mDrawee'");
  }

  @Override
  public void unbind(T target) {
    target.mDrawee = null;
  }
}
