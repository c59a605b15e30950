/*
 * Looks up each of the nine views of the address-entry screen by resource id and stores it in the
 * matching package-visible field of the target activity, then clears those same fields on unbind.
 * bind pairs findRequiredView with castView for every field, passing the field name as the
 * description that Butter Knife puts in its error when a view is absent or has the wrong type.
 * bind needs the layout to be inflated already, and unbind drops the view references once the
 * activity is done.
 */
package love.cosmo.android.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsAddAddressActivity$$ViewBinder<T extends love.cosmo.android.goods.GoodsAddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup; each field is set independently, so the
   * order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw instead of returning null, so every field assigned
    // here is non-null after bind returns.
    view = finder.findRequiredView(source, R.id.address_edit_back, "field 'mAddressEditBack'");
    target.mAddressEditBack = finder.<ImageView>castView(view, R.id.address_edit_back, "field 'mAddressEditBack'");
    view = finder.findRequiredView(source, R.id.goods_save, "field 'mGoodsSave'");
    target.mGoodsSave = finder.<TextView>castView(view, R.id.goods_save, "field 'mGoodsSave'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.<EditText>castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.<EditText>castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address_choose, "field 'mAddressChoose'");
    target.mAddressChoose = finder.<ImageView>castView(view, R.id.address_choose, "field 'mAddressChoose'");
    view = finder.findRequiredView(source, R.id.address_region, "field 'mAddressRegion'");
    target.mAddressRegion = finder.<EditText>castView(view, R.id.address_region, "field 'mAddressRegion'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'mAddressDetail'");
    target.mAddressDetail = finder.<EditText>castView(view, R.id.address_detail, "field 'mAddressDetail'");
    view = finder.findRequiredView(source, R.id.check_view, "field 'mCheckView'");
    target.mCheckView = finder.<ImageView>castView(view, R.id.check_view, "field 'mCheckView'");
    view = finder.findRequiredView(source, R.id.address_region_btn, "field 'mAddressRegionBtn'");
    target.mAddressRegionBtn = finder.<ImageView>castView(view, R.id.address_region_btn, "field 'mAddressRegionBtn'");
  }

  /**
   * Nulls exactly the nine fields set in bind; a field added to bind needs a matching line here or
   * the activity keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.mAddressEditBack = null;
    target.mGoodsSave = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddressChoose = null;
    target.mAddressRegion = null;
    target.mAddressDetail = null;
    target.mCheckView = null;
    target.mAddressRegionBtn = null;
  }
}
