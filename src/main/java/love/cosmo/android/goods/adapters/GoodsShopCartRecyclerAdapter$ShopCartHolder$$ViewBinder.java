/*
 * Wires a shopping-cart row holder to its ten views. bind finds each one by resource id, fails
 * with the field name if an id is missing, and casts it to the field's type. The selection circle,
 * cover, minus and plus buttons are ImageViews; the name, price, discount, count and option texts
 * are TextViews; the count area is a RelativeLayout. unbind nulls every field so the holder drops
 * its views.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsShopCartRecyclerAdapter$ShopCartHolder$$ViewBinder<T extends GoodsShopCartRecyclerAdapter.ShopCartHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view. Every lookup is required, so a layout without one of these ids
   * fails here rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each lookup. Each assignment goes through castView, so a
    // wrong widget type is reported for that field.
    view = (View) finder.findRequiredView(source, R.id.choose_circle, "field 'mChooseCircle'");
    target.mChooseCircle = (ImageView) finder.castView(view, R.id.choose_circle, "field 'mChooseCircle'");
    view = (View) finder.findRequiredView(source, R.id.goods_cover, "field 'mGoodsCover'");
    target.mGoodsCover = (ImageView) finder.castView(view, R.id.goods_cover, "field 'mGoodsCover'");
    view = (View) finder.findRequiredView(source, R.id.goods_introduction, "field 'mGoodsIntroduction'");
    target.mGoodsIntroduction = (TextView) finder.castView(view, R.id.goods_introduction, "field 'mGoodsIntroduction'");
    view = (View) finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = (TextView) finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
    view = (View) finder.findRequiredView(source, R.id.discount_introduce, "field 'mDiscountIntroduce'");
    target.mDiscountIntroduce = (TextView) finder.castView(view, R.id.discount_introduce, "field 'mDiscountIntroduce'");
    view = (View) finder.findRequiredView(source, R.id.shop_view_text, "field 'mShopViewText'");
    target.mShopViewText = (TextView) finder.castView(view, R.id.shop_view_text, "field 'mShopViewText'");
    view = (View) finder.findRequiredView(source, R.id.shop_minus, "field 'mShopMinus'");
    target.mShopMinus = (ImageView) finder.castView(view, R.id.shop_minus, "field 'mShopMinus'");
    view = (View) finder.findRequiredView(source, R.id.shop_plus, "field 'mShopPlus'");
    target.mShopPlus = (ImageView) finder.castView(view, R.id.shop_plus, "field 'mShopPlus'");
    view = (View) finder.findRequiredView(source, R.id.shop_view, "field 'mShopView'");
    // mShopView is the only field cast to RelativeLayout; the adapter assigns it but never reads
    // it.
    target.mShopView = (RelativeLayout) finder.castView(view, R.id.shop_view, "field 'mShopView'");
    view = (View) finder.findRequiredView(source, R.id.option_name, "field 'mOptionName'");
    target.mOptionName = (TextView) finder.castView(view, R.id.option_name, "field 'mOptionName'");
  }

  /**
   * Clears the fields bind set, one for one.
   */
  @Override public void unbind(T target) {
    target.mChooseCircle = null;
    target.mGoodsCover = null;
    target.mGoodsIntroduction = null;
    target.mGoodsPrice = null;
    target.mDiscountIntroduce = null;
    target.mShopViewText = null;
    target.mShopMinus = null;
    target.mShopPlus = null;
    target.mShopView = null;
    target.mOptionName = null;
  }
}
