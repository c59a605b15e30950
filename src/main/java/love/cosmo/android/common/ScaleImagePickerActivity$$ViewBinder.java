/*
 * ButterKnife binder for the avatar picker: bind finds five required views by id, casting the
 * photo view and the grid list to their types and storing the other three as plain views, and
 * unbind nulls all five fields.
 */
package love.cosmo.android.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import uk.co.senab.photoview.PhotoView;

public class ScaleImagePickerActivity$$ViewBinder<T extends ScaleImagePickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so every field is non-null
    // once bind returns.
    view = finder.findRequiredView(source, R.id.picker_photo_view, "field 'mPhotoView'");
    target.mPhotoView = finder.<PhotoView>castView(view, R.id.picker_photo_view, "field 'mPhotoView'");
    view = finder.findRequiredView(source, R.id.picker_rotate_image, "field 'mRotateView'");
    target.mRotateView = view;
    view = finder.findRequiredView(source, R.id.picker_hide_image, "field 'mHideView'");
    target.mHideView = view;
    view = finder.findRequiredView(source, R.id.picker_scale_layout, "field 'mScaleView'");
    target.mScaleView = view;
    view = finder.findRequiredView(source, R.id.picker_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.picker_recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Clears the view references once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.mPhotoView = null;
    target.mRotateView = null;
    target.mHideView = null;
    target.mScaleView = null;
    target.mRecyclerView = null;
  }
}
