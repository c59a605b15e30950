/*
 * Binds the picker's root view and image grid by id from the activity's content view and nulls
 * both on unbind; a missing id fails with the field name.
 */
package love.cosmo.android.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ImagePickerActivity$$ViewBinder<T extends ImagePickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker_root_layout, "field 'mRootView'");
    // The root is stored as a plain View without a cast.
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.picker_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.picker_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mRecyclerView = null;
  }
}
