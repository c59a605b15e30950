/*
 * Wires the views of one address row into a GoodsAddressAdapter.MyViewHolder and clears them
 * again. bind looks up each view by its resource id in the inflated row and stores it on the
 * holder, and unbind nulls the same eleven fields so the holder no longer references the row's
 * views.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GoodsAddressAdapter$MyViewHolder$$ViewBinder<T extends love.cosmo.android.goods.adapters.GoodsAddressAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Butter Knife calls this from ButterKnife.bind in the holder's constructor, with source being
   * the row view; findRequiredView throws an exception naming the field if an id is absent, so
   * every id here must exist in the goods_address_item layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.select_address_background, "field 'mSelectAddressBackground'");
    target.mSelectAddressBackground = finder.castView(view, R.id.select_address_background, "field 'mSelectAddressBackground'");
    view = finder.findRequiredView(source, R.id.select_address_view, "field 'mSelectAddressView'");
    target.mSelectAddressView = finder.castView(view, R.id.select_address_view, "field 'mSelectAddressView'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    // mLine, mItemSelect and mItemView are declared as plain View, so the found view is assigned
    // without castView; the other fields go through castView to their declared widget type.
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.select_item_2, "field 'mItemSelect'");
    target.mItemSelect = view;
    view = finder.findRequiredView(source, R.id.check_view, "field 'mCheckView'");
    target.mCheckView = finder.castView(view, R.id.check_view, "field 'mCheckView'");
    view = finder.findRequiredView(source, R.id.delete_view, "field 'mDeleteView'");
    target.mDeleteView = finder.castView(view, R.id.delete_view, "field 'mDeleteView'");
    view = finder.findRequiredView(source, R.id.edit_view, "field 'mEditView'");
    target.mEditView = finder.castView(view, R.id.edit_view, "field 'mEditView'");
    view = finder.findRequiredView(source, R.id.item_view, "field 'mItemView'");
    target.mItemView = view;
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mSelectAddressBackground = null;
    target.mSelectAddressView = null;
    target.mLine = null;
    target.mItemSelect = null;
    target.mCheckView = null;
    target.mDeleteView = null;
    target.mEditView = null;
    target.mItemView = null;
  }
}
