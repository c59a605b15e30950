/*
 * Binds the order screen's back ImageView, its SlidingTabLayout and its ViewPager into the
 * activity through ButterKnife's Finder, casting each view to its field type. Unbind sets all
 * three fields back to null. This leaves the order screen free to attach its pager adapter and tab
 * titles to the bound views.
 */
package love.cosmo.android.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;

import love.cosmo.android.R;

public class MyGoodsOrderActivity$$ViewBinder<T extends MyGoodsOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.common_tab_layout, "field 'mCommonTabLayout'");
    target.mCommonTabLayout = finder.castView(view, R.id.common_tab_layout, "field 'mCommonTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mCommonTabLayout = null;
    target.mViewPager = null;
  }
}
