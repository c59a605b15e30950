/*
 * Binds the province screen's back ImageView and its RecyclerView into the activity through
 * ButterKnife's Finder, casting each to its field type, and sets both fields back to null on
 * unbind so the views are no longer referenced.
 */
package love.cosmo.android.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsProvinceActivity$$ViewBinder<T extends GoodsProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_back, "field 'mGoodsBack'");
    target.mGoodsBack = finder.castView(view, R.id.goods_back, "field 'mGoodsBack'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mGoodsBack = null;
    target.mRecyclerView = null;
  }
}
