/*
 * Assigns the four view fields of an ImagePickerRecyclerAdapter.MyViewHolder from the item view by
 * id, and clears them in unbind.
 */
package love.cosmo.android.show.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

// Generated code from Butter Knife. Do not modify!
public class ImagePickerRecyclerAdapter$MyViewHolder$$ViewBinder<T extends ImagePickerRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_picker_image, "field 'mImage'");
    // castView converts the found view to SimpleDraweeView for mImage, reporting the id and field
    // description if the type does not match.
    target.mImage = finder.castView(view, R.id.image_picker_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.image_picker_overlay_image, "field 'mOverlayView'");
    target.mOverlayView = view;
    view = finder.findRequiredView(source, R.id.image_picker_image_half, "field 'mPickerImage'");
    target.mPickerImage = view;
    view = finder.findRequiredView(source, R.id.image_picker_circle_image, "field 'mCircleImage'");
    // mCircleImage is cast to the field's ImageView type; the two plain View fields above need no
    // cast.
    target.mCircleImage = finder.castView(view, R.id.image_picker_circle_image, "field 'mCircleImage'");
  }

  /**
   * Nulling the four fields drops the holder's references to its item views.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mOverlayView = null;
    target.mPickerImage = null;
    target.mCircleImage = null;
  }
}
