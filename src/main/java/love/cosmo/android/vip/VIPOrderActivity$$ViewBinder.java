/*
 * Copies the fifteen views the VIP order screen uses from a layout source into the activity's
 * package-visible fields in `bind`, and sets the same fifteen fields back to null in `unbind`.
 * Each field takes two steps: `findRequiredView` looks the id up in `source`, then `castView`
 * casts the result to the field's declared type. The quoted field name is passed along so a failed
 * lookup or cast can report which field it was for. The activity calls `ButterKnife.bind(this)`
 * right after `setContentView`, so the ids must exist in that inflated layout.
 */
package love.cosmo.android.vip;

import android.view.View;

import butterknife.ButterKnife;

public class VIPOrderActivity$$ViewBinder<T extends love.cosmo.android.vip.VIPOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, love.cosmo.android.R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_expire_time, "field 'tvExpireTime'");
    target.tvExpireTime = finder.castView(view, love.cosmo.android.R.id.tv_expire_time, "field 'tvExpireTime'");
    // The id `tv_bonus_gift` feeds the field `tvBonus`, so the names do not match. Renaming either
    // side means keeping this pairing and its description string in step.
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_bonus_gift, "field 'tvBonus'");
    target.tvBonus = finder.castView(view, love.cosmo.android.R.id.tv_bonus_gift, "field 'tvBonus'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, love.cosmo.android.R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, love.cosmo.android.R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, love.cosmo.android.R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, love.cosmo.android.R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, love.cosmo.android.R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, love.cosmo.android.R.id.tv_title, "field 'tvTitle'");
    // `ivMinus` and `ivPlus` are the only image views here besides `ivGoods`. The activity
    // registers click listeners on them and compares `View` identity against these fields, so they
    // must be bound before any click can arrive.
    view = finder.findRequiredView(source, love.cosmo.android.R.id.iv_minus, "field 'ivMinus'");
    target.ivMinus = finder.castView(view, love.cosmo.android.R.id.iv_minus, "field 'ivMinus'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.iv_plus, "field 'ivPlus'");
    target.ivPlus = finder.castView(view, love.cosmo.android.R.id.iv_plus, "field 'ivPlus'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, love.cosmo.android.R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_left_time, "field 'tvLeftTime'");
    target.tvLeftTime = finder.castView(view, love.cosmo.android.R.id.tv_left_time, "field 'tvLeftTime'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = finder.castView(view, love.cosmo.android.R.id.tv_sale_price, "field 'tvSalePrice'");
    view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_og_price, "field 'tvOgPrice'");
    target.tvOgPrice = finder.castView(view, love.cosmo.android.R.id.tv_og_price, "field 'tvOgPrice'");
  }

  @Override
  public void unbind(T target) {
    target.tvYear = null;
    target.tvExpireTime = null;
    target.tvBonus = null;
    target.tvPay = null;
    target.tvPrice = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvTitle = null;
    target.ivMinus = null;
    target.ivPlus = null;
    target.tvCount = null;
    target.tvLeftTime = null;
    target.tvSalePrice = null;
    target.tvOgPrice = null;
  }
}
