/*
 * Copies views from the inflated activity layout into five fields of the activity and later clears
 * them. bind looks up each id in the source through the finder, which fails with the quoted field
 * description if the id is missing, then casts the view to the field's type. unbind nulls the same
 * five fields so the activity no longer holds its views.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MoreTopicActivity$$ViewBinder<T extends love.cosmo.android.community.MoreTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each find is followed at once by its
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'tv_activity_title'");
    target.tv_activity_title = finder.castView(view, R.id.tv_activity_title, "field 'tv_activity_title'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.popmenu, "field 'mPopupMenu'");
    target.mPopupMenu = finder.castView(view, R.id.popmenu, "field 'mPopupMenu'");
  }

  @Override
  public void unbind(T target) {
    target.tv_activity_title = null;
    target.im_back = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mPopupMenu = null;
  }
}
