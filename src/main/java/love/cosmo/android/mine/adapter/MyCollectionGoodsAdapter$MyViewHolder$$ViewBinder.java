/*
 * Fills the four view fields of a goods grid cell holder from the inflated cell, and nulls them
 * again on unbind. findRequiredView fails when an id is absent from the layout, so the ids here
 * and the cell layout must change together.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class MyCollectionGoodsAdapter$MyViewHolder$$ViewBinder<T extends MyCollectionGoodsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_image, "field 'mGoodsImage'");
    target.mGoodsImage = finder.castView(view, R.id.goods_image, "field 'mGoodsImage'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_money, "field 'mGoodsMoney'");
    target.mGoodsMoney = finder.castView(view, R.id.goods_money, "field 'mGoodsMoney'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
    // The item layout field is a plain View, so it is stored without the cast that the typed
    // fields go through.
    target.mItemLayout = view;
  }

  @Override
  public void unbind(T target) {
    target.mGoodsImage = null;
    target.mGoodsName = null;
    target.mGoodsMoney = null;
    target.mItemLayout = null;
  }
}
