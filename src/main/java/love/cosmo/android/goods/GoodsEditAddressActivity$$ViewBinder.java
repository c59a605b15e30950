/*
 * Connects the thirteen view fields of the address edit screen to views found by id in the
 * activity, and clears them. Each lookup uses findRequiredView, which fails with the given field
 * description if the id is absent. castView then converts the view to the field's declared type,
 * such as EditText, ImageView or RelativeLayout. mBackground stays a plain View. unbind sets every
 * field back to null, so the activity no longer holds the views after it is destroyed.
 */
package love.cosmo.android.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsEditAddressActivity$$ViewBinder<T extends GoodsEditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_edit_back, "field 'mAddressEditBack'");
    target.mAddressEditBack = finder.castView(view, R.id.address_edit_back, "field 'mAddressEditBack'");
    view = finder.findRequiredView(source, R.id.goods_edit, "field 'mGoodsEdit'");
    target.mGoodsEdit = finder.castView(view, R.id.goods_edit, "field 'mGoodsEdit'");
    view = finder.findRequiredView(source, R.id.address_choose, "field 'mAddressChoose'");
    target.mAddressChoose = finder.castView(view, R.id.address_choose, "field 'mAddressChoose'");
    view = finder.findRequiredView(source, R.id.address_region, "field 'mAddressRegion'");
    target.mAddressRegion = finder.castView(view, R.id.address_region, "field 'mAddressRegion'");
    view = finder.findRequiredView(source, R.id.address_region_btn, "field 'mAddressRegionBtn'");
    target.mAddressRegionBtn = finder.castView(view, R.id.address_region_btn, "field 'mAddressRegionBtn'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'mAddressDetail'");
    target.mAddressDetail = finder.castView(view, R.id.address_detail, "field 'mAddressDetail'");
    view = finder.findRequiredView(source, R.id.check_view, "field 'mCheckView'");
    target.mCheckView = finder.castView(view, R.id.check_view, "field 'mCheckView'");
    view = finder.findRequiredView(source, R.id.delete_view, "field 'mDeleteView'");
    target.mDeleteView = finder.castView(view, R.id.delete_view, "field 'mDeleteView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.default_layout, "field 'mDefaultLayout'");
    target.mDefaultLayout = finder.castView(view, R.id.default_layout, "field 'mDefaultLayout'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'mDeleteLayout'");
    target.mDeleteLayout = finder.castView(view, R.id.delete_layout, "field 'mDeleteLayout'");
    // mBackground is a plain View, so it is stored without a cast; it is the dim layer shown
    // behind the delete dialog.
    view = finder.findRequiredView(source, R.id.background, "field 'mBackground'");
    target.mBackground = view;
  }

  @Override
  public void unbind(T target) {
    // Called from the activity's onDestroy through ButterKnife.unbind. After this, any use of
    // these fields would throw a NullPointerException.
    target.mAddressEditBack = null;
    target.mGoodsEdit = null;
    target.mAddressChoose = null;
    target.mAddressRegion = null;
    target.mAddressRegionBtn = null;
    target.mAddressDetail = null;
    target.mCheckView = null;
    target.mDeleteView = null;
    target.mName = null;
    target.mPhone = null;
    target.mDefaultLayout = null;
    target.mDeleteLayout = null;
    target.mBackground = null;
  }
}
