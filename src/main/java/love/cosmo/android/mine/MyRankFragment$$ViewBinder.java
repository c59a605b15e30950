/*
 * Binds the rank fragment's refresh layout and recycler view, found by id within the given root
 * view, into the fragment's fields with casts to their types. unbind nulls both so the fragment
 * stops referring to the discarded view.
 */
package love.cosmo.android.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyRankFragment$$ViewBinder<T extends MyRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_rank_list_refresh_layout, "field 'mRefreshLaytout'");
    target.mRefreshLaytout = finder.castView(view, R.id.my_rank_list_refresh_layout, "field 'mRefreshLaytout'");
    view = finder.findRequiredView(source, R.id.my_rank_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_rank_recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLaytout = null;
    target.mRecyclerView = null;
  }
}
