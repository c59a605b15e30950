/*
 * Connects InfoMagazineRecyclerAdapter.MyViewHolder's root, image and text fields to the matching
 * ids in an inflated item through ButterKnife, casting where the field type needs it. unbind nulls
 * the same three fields.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoMagazineRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoMagazineRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the item layout must contain all three ids or binding fails.
    view = finder.findRequiredView(source, R.id.item_info_magazine_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_info_magazine_drawee, "field 'mDrawee'");
    target.mDrawee = finder.castView(view, R.id.item_info_magazine_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_info_magazine_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.item_info_magazine_text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mDrawee = null;
    target.mText = null;
  }
}
