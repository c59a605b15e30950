/*
 * Connects the six view fields of a coupon row holder to views in the row layout, and clears them
 * again. bind looks up each id with findRequiredView, passing a field description for its error
 * message, then casts the view to the field's type. unbind nulls every field so the holder stops
 * referring to the views.
 */
package love.cosmo.android.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsDiscountAdapter$MyViewHolder$$ViewBinder<T extends GoodsDiscountAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_icon, "field 'mHotIcon'");
    target.mHotIcon = finder.castView(view, R.id.hot_icon, "field 'mHotIcon'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.business_name, "field 'mBusinessName'");
    target.mBusinessName = finder.castView(view, R.id.business_name, "field 'mBusinessName'");
    view = finder.findRequiredView(source, R.id.business_information, "field 'mBusinessInformation'");
    target.mBusinessInformation = finder.castView(view, R.id.business_information, "field 'mBusinessInformation'");
    view = finder.findRequiredView(source, R.id.choose_circle, "field 'mChooseCircle'");
    target.mChooseCircle = finder.castView(view, R.id.choose_circle, "field 'mChooseCircle'");
    // mItemLayout is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
    target.mItemLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order bind set them, so none keep a row view after unbinding.
    target.mHotIcon = null;
    target.mMoney = null;
    target.mBusinessName = null;
    target.mBusinessInformation = null;
    target.mChooseCircle = null;
    target.mItemLayout = null;
  }
}
