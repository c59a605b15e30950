/*
 * Connects the back button and the list of a GoodsCityActivity to its fields. bind looks up each
 * id in the given source, requires that the view exists and casts it to the field's type, and
 * unbind clears both fields.
 */
package love.cosmo.android.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsCityActivity$$ViewBinder<T extends GoodsCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what ButterKnife puts in its error message when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.goods_back, "field 'mGoodsBack'");
    target.mGoodsBack = finder.castView(view, R.id.goods_back, "field 'mGoodsBack'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Clearing the fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mGoodsBack = null;
    target.mRecyclerView = null;
  }
}
