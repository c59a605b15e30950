/*
 * Connects the fields of MarryCountDownAdapter.ScrollViewHolder, the header row at adapter
 * position 0, to the views with matching ids in its layout, and clears them again. bind is reached
 * from the holder's constructor through ButterKnife.bind(this, inflate). It finds each id under
 * source, casts the view to the field's type and stores it. unbind nulls the same fifteen fields.
 */
package love.cosmo.android.info.marry.adapters;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MarryCountDownAdapter$ScrollViewHolder$$ViewBinder<T extends MarryCountDownAdapter.ScrollViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A layout missing any of these ids, or holding a view of another type,
   * makes binding fail with an error naming the quoted field instead of leaving a null field
   * behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marry_people, "field 'marryPeople'");
    target.marryPeople = finder.castView(view, R.id.marry_people, "field 'marryPeople'");
    view = finder.findRequiredView(source, R.id.marry_location, "field 'marryLocation'");
    target.marryLocation = finder.castView(view, R.id.marry_location, "field 'marryLocation'");
    view = finder.findRequiredView(source, R.id.marry_time, "field 'marryTime'");
    target.marryTime = finder.castView(view, R.id.marry_time, "field 'marryTime'");
    view = finder.findRequiredView(source, R.id.marry_count_down, "field 'marryCountDown'");
    target.marryCountDown = finder.castView(view, R.id.marry_count_down, "field 'marryCountDown'");
    view = finder.findRequiredView(source, R.id.marry_back_right, "field 'marryBackRight'");
    target.marryBackRight = finder.castView(view, R.id.marry_back_right, "field 'marryBackRight'");
    view = finder.findRequiredView(source, R.id.marry_revise_right, "field 'marryReviseRight'");
    target.marryReviseRight = finder.castView(view, R.id.marry_revise_right, "field 'marryReviseRight'");
    view = finder.findRequiredView(source, R.id.marry_money_title, "field 'marryMoneyTitle'");
    target.marryMoneyTitle = finder.castView(view, R.id.marry_money_title, "field 'marryMoneyTitle'");
    view = finder.findRequiredView(source, R.id.marry_money_all, "field 'marryMoneyAll'");
    target.marryMoneyAll = finder.castView(view, R.id.marry_money_all, "field 'marryMoneyAll'");
    view = finder.findRequiredView(source, R.id.marry_already_circle, "field 'marryAlreadyCircle'");
    target.marryAlreadyCircle = finder.castView(view, R.id.marry_already_circle, "field 'marryAlreadyCircle'");
    view = finder.findRequiredView(source, R.id.marry_already_money, "field 'marryAlreadyMoney'");
    target.marryAlreadyMoney = finder.castView(view, R.id.marry_already_money, "field 'marryAlreadyMoney'");
    view = finder.findRequiredView(source, R.id.marry_remain_circle, "field 'marryRemainCircle'");
    target.marryRemainCircle = finder.castView(view, R.id.marry_remain_circle, "field 'marryRemainCircle'");
    view = finder.findRequiredView(source, R.id.marry_remain_money, "field 'marryRemainMoney'");
    target.marryRemainMoney = finder.castView(view, R.id.marry_remain_money, "field 'marryRemainMoney'");
    view = finder.findRequiredView(source, R.id.scroll_pie_chart_view, "field 'scrollPieChartView'");
    // scrollPieChartView must be a PieChartView, since the adapter calls setData on it with the
    // used and remaining budget.
    target.scrollPieChartView = finder.castView(view, R.id.scroll_pie_chart_view, "field 'scrollPieChartView'");
    view = finder.findRequiredView(source, R.id.marry_message, "field 'marryMessage'");
    // marryMessage and marryMoney are the two RelativeLayouts the adapter makes clickable to open
    // the message and budget screens.
    target.marryMessage = finder.castView(view, R.id.marry_message, "field 'marryMessage'");
    view = finder.findRequiredView(source, R.id.marry_money, "field 'marryMoney'");
    target.marryMoney = finder.castView(view, R.id.marry_money, "field 'marryMoney'");
  }

  /**
   * Resets every field set in bind to null, matching bind field for field.
   */
  @Override public void unbind(T target) {
    target.marryPeople = null;
    target.marryLocation = null;
    target.marryTime = null;
    target.marryCountDown = null;
    target.marryBackRight = null;
    target.marryReviseRight = null;
    target.marryMoneyTitle = null;
    target.marryMoneyAll = null;
    target.marryAlreadyCircle = null;
    target.marryAlreadyMoney = null;
    target.marryRemainCircle = null;
    target.marryRemainMoney = null;
    target.scrollPieChartView = null;
    target.marryMessage = null;
    target.marryMoney = null;
  }
}
