/*
 * Binds the indicator, pager, search and back views of CommunityRankActivity on ButterKnife.bind
 * and nulls them on unbind.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityRankActivity$$ViewBinder<T extends CommunityRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    // The view_pager id feeds the field mPager, so the quoted name in the error text is the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.view_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.im_search, "field 'im_search'");
    target.im_search = finder.castView(view, R.id.im_search, "field 'im_search'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
  }

  /**
   * Clears the same four fields set in bind, releasing the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.magic_indicator = null;
    target.mPager = null;
    target.im_search = null;
    target.im_back = null;
  }
}
