/*
 * Attaches the back arrow, the title, the refresh container and the list of the reading-code
 * screen to MyEBookCodeActivity's fields. Each id is looked up in the source through the Finder,
 * which throws if the id is absent, and the view is then cast to the field's type.
 */
package love.cosmo.android.ebook;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Fills MyEBookCodeActivity's fields from activity_my_ebook_code, which setContentView must load
 * before bind.
 */
public class MyEBookCodeActivity$$ViewBinder<T extends love.cosmo.android.ebook.MyEBookCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The refresh container is stored in mSwipeRefreshLayout. MyEBookCodeActivity null-checks that
    // field in late callbacks because unbind clears it.
    view = (View) finder.findRequiredView(source, R.id.srl_my_code, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.srl_my_code, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.rv_my_code, "field 'rvMyCode'");
    target.rvMyCode = (RecyclerView) finder.castView(view, R.id.rv_my_code, "field 'rvMyCode'");
  }

  /**
   * All four fields go back to null. After this, a late network callback will find
   * mSwipeRefreshLayout empty.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.mSwipeRefreshLayout = null;
    target.rvMyCode = null;
  }
}
