/*
 * Connects GoodsOrderActivity's eight view fields to its layout and clears them again, driven by
 * ButterKnife.bind and ButterKnife.unbind in that activity. bind looks up each id in the source
 * view tree and casts the view to the field's type. unbind nulls the same fields.
 */
package love.cosmo.android.goods;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsOrderActivity$$ViewBinder<T extends love.cosmo.android.goods.GoodsOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, if an id is absent, so each of these ids must
   * exist in the bound layout. castView then converts the found view to the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_order_back, "field 'mGoodsOrderBack'");
    target.mGoodsOrderBack = finder.castView(view, R.id.goods_order_back, "field 'mGoodsOrderBack'");
    view = finder.findRequiredView(source, R.id.goods_order_recycler_view, "field 'mGoodsOrderRecyclerView'");
    target.mGoodsOrderRecyclerView = finder.castView(view, R.id.goods_order_recycler_view, "field 'mGoodsOrderRecyclerView'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNum'");
    target.mGoodsNum = finder.castView(view, R.id.goods_num, "field 'mGoodsNum'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'mAllPrice'");
    target.mAllPrice = finder.castView(view, R.id.all_price, "field 'mAllPrice'");
    view = finder.findRequiredView(source, R.id.all_money_layout, "field 'mAllMoneyLayout'");
    target.mAllMoneyLayout = finder.castView(view, R.id.all_money_layout, "field 'mAllMoneyLayout'");
    view = finder.findRequiredView(source, R.id.shop, "field 'mShop'");
    target.mShop = finder.castView(view, R.id.shop, "field 'mShop'");
    view = finder.findRequiredView(source, R.id.discount_text, "field 'mDiscountText'");
    target.mDiscountText = finder.castView(view, R.id.discount_text, "field 'mDiscountText'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding these views after onDestroy.
   */
  @Override public void unbind(T target) {
    target.mGoodsOrderBack = null;
    target.mGoodsOrderRecyclerView = null;
    target.mGoodsNum = null;
    target.mText1 = null;
    target.mAllPrice = null;
    target.mAllMoneyLayout = null;
    target.mShop = null;
    target.mDiscountText = null;
  }
}
