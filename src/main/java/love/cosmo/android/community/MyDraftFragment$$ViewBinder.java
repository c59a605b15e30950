/*
 * Binds views of the fragment's layout to its fields: bind finds each id in the source through the
 * finder, casts the view to the field's type and stores it in the target, and unbind sets the same
 * four fields back to null so the fragment drops those views.
 */
package love.cosmo.android.community;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Fills the four view fields used by MyDraftFragment. Every id is required, so the inflated
 * layout must contain all four or binding fails.
 */
public class MyDraftFragment$$ViewBinder<T extends MyDraftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed to the finder for its message when a required view is
    // missing or can't be cast.
    view = finder.findRequiredView(source, R.id.community_recycler_view, "field 'mRecyclerView'");
    // The view is cast to the field's declared type, here RecyclerView.
    target.mRecyclerView = finder.castView(view, R.id.community_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.cl_empty, "field 'clEmpty'");
    target.clEmpty = finder.castView(view, R.id.cl_empty, "field 'clEmpty'");
    view = finder.findRequiredView(source, R.id.tv_write_article, "field 'tvWriteArticle'");
    target.tvWriteArticle = finder.castView(view, R.id.tv_write_article, "field 'tvWriteArticle'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.clEmpty = null;
    target.tvWriteArticle = null;
  }
}
