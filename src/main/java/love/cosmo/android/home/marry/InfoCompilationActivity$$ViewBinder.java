/*
 * Copies three views from the activity's layout into its fields by id, casting each one to the
 * field's type. findRequiredView raises an error naming the field if a view is absent, and unbind
 * sets all three fields back to null.
 */
package love.cosmo.android.home.marry;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoCompilationActivity$$ViewBinder<T extends InfoCompilationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast, so a wrong widget type in the layout fails here rather than
   * later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_compilation_back, "field 'mInfoCompilationBack'");
    target.mInfoCompilationBack = (ImageView) finder.castView(view, R.id.info_compilation_back, "field 'mInfoCompilationBack'");
    view = finder.findRequiredView(source, R.id.info_compilation_recyclerView, "field 'mInfoCompilationRecyclerView'");
    target.mInfoCompilationRecyclerView = (RecyclerView) finder.castView(view, R.id.info_compilation_recyclerView, "field 'mInfoCompilationRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Drops the references so the activity no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mInfoCompilationBack = null;
    target.mInfoCompilationRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
