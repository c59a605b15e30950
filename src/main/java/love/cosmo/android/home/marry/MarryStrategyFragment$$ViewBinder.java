/*
 * Binds the fragment's recycler view and swipe-refresh layout from the inflated layout by id, and
 * clears both fields again on unbind so the fragment keeps no views once its view is gone.
 */
package love.cosmo.android.home.marry;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MarryStrategyFragment$$ViewBinder<T extends love.cosmo.android.home.marry.MarryStrategyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is absent from source; the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.marry_strategy_recycler_view, "field 'marryStrategyRecyclerView'");
    target.marryStrategyRecyclerView = finder.castView(view, R.id.marry_strategy_recycler_view, "field 'marryStrategyRecyclerView'");
    view = finder.findRequiredView(source, R.id.marry_strategy_swipe_refresh, "field 'marryStrategySwipeRefresh'");
    target.marryStrategySwipeRefresh = finder.castView(view, R.id.marry_strategy_swipe_refresh, "field 'marryStrategySwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.marryStrategyRecyclerView = null;
    target.marryStrategySwipeRefresh = null;
  }
}
