/*
 * Butter Knife binder for CircleRankFragment: bind finds the recycler view, swipe refresh layout
 * and empty view by id and stores them in the fragment's fields, and unbind nulls those same
 * fields.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Binds the three views from the fragment's layout. findRequiredView throws when an id is absent.
 */
public class CircleRankFragment$$ViewBinder<T extends CircleRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.community_recycler_view, "field 'mRecyclerView'");
    // castView converts the found view to the field's type; the quoted string names that field in
    // the error message.
    target.mRecyclerView = finder.castView(view, R.id.community_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.cl_empty, "field 'clEmpty'");
    target.clEmpty = finder.castView(view, R.id.cl_empty, "field 'clEmpty'");
  }

  /**
   * Clears exactly the fields bind set, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.clEmpty = null;
  }
}
