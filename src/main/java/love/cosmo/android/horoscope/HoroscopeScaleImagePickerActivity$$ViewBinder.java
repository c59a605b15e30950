/*
 * Binds the activity's five view fields to the views with matching ids in the given source, and
 * clears those fields again on unbind. The photo view and the list view are cast to their field
 * types.
 */
package love.cosmo.android.horoscope;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import uk.co.senab.photoview.PhotoView;

public class HoroscopeScaleImagePickerActivity$$ViewBinder<T extends HoroscopeScaleImagePickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a missing id fails the bind with the quoted field name instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.picker_photo_view, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.picker_photo_view, "field 'mPhotoView'");
    view = finder.findRequiredView(source, R.id.picker_rotate_image, "field 'mRotateView'");
    target.mRotateView = view;
    view = finder.findRequiredView(source, R.id.picker_hide_image, "field 'mHideView'");
    target.mHideView = view;
    view = finder.findRequiredView(source, R.id.picker_scale_layout, "field 'mScaleView'");
    target.mScaleView = view;
    view = finder.findRequiredView(source, R.id.picker_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.picker_recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Setting all five references to null stops these fields from keeping the layout's views
    // reachable after unbinding.
    target.mPhotoView = null;
    target.mRotateView = null;
    target.mHideView = null;
    target.mScaleView = null;
    target.mRecyclerView = null;
  }
}
