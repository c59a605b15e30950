/*
 * Connects the VIP status screen's layout to its view fields. bind looks up each of nineteen views
 * by resource id in the given source, checks its type and stores it straight into the matching
 * field of the target activity. unbind then sets those same fields back to null. Because the
 * binder writes the fields directly, they must stay non-private and the binder must stay in the
 * activity's package. A field added to the activity needs a matching lookup pair here and a null
 * assignment in unbind.
 */
package love.cosmo.android.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Typed on the activity so that bind and unbind can reach its package-visible fields directly.
 */
public class VIPStatusActivity$$ViewBinder<T extends love.cosmo.android.vip.VIPStatusActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept in the target.
    View view;
    // The quoted field description is used only in the exception message, to name which field
    // lacked its view.
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    // castView checks the found view against the field's type, so a layout that turns
    // tv_start_time into another widget fails here instead of at first use.
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_welfare_point, "field 'tvWelfarePoint'");
    target.tvWelfarePoint = (TextView) finder.castView(view, R.id.tv_welfare_point, "field 'tvWelfarePoint'");
    view = (View) finder.findRequiredView(source, R.id.tv_remain_days, "field 'tvRemainDays'");
    target.tvRemainDays = (TextView) finder.castView(view, R.id.tv_remain_days, "field 'tvRemainDays'");
    view = (View) finder.findRequiredView(source, R.id.tv_right1, "field 'tvRight1'");
    target.tvRight1 = (TextView) finder.castView(view, R.id.tv_right1, "field 'tvRight1'");
    view = (View) finder.findRequiredView(source, R.id.tv_right2, "field 'tvRight2'");
    target.tvRight2 = (TextView) finder.castView(view, R.id.tv_right2, "field 'tvRight2'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_saved, "field 'tvTotalSaved'");
    target.tvTotalSaved = (TextView) finder.castView(view, R.id.tv_total_saved, "field 'tvTotalSaved'");
    view = (View) finder.findRequiredView(source, R.id.tv_welfare_saved, "field 'tvWelfareSaved'");
    target.tvWelfareSaved = (TextView) finder.castView(view, R.id.tv_welfare_saved, "field 'tvWelfareSaved'");
    view = (View) finder.findRequiredView(source, R.id.ll_welfare, "field 'llWelfare'");
    // The four ll_ rows are LinearLayouts that the activity uses as click targets.
    target.llWelfare = (LinearLayout) finder.castView(view, R.id.ll_welfare, "field 'llWelfare'");
    view = (View) finder.findRequiredView(source, R.id.ll_to_order, "field 'llToOrder'");
    target.llToOrder = (LinearLayout) finder.castView(view, R.id.ll_to_order, "field 'llToOrder'");
    view = (View) finder.findRequiredView(source, R.id.ll_to_mall, "field 'llToMall'");
    target.llToMall = (LinearLayout) finder.castView(view, R.id.ll_to_mall, "field 'llToMall'");
    view = (View) finder.findRequiredView(source, R.id.ll_to_welfare_mall, "field 'llToWelfareMall'");
    target.llToWelfareMall = (LinearLayout) finder.castView(view, R.id.ll_to_welfare_mall, "field 'llToWelfareMall'");
    view = (View) finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = (TextView) finder.castView(view, R.id.tv_service, "field 'tvService'");
    view = (View) finder.findRequiredView(source, R.id.iv_charge, "field 'ivCharge'");
    target.ivCharge = (ImageView) finder.castView(view, R.id.iv_charge, "field 'ivCharge'");
    view = (View) finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge'");
    target.tvCharge = (TextView) finder.castView(view, R.id.tv_charge, "field 'tvCharge'");
    view = (View) finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = (TextView) finder.castView(view, R.id.tv4, "field 'tv4'");
    view = (View) finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = (TextView) finder.castView(view, R.id.tv5, "field 'tv5'");
    view = (View) finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon'");
    target.ivRightIcon = (ImageView) finder.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'");
    view = (View) finder.findRequiredView(source, R.id.tv_physical_card, "field 'tvPhysicalCard'");
    target.tvPhysicalCard = (TextView) finder.castView(view, R.id.tv_physical_card, "field 'tvPhysicalCard'");
  }

  @Override
  public void unbind(T target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvWelfarePoint = null;
    target.tvRemainDays = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.tvTotalSaved = null;
    target.tvWelfareSaved = null;
    target.llWelfare = null;
    target.llToOrder = null;
    target.llToMall = null;
    target.llToWelfareMall = null;
    target.tvService = null;
    target.ivCharge = null;
    target.tvCharge = null;
    target.tv4 = null;
    target.tv5 = null;
    target.ivRightIcon = null;
    target.tvPhysicalCard = null;
  }
}
