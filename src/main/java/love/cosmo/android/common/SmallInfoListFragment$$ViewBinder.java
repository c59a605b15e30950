/*
 * Looks up the four views that SmallInfoListFragment marks with @Bind inside the given source and
 * stores them on the fragment, casting the refresh layout and recycler to their field types;
 * unbind clears the same four fields.
 */
package love.cosmo.android.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SmallInfoListFragment$$ViewBinder<T extends SmallInfoListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here with the quoted field
   * name instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_collection_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.my_collection_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_collection_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_collection_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_collection_empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.empty_article_explorer_layout, "field 'mEmptyExplorerView'");
    target.mEmptyExplorerView = view;
  }

  /**
   * After this the fragment's view fields are null, which is the state its web callbacks test for
   * before touching views.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyExplorerView = null;
  }
}
