/*
 * Fills the seventeen view fields of a WeddingPlanningActivity from its inflated layout and clears
 * them again. bind looks up each view under its resource id through the ButterKnife Finder and
 * casts it to the field's declared type. unbind sets the same fields back to null. So bind must
 * run after the activity's content view is set, and unbind once the views are no longer needed.
 * The activity's onCreate and onDestroy reach these two methods through ButterKnife.bind and
 * ButterKnife.unbind.
 */
package love.cosmo.android.planning;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.customui.BackButton;
import love.cosmo.android.home.VerticalSwipeRefreshLayout;

/**
 * Generic over T, so the same binder also serves subclasses of the activity; it assigns the fields
 * directly, which works because they are package-private and in the same package.
 */
public class WeddingPlanningActivity$$ViewBinder<T extends WeddingPlanningActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds a view under source and casts it to the field type. findRequiredView throws an
   * exception naming the quoted field when the id is absent, so a layout missing any of these ids
   * stops binding there and the fields after it stay unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.iv_service1, "field 'ivService1'");
    target.ivService1 = finder.castView(view, R.id.iv_service1, "field 'ivService1'");
    view = finder.findRequiredView(source, R.id.iv_service2, "field 'ivService2'");
    target.ivService2 = finder.castView(view, R.id.iv_service2, "field 'ivService2'");
    view = finder.findRequiredView(source, R.id.iv_service3, "field 'ivService3'");
    target.ivService3 = finder.castView(view, R.id.iv_service3, "field 'ivService3'");
    view = finder.findRequiredView(source, R.id.tv_service1, "field 'tvService1'");
    target.tvService1 = finder.castView(view, R.id.tv_service1, "field 'tvService1'");
    view = finder.findRequiredView(source, R.id.tv_service2, "field 'tvService2'");
    target.tvService2 = finder.castView(view, R.id.tv_service2, "field 'tvService2'");
    view = finder.findRequiredView(source, R.id.tv_service3, "field 'tvService3'");
    target.tvService3 = finder.castView(view, R.id.tv_service3, "field 'tvService3'");
    view = finder.findRequiredView(source, R.id.rl_service_commitment, "field 'rlServiceCommiment'");
    target.rlServiceCommiment = finder.castView(view, R.id.rl_service_commitment, "field 'rlServiceCommiment'");
    view = finder.findRequiredView(source, R.id.ll_service_root, "field 'llServiceRoot'");
    target.llServiceRoot = finder.castView(view, R.id.ll_service_root, "field 'llServiceRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_case, "field 'rvCase'");
    target.rvCase = finder.castView(view, R.id.rv_case, "field 'rvCase'");
    view = finder.findRequiredView(source, R.id.rl_case, "field 'rlCase'");
    target.rlCase = finder.castView(view, R.id.rl_case, "field 'rlCase'");
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tvCustom'");
    target.tvCustom = finder.castView(view, R.id.tv_custom, "field 'tvCustom'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon'");
    target.ivRightIcon = finder.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'");
    view = finder.findRequiredView(source, R.id.ll_circle, "field 'llCircle'");
    target.llCircle = finder.castView(view, R.id.ll_circle, "field 'llCircle'");
    view = finder.findRequiredView(source, R.id.srl_wedding, "field 'srlWedding'");
    target.srlWedding = finder.castView(view, R.id.srl_wedding, "field 'srlWedding'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity drops its references to the
   * views; any use of these fields after unbinding sees null.
   */
  @Override public void unbind(T target) {
    target.vpBanner = null;
    target.ivService1 = null;
    target.ivService2 = null;
    target.ivService3 = null;
    target.tvService1 = null;
    target.tvService2 = null;
    target.tvService3 = null;
    target.rlServiceCommiment = null;
    target.llServiceRoot = null;
    target.tvTitle = null;
    target.rvCase = null;
    target.rlCase = null;
    target.tvCustom = null;
    target.ivBack = null;
    target.ivRightIcon = null;
    target.llCircle = null;
    target.srlWedding = null;
  }
}
