/*
 * Binds the grid and swipe-refresh views into the all-ebook fragment's fields by resource id, and
 * clears those fields again on unbind.
 */
package love.cosmo.android.ebook;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.customui.MyGridView;

public class AllEBookFragment$$ViewBinder<T extends love.cosmo.android.ebook.AllEBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted field name
    // appears in the message; castView then converts the view to the field's type.
    view = (View) finder.findRequiredView(source, R.id.gv_all_ebook, "field 'gvAllEBook'");
    target.gvAllEBook = (MyGridView) finder.castView(view, R.id.gv_all_ebook, "field 'gvAllEBook'");
    view = (View) finder.findRequiredView(source, R.id.srl_all, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.srl_all, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the fragment's hold on views it no longer shows.
    target.gvAllEBook = null;
    target.mSwipeRefreshLayout = null;
  }
}
