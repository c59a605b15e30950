/*
 * Connects ExchangeGoodsActivity's 17 view fields to their layout ids when ButterKnife.bind(this)
 * runs in that activity, and clears them again in unbind. Each field is found by id in the source,
 * cast to its declared type and assigned directly, so the matching fields in the activity cannot
 * be private. The quoted text passed with each call names the field, so a missing view or a wrong
 * type reports which field failed.
 */
package love.cosmo.android.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ExchangeGoodsActivity$$ViewBinder<T extends love.cosmo.android.vip.ExchangeGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws at bind time if an id is absent from the inflated layout, so every one
   * of these ids must exist in activity_exchange_goods. The single local view is reused for each
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    // These fields hold the goods picture, name, description, stock, price and the exchange button
    // that initView fills and wires.
    view = (View) finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = (ImageView) finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = (TextView) finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = (View) finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = (TextView) finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
    target.tvExchange = (TextView) finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
    // These fields hold the minus and plus buttons and the count label that onClick and
    // updateViewByCount use to change the quantity.
    view = (View) finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus'");
    target.ivMinus = (ImageView) finder.castView(view, R.id.iv_minus, "field 'ivMinus'");
    view = (View) finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus'");
    target.ivPlus = (ImageView) finder.castView(view, R.id.iv_plus, "field 'ivPlus'");
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    // These fields hold the delivery note, the address placeholder and the address panel, which
    // onActivityResult and loadAddressList show or hide.
    view = (View) finder.findRequiredView(source, R.id.tv_delivery_declaration, "field 'tvDeliveryDeclaration'");
    target.tvDeliveryDeclaration = (TextView) finder.castView(view, R.id.tv_delivery_declaration, "field 'tvDeliveryDeclaration'");
    view = (View) finder.findRequiredView(source, R.id.tv_input_address, "field 'tvInputAddress'");
    target.tvInputAddress = (TextView) finder.castView(view, R.id.tv_input_address, "field 'tvInputAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'");
    target.tvAddressName = (TextView) finder.castView(view, R.id.tv_address_name, "field 'tvAddressName'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.ll_address_info, "field 'llAddressInfo'");
    target.llAddressInfo = (LinearLayout) finder.castView(view, R.id.ll_address_info, "field 'llAddressInfo'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its views; any use of
   * these fields after unbind throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.tvExchange = null;
    target.ivMinus = null;
    target.ivPlus = null;
    target.tvCount = null;
    target.tvDeliveryDeclaration = null;
    target.tvInputAddress = null;
    target.tvAddressName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddressInfo = null;
  }
}
