/*
 * Looks up each view named by the activity's @Bind fields in the given source, casts it to the
 * field's type and stores it on the target; unbind clears the same fields again. ButterKnife.bind
 * in the activity drives bind and ButterKnife.unbind drives unbind, so both methods must cover the
 * same fields in the same target.
 */
package love.cosmo.android.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsOrderDetailActivity$$ViewBinder<T extends GoodsOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from the layout makes findRequiredView fail with the
   * quoted field description; the layout and this field list must agree. The single view variable
   * is reused for every field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_oder_detail_recycler_view, "field 'mGoodsOderDetailRecyclerView'");
    target.mGoodsOderDetailRecyclerView = finder.castView(view, R.id.goods_oder_detail_recycler_view, "field 'mGoodsOderDetailRecyclerView'");
    view = finder.findRequiredView(source, R.id.goods_order_detail_back, "field 'mGoodsOrderDetailBack'");
    target.mGoodsOrderDetailBack = finder.castView(view, R.id.goods_order_detail_back, "field 'mGoodsOrderDetailBack'");
    view = finder.findRequiredView(source, R.id.goods_order_confirm, "field 'mGoodsOrderConfirm'");
    target.mGoodsOrderConfirm = finder.castView(view, R.id.goods_order_confirm, "field 'mGoodsOrderConfirm'");
    view = finder.findRequiredView(source, R.id.goods_order_cancel, "field 'mGoodsOrderCancel'");
    target.mGoodsOrderCancel = finder.castView(view, R.id.goods_order_cancel, "field 'mGoodsOrderCancel'");
    view = finder.findRequiredView(source, R.id.goods_order_pay, "field 'mGoodsOrderPay'");
    target.mGoodsOrderPay = finder.castView(view, R.id.goods_order_pay, "field 'mGoodsOrderPay'");
    view = finder.findRequiredView(source, R.id.server, "field 'mServer'");
    target.mServer = finder.castView(view, R.id.server, "field 'mServer'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
  }

  /**
   * Setting each field to null drops the references to the views, so they do not outlive the
   * layout; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mGoodsOderDetailRecyclerView = null;
    target.mGoodsOrderDetailBack = null;
    target.mGoodsOrderConfirm = null;
    target.mGoodsOrderCancel = null;
    target.mGoodsOrderPay = null;
    target.mServer = null;
    target.mPhone = null;
  }
}
