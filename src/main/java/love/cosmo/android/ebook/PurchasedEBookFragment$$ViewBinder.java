/*
 * Binds the purchased e-book layout's three views onto the fragment's package-visible fields, and
 * clears them again. bind looks up each id in the given source through findRequiredView, which
 * fails when the view is absent, and casts it to the field's type. unbind nulls the same three
 * fields so the fragment drops its view references once its view is gone.
 */
package love.cosmo.android.ebook;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.customui.MyGridView;

public class PurchasedEBookFragment$$ViewBinder<T extends PurchasedEBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_purchased_ebook, "field 'gvPurchasedEBook'");
    target.gvPurchasedEBook = finder.castView(view, R.id.gv_purchased_ebook, "field 'gvPurchasedEBook'");
    view = finder.findRequiredView(source, R.id.tv_code_manager, "field 'tvCodeManager'");
    target.tvCodeManager = finder.castView(view, R.id.tv_code_manager, "field 'tvCodeManager'");
    view = finder.findRequiredView(source, R.id.srl_purchased, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.srl_purchased, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView. Afterwards these fields are null, and the
   * fragment's request callbacks check the refresh layout for null before using it.
   */
  @Override public void unbind(T target) {
    target.gvPurchasedEBook = null;
    target.tvCodeManager = null;
    target.mSwipeRefreshLayout = null;
  }
}
