/*
 * Finds the heart image, the recycler and the refresh layout for SmallShowListFragment in the
 * given source, casting the last two to their field types, and unbind sets all three fields back
 * to null.
 */
package love.cosmo.android.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SmallShowListFragment$$ViewBinder<T extends SmallShowListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_show_heart_image, "field 'mHeartView'");
    target.mHeartView = view;
    view = finder.findRequiredView(source, R.id.my_show_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_show_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_show_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.my_show_refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Leaves the fragment's view fields null once its views are released.
   */
  @Override public void unbind(T target) {
    target.mHeartView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
