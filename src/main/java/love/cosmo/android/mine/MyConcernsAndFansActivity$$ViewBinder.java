/*
 * Binds the concerns tab, the fans tab and the ViewPager of MyConcernsAndFansActivity's layout by
 * id, and nulls them on unbind. Both tab views stay plain View. The pager is cast to ViewPager.
 * findRequiredView makes each id mandatory.
 */
package love.cosmo.android.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyConcernsAndFansActivity$$ViewBinder<T extends MyConcernsAndFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_my_concerns, "field 'mConcernsTabView'");
    target.mConcernsTabView = view;
    view = finder.findRequiredView(source, R.id.tab_my_fans, "field 'mFansTabView'");
    target.mFansTabView = view;
    view = finder.findRequiredView(source, R.id.my_concerns_and_fans_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.my_concerns_and_fans_pager, "field 'mViewPager'");
  }

  /**
   * Clears the three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mConcernsTabView = null;
    target.mFansTabView = null;
    target.mViewPager = null;
  }
}
