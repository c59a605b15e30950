/*
 * Binds four views of MyCollectionFragment's layout by id into its package-visible fields, and
 * clears them again on unbind. Each lookup uses findRequiredView, so a missing id fails the whole
 * bind. The refresh layout and the recycler are cast to their widget types. The empty view and the
 * explorer view are stored as plain View.
 */
package love.cosmo.android.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyCollectionFragment$$ViewBinder<T extends MyCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_collection_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.my_collection_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_collection_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.my_collection_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_collection_empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.empty_article_explorer_layout, "field 'mEmptyExplorerView'");
    target.mEmptyExplorerView = view;
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no reference to the views once they are
   * released.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyExplorerView = null;
  }
}
