/*
 * Binds three views of a ShowListFragment from its inflated layout and clears them again.
 * ButterKnife finds the refresh layout and recycler view and casts them to their field types,
 * while the empty view is assigned as a plain View.
 */
package love.cosmo.android.show;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowListFragment$$ViewBinder<T extends ShowListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_recycler_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.hot_recycler_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.hot_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.hot_recycler_view, "field 'mRecyclerView'");
    target.mEmptyView = finder.findRequiredView(source, R.id.hot_empty_layout, "field 'mEmptyView'");
  }

  /**
   * Sets each bound field to null so the fragment holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
