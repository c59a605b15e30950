/*
 * Assigns MyArticleActivity's im_back and mPager fields from views looked up by id in the source,
 * casting each view to its field's type; unbind sets both fields back to null.
 */
package love.cosmo.android.community;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyArticleActivity$$ViewBinder<T extends MyArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    // The layout id view_pager fills the field named mPager.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.view_pager, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    target.im_back = null;
    target.mPager = null;
  }
}
