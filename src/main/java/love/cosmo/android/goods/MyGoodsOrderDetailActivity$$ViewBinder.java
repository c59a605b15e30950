/*
 * Wires the activity's five view fields to views found by id, and clears them again. bind looks up
 * each required view through the finder, casts it to the field's declared type and assigns it to
 * the target. unbind nulls the same five fields so the activity stops holding those views.
 */
package love.cosmo.android.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyGoodsOrderDetailActivity$$ViewBinder<T extends MyGoodsOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, here the activity. findRequiredView throws, naming the
   * quoted field, if the id is absent. castView uses the same description if the view is of the
   * wrong class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_oder_detail_recycler_view, "field 'mGoodsOderDetailRecyclerView'");
    target.mGoodsOderDetailRecyclerView = (RecyclerView) finder.castView(view, R.id.goods_oder_detail_recycler_view, "field 'mGoodsOderDetailRecyclerView'");
    view = finder.findRequiredView(source, R.id.goods_order_detail_back, "field 'mGoodsOrderDetailBack'");
    target.mGoodsOrderDetailBack = (ImageView) finder.castView(view, R.id.goods_order_detail_back, "field 'mGoodsOrderDetailBack'");
    view = finder.findRequiredView(source, R.id.goods_order_confirm, "field 'mGoodsOrderConfirm'");
    target.mGoodsOrderConfirm = (TextView) finder.castView(view, R.id.goods_order_confirm, "field 'mGoodsOrderConfirm'");
    view = finder.findRequiredView(source, R.id.goods_order_cancel, "field 'mGoodsOrderCancel'");
    target.mGoodsOrderCancel = (TextView) finder.castView(view, R.id.goods_order_cancel, "field 'mGoodsOrderCancel'");
    view = finder.findRequiredView(source, R.id.goods_order_pay, "field 'mGoodsOrderPay'");
    target.mGoodsOrderPay = (TextView) finder.castView(view, R.id.goods_order_pay, "field 'mGoodsOrderPay'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. It must clear exactly the
   * fields bind set.
   */
  @Override public void unbind(T target) {
    target.mGoodsOderDetailRecyclerView = null;
    target.mGoodsOrderDetailBack = null;
    target.mGoodsOrderConfirm = null;
    target.mGoodsOrderCancel = null;
    target.mGoodsOrderPay = null;
  }
}
