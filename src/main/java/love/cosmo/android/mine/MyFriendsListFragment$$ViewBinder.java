/*
 * Binds the fragment's refresh layout, recycler view, empty view and follow view: bind finds each
 * required view by its id in the source, casting the first two to their field types, and unbind
 * sets all four fields back to null so the target holds no views after unbinding.
 */
package love.cosmo.android.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyFriendsListFragment$$ViewBinder<T extends MyFriendsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_friend_list_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.my_friend_list_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_friends_list_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_friends_list_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_friend_list_empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.empty_friends_go_follow_layout, "field 'mEmptyFollowView'");
    target.mEmptyFollowView = view;
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyFollowView = null;
  }
}
