/*
 * Binds the message list screen's three required views, found by resource id, into the activity's
 * fields. The refresh layout and recycler view are cast to their field types. unbind nulls all
 * three so the activity stops holding the views.
 */
package love.cosmo.android.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyMessageListActivity$$ViewBinder<T extends MyMessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_message_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.my_message_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_message_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_message_recycler_view, "field 'mRecyclerView'");
    // The empty view is kept as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.my_message_empty_layout, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
