/*
 * Binds a MyViewHolder's image and overlay fields to their views by id through Butter Knife's
 * Finder, and sets both back to null on unbind.
 */
package love.cosmo.android.horoscope;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class HoroscopeImagePickerAdapter$MyViewHolder$$ViewBinder<T extends HoroscopeImagePickerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name is used in that
    // error.
    view = finder.findRequiredView(source, R.id.image_picker_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image_picker_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.image_picker_overlay_image, "field 'mOverlayView'");
    target.mOverlayView = view;
  }

  @Override
  public void unbind(T target) {
    target.mImage = null;
    target.mOverlayView = null;
  }
}
