/*
 * Binds the four views of one picture cell in the image picker grid to the fields of a
 * GoodsImagePickerAdapter.MyViewHolder, and clears those fields again on unbind.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class GoodsImagePickerAdapter$MyViewHolder$$ViewBinder<T extends GoodsImagePickerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source; findRequiredView throws if the id is missing and names the
   * field in its message. castView converts to the field's declared type, so mOverlayView and
   * mPickerImage, typed as plain View, need no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_picker_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image_picker_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.image_picker_overlay_image, "field 'mOverlayView'");
    target.mOverlayView = view;
    view = finder.findRequiredView(source, R.id.image_picker_image_half, "field 'mPickerImage'");
    target.mPickerImage = view;
    view = finder.findRequiredView(source, R.id.image_picker_circle_image, "field 'mCircleImage'");
    target.mCircleImage = finder.castView(view, R.id.image_picker_circle_image, "field 'mCircleImage'");
  }

  /**
   * Nulls every bound field so the holder keeps no references to the views once unbound.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mOverlayView = null;
    target.mPickerImage = null;
    target.mCircleImage = null;
  }
}
