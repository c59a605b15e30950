/*
 * Binds MyEditPlaceBaseActivity's RecyclerView. bind finds the required view by id, casts it and
 * stores it in the target, and unbind sets the field back to null. The type bound accepts any
 * subclass, so the place-picking screens all go through this binding.
 */
package love.cosmo.android.mine.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyEditPlaceBaseActivity$$ViewBinder<T extends love.cosmo.android.mine.login.MyEditPlaceBaseActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_edit_place_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.my_edit_place_recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
