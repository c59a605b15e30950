/*
 * Fills the view fields of MyGoodsOrderRecyclerAdapter.MyViewHolder. bind looks up each required
 * view by id in the inflated order row and stores it in the holder field of the same name, and
 * unbind clears all eleven fields. The holder's constructor calls ButterKnife.bind, which reaches
 * bind here, so the fields are filled before onBindViewHolder reads them.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyGoodsOrderRecyclerAdapter$MyViewHolder$$ViewBinder<T extends MyGoodsOrderRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the row layout has no view with
    // this id, so every id looked up here must exist in the row layout. castView likewise throws
    // if the view found is not of the field's class.
    view = finder.findRequiredView(source, R.id.goods_layout, "field 'mGoodsLayout'");
    target.mGoodsLayout = (LinearLayout) finder.castView(view, R.id.goods_layout, "field 'mGoodsLayout'");
    view = finder.findRequiredView(source, R.id.postage_price, "field 'mPostagePrice'");
    target.mPostagePrice = (TextView) finder.castView(view, R.id.postage_price, "field 'mPostagePrice'");
    view = finder.findRequiredView(source, R.id.postage_layout, "field 'mPostageLayout'");
    target.mPostageLayout = (LinearLayout) finder.castView(view, R.id.postage_layout, "field 'mPostageLayout'");
    view = finder.findRequiredView(source, R.id.goods_all_price, "field 'mGoodsAllPrice'");
    target.mGoodsAllPrice = (TextView) finder.castView(view, R.id.goods_all_price, "field 'mGoodsAllPrice'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = (LinearLayout) finder.castView(view, R.id.price_layout, "field 'mPriceLayout'");
    view = finder.findRequiredView(source, R.id.goods_all_num, "field 'mGoodsAllNum'");
    target.mGoodsAllNum = (TextView) finder.castView(view, R.id.goods_all_num, "field 'mGoodsAllNum'");
    view = finder.findRequiredView(source, R.id.goods_num_layout, "field 'mGoodsNumLayout'");
    target.mGoodsNumLayout = (LinearLayout) finder.castView(view, R.id.goods_num_layout, "field 'mGoodsNumLayout'");
    view = finder.findRequiredView(source, R.id.order_right_button, "field 'mOrderRightButton'");
    target.mOrderRightButton = (TextView) finder.castView(view, R.id.order_right_button, "field 'mOrderRightButton'");
    view = finder.findRequiredView(source, R.id.order_left_button, "field 'mOrderLeftButton'");
    target.mOrderLeftButton = (TextView) finder.castView(view, R.id.order_left_button, "field 'mOrderLeftButton'");
    // mItemLayout is declared as a plain View, so the found view is stored without the castView
    // check used for the other fields.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
    target.mItemLayout = view;
    view = finder.findRequiredView(source, R.id.order_middle_button, "field 'mOrderMiddleButton'");
    target.mOrderMiddleButton = (TextView) finder.castView(view, R.id.order_middle_button, "field 'mOrderMiddleButton'");
  }

  /**
   * Nulls every field so the holder no longer refers to the row's views. bind must run again
   * before any of these fields is read.
   */
  @Override
  public void unbind(T target) {
    target.mGoodsLayout = null;
    target.mPostagePrice = null;
    target.mPostageLayout = null;
    target.mGoodsAllPrice = null;
    target.mPriceLayout = null;
    target.mGoodsAllNum = null;
    target.mGoodsNumLayout = null;
    target.mOrderRightButton = null;
    target.mOrderLeftButton = null;
    target.mItemLayout = null;
    target.mOrderMiddleButton = null;
  }
}
