/*
 * Binds the image, name, price and clickable container of a recommended-goods cell to
 * GoodsDetailRecyclerAdapter.MyHolder fields by resource id. findRequiredView throws if an id is
 * missing from the layout. unbind nulls the same four fields.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsDetailRecyclerAdapter$MyHolder$$ViewBinder<T extends GoodsDetailRecyclerAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_image, "field 'mGoodsImage'");
    target.mGoodsImage = finder.castView(view, R.id.goods_image, "field 'mGoodsImage'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_money, "field 'mGoodsMoney'");
    target.mGoodsMoney = finder.castView(view, R.id.goods_money, "field 'mGoodsMoney'");
    // mItemLayout is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
    target.mItemLayout = view;
  }

  @Override public void unbind(T target) {
    target.mGoodsImage = null;
    target.mGoodsName = null;
    target.mGoodsMoney = null;
    target.mItemLayout = null;
  }
}
