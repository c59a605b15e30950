/*
 * Wires a place-list row holder to its views. bind looks up the row root and the place text by
 * resource id, fails if either is missing, and casts the text view to TextView. unbind nulls both
 * fields so the holder no longer keeps the row's views.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsProvinceRecyclerAdapter$MyViewHolder$$ViewBinder<T extends GoodsProvinceRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_choose_place_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = (View) finder.findRequiredView(source, R.id.item_choose_place_text, "field 'mPlaceText'");
    // castView checks the found view against TextView and reports the field name if it does not
    // match.
    target.mPlaceText = (TextView) finder.castView(view, R.id.item_choose_place_text, "field 'mPlaceText'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mPlaceText = null;
  }
}
