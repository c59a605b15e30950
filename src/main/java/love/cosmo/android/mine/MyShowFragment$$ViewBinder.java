/*
 * Fills MyShowFragment's heart view, list and refresh layout from the fragment's inflated view,
 * and clears them again. bind finds each id with findRequiredView. The list and the refresh layout
 * go through castView to their field types, while the heart view is stored as a plain View. unbind
 * nulls the same three fields when the fragment calls ButterKnife.unbind in onDestroyView.
 */
package love.cosmo.android.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Binds the heart view, the list and its refresh layout from fragment_my_show. findRequiredView
 * fails if any id is missing.
 */
public class MyShowFragment$$ViewBinder<T extends MyShowFragment> implements ButterKnife.ViewBinder<T> {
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
   * After this runs, the fragment's load callback sees a null refresh layout and returns early.
   */
  @Override public void unbind(T target) {
    target.mHeartView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
