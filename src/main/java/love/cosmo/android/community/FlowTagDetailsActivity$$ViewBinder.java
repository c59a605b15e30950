/*
 * Connects FlowTagDetailsActivity's four view fields to the views in its inflated layout, and
 * disconnects them again. bind looks up each required id in source through the finder and casts
 * the view to the field's type. unbind nulls the same four fields.
 */
package love.cosmo.android.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class FlowTagDetailsActivity$$ViewBinder<T extends love.cosmo.android.community.FlowTagDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'tv_activity_title'");
    target.tv_activity_title = finder.castView(view, R.id.tv_activity_title, "field 'tv_activity_title'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Once these are null, activity code that still runs must null-check them, as the request
    // callbacks do for mSwipeRefreshLayout.
    target.tv_activity_title = null;
    target.im_back = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
