/*
 * ButterKnife binder for the gallery screen: bind looks up the required pager view by id and
 * stores it in the target's galleryPhotoPager field, and unbind clears that field again.
 */
package love.cosmo.android.common;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class PhotoGalleryActivity$$ViewBinder<T extends PhotoGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallery_photo_view_pager, "field 'galleryPhotoPager'");
    target.galleryPhotoPager = finder.castView(view, R.id.gallery_photo_view_pager, "field 'galleryPhotoPager'");
  }

  @Override public void unbind(T target) {
    target.galleryPhotoPager = null;
  }
}
