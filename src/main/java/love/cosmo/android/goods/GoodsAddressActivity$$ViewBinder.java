/*
 * Binds the address screen's five views by resource id into the activity's fields in bind. It sets
 * those same five fields back to null in unbind, so the activity no longer holds them.
 */
package love.cosmo.android.goods;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsAddressActivity$$ViewBinder<T extends GoodsAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_address_recycler_view, "field 'mGoodsAddressRecyclerView'");
    target.mGoodsAddressRecyclerView = finder.castView(view, R.id.goods_address_recycler_view, "field 'mGoodsAddressRecyclerView'");
    view = finder.findRequiredView(source, R.id.goods_back, "field 'mGoodsBack'");
    target.mGoodsBack = finder.castView(view, R.id.goods_back, "field 'mGoodsBack'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'mAddAddress'");
    target.mAddAddress = finder.castView(view, R.id.add_address, "field 'mAddAddress'");
    // mBackground is declared as a plain View, so the found view is assigned directly without the
    // castView step used for the other fields.
    view = finder.findRequiredView(source, R.id.background, "field 'mBackground'");
    target.mBackground = view;
    view = finder.findRequiredView(source, R.id.no_address_layout, "field 'mNoAddressLayout'");
    target.mNoAddressLayout = finder.castView(view, R.id.no_address_layout, "field 'mNoAddressLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy; after it runs, each bound
   * field reads as null.
   */
  @Override public void unbind(T target) {
    target.mGoodsAddressRecyclerView = null;
    target.mGoodsBack = null;
    target.mAddAddress = null;
    target.mBackground = null;
    target.mNoAddressLayout = null;
  }
}
