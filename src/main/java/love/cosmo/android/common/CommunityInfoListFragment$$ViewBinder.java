/*
 * Binds the collection screen's list, pull-to-refresh container, empty-state view, its tappable
 * layout and its text view from the fragment's inflated root by id, then nulls them on unbind.
 * Every lookup is required, so a missing id fails with the field name in the error. All fields but
 * the empty-state view are cast to their declared types.
 */
package love.cosmo.android.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityInfoListFragment$$ViewBinder<T extends CommunityInfoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_collection_empty_view, "field 'my_collection_empty_view'");
    // The empty-state field is a plain View, so it is stored uncast.
    target.my_collection_empty_view = view;
    view = finder.findRequiredView(source, R.id.empty_article_explorer_layout, "field 'empty_article_explorer_layout'");
    target.empty_article_explorer_layout = finder.castView(view, R.id.empty_article_explorer_layout, "field 'empty_article_explorer_layout'");
    view = finder.findRequiredView(source, R.id.empty_article_text, "field 'empty_article_text'");
    target.empty_article_text = finder.castView(view, R.id.empty_article_text, "field 'empty_article_text'");
  }

  /**
   * After this, the fragment's network callback finds mSwipeRefreshLayout null and returns early
   * instead of touching views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.my_collection_empty_view = null;
    target.empty_article_explorer_layout = null;
    target.empty_article_text = null;
  }
}
