/*
 * Copies three views from the activity's layout into fields of MyLikedPostActivity, and clears
 * them again. bind looks up each id with findRequiredView and casts it to the field's type with
 * castView. unbind sets the same three fields to null, and the activity reaches it through
 * ButterKnife.unbind in onDestroy.
 */
package love.cosmo.android.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Binds the refresh layout, the list and the empty view from activity_my_liked_post.
 * findRequiredView fails if any id is missing.
 */
public class MyLikedPostActivity$$ViewBinder<T extends MyLikedPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_liked_post_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.my_liked_post_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_liked_post_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_liked_post_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_liked_post_empty_view, "field 'mEmptyView'");
    // The empty view field is typed as a plain View, so the found view is stored without castView.
    target.mEmptyView = view;
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
