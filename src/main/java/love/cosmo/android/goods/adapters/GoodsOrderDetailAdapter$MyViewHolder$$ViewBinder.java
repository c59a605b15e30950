/*
 * Connects the five views of one goods row in the order detail list to the fields of a
 * GoodsOrderDetailAdapter.MyViewHolder, and releases them on unbind.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsOrderDetailAdapter$MyViewHolder$$ViewBinder<T extends GoodsOrderDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its id is missing from source, naming the field in the message. castView
   * converts each view to the ImageView or TextView type declared for its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_cover, "field 'mGoodsCover'");
    target.mGoodsCover = finder.castView(view, R.id.goods_cover, "field 'mGoodsCover'");
    view = finder.findRequiredView(source, R.id.goods_introduction, "field 'mGoodsIntroduction'");
    target.mGoodsIntroduction = finder.castView(view, R.id.goods_introduction, "field 'mGoodsIntroduction'");
    view = finder.findRequiredView(source, R.id.option_name, "field 'mOptionName'");
    target.mOptionName = finder.castView(view, R.id.option_name, "field 'mOptionName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNum'");
    target.mGoodsNum = finder.castView(view, R.id.goods_num, "field 'mGoodsNum'");
  }

  /**
   * Nulls all five fields so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.mGoodsCover = null;
    target.mGoodsIntroduction = null;
    target.mOptionName = null;
    target.mGoodsPrice = null;
    target.mGoodsNum = null;
  }
}
