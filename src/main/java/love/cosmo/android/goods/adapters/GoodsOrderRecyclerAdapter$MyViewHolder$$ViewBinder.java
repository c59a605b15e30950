/*
 * Connects the nine views of one cart row on the order screen to the fields of a
 * GoodsOrderRecyclerAdapter.MyViewHolder, and clears them on unbind. The views are cover, name,
 * price, quantity label, the quantity stepper's text, minus and plus buttons and container, and
 * the option name.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsOrderRecyclerAdapter$MyViewHolder$$ViewBinder<T extends GoodsOrderRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws when its id is missing from source, with the field name in the message.
   * castView converts each view to its field's declared type: ImageView for the cover and the two
   * buttons, RelativeLayout for mShopView, and TextView for the rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_cover, "field 'mGoodsCover'");
    target.mGoodsCover = finder.castView(view, R.id.goods_cover, "field 'mGoodsCover'");
    view = finder.findRequiredView(source, R.id.goods_introduction, "field 'mGoodsIntroduction'");
    target.mGoodsIntroduction = finder.castView(view, R.id.goods_introduction, "field 'mGoodsIntroduction'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNum'");
    target.mGoodsNum = finder.castView(view, R.id.goods_num, "field 'mGoodsNum'");
    view = finder.findRequiredView(source, R.id.shop_view_text, "field 'mShopViewText'");
    target.mShopViewText = finder.castView(view, R.id.shop_view_text, "field 'mShopViewText'");
    view = finder.findRequiredView(source, R.id.shop_minus, "field 'mShopMinus'");
    target.mShopMinus = finder.castView(view, R.id.shop_minus, "field 'mShopMinus'");
    view = finder.findRequiredView(source, R.id.shop_plus, "field 'mShopPlus'");
    target.mShopPlus = finder.castView(view, R.id.shop_plus, "field 'mShopPlus'");
    view = finder.findRequiredView(source, R.id.shop_view, "field 'mShopView'");
    target.mShopView = finder.castView(view, R.id.shop_view, "field 'mShopView'");
    view = finder.findRequiredView(source, R.id.option_name, "field 'mOptionName'");
    target.mOptionName = finder.castView(view, R.id.option_name, "field 'mOptionName'");
  }

  /**
   * Nulls all nine fields so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mGoodsCover = null;
    target.mGoodsIntroduction = null;
    target.mGoodsPrice = null;
    target.mGoodsNum = null;
    target.mShopViewText = null;
    target.mShopMinus = null;
    target.mShopPlus = null;
    target.mShopView = null;
    target.mOptionName = null;
  }
}
