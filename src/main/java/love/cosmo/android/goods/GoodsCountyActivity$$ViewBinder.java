/*
 * Finds the back button and the recycler view by id in the source, casts them to the activity's
 * field types and assigns them; unbind sets both fields back to null.
 */
package love.cosmo.android.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsCountyActivity$$ViewBinder<T extends love.cosmo.android.goods.GoodsCountyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.goods_back, "field 'mGoodsBack'");
    target.mGoodsBack = finder.castView(view, R.id.goods_back, "field 'mGoodsBack'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mGoodsBack = null;
    target.mRecyclerView = null;
  }
}
