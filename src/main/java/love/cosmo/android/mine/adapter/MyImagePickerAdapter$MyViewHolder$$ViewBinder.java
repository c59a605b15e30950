/*
 * Binds a picker cell's image (cast to SimpleDraweeView) and its overlay (a plain View) to the
 * holder, failing with the field's name if either id is missing. unbind clears both fields.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class MyImagePickerAdapter$MyViewHolder$$ViewBinder<T extends MyImagePickerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_picker_image, "field 'mImage'");
    target.mImage = finder.<SimpleDraweeView>castView(view, R.id.image_picker_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.image_picker_overlay_image, "field 'mOverlayView'");
    target.mOverlayView = view;
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mOverlayView = null;
  }
}
