/*
 * Looks up the case image by its layout id and stores it in the holder's mDrawee field; unbind
 * sets it back to null.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyBusinessCasusAdapter$MyViewHolder$$ViewBinder<T extends MyBusinessCasusAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_casus_image, "field 'mDrawee'");
    target.mDrawee = finder.castView(view, R.id.item_casus_image, "field 'mDrawee'");
  }

  @Override public void unbind(T target) {
    target.mDrawee = null;
  }
}
