/*
 * Connects the activity's five view fields to the views in its layout, and later clears them. bind
 * looks up each view by resource id through the finder, casts it to the field's type and assigns
 * it. unbind sets the same five fields back to null. So bind must run before any field is read,
 * and unbind only after the views are no longer used.
 */
package love.cosmo.android.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import resonlei.top.popmenuview.PopMenu;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MoreCircleActivity$$ViewBinder<T extends love.cosmo.android.community.MoreCircleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if a view is absent from source, findRequiredView fails and its
   * message carries the quoted field name. The field is never left silently null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_activity, "field 'tv_name_activity'");
    target.tv_name_activity = finder.castView(view, R.id.tv_name_activity, "field 'tv_name_activity'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.popmenu, "field 'mPopupMenu'");
    target.mPopupMenu = finder.castView(view, R.id.popmenu, "field 'mPopupMenu'");
  }

  /**
   * Clears the same fields that bind set, so the target stops holding references to the layout's
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_name_activity = null;
    target.im_back = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mPopupMenu = null;
  }
}
