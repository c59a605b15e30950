/*
 * Binds the image picker's root layout and its RecyclerView into the activity's fields through
 * ButterKnife's Finder, and sets both fields back to null on unbind.
 */
package love.cosmo.android.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsImagePickerActivity$$ViewBinder<T extends GoodsImagePickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.picker_recycler_view, "field 'mRecyclerView'");
    // castView casts the found view to the field's RecyclerView type; the root view needs no cast
    // because its field is a plain View.
    target.mRecyclerView = finder.castView(view, R.id.picker_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mRecyclerView = null;
  }
}
