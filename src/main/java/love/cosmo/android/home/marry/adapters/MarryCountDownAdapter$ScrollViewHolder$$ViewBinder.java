/*
 * Copies each view of the countdown header into the matching field of
 * MarryCountDownAdapter.ScrollViewHolder, and clears those fields again on unbind. The holder's
 * constructor calls ButterKnife.bind, which reaches this class through its name. bind therefore
 * finishes before the adapter fills the header at position 0. Each id is looked up in the inflated
 * header and then cast to the field's type. A missing view or a type that doesn't match fails at
 * once, with the quoted field name in the error.
 */
package love.cosmo.android.home.marry.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.home.marry.myviews.PieChartView;

public class MarryCountDownAdapter$ScrollViewHolder$$ViewBinder<T extends MarryCountDownAdapter.ScrollViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the header's root view. Each lookup is independent, so adding a field only needs one
   * more find-and-cast pair here and one more null line in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marry_people, "field 'marryPeople'");
    target.marryPeople = (TextView) finder.castView(view, R.id.marry_people, "field 'marryPeople'");
    view = finder.findRequiredView(source, R.id.marry_location, "field 'marryLocation'");
    target.marryLocation = (TextView) finder.castView(view, R.id.marry_location, "field 'marryLocation'");
    view = finder.findRequiredView(source, R.id.marry_time, "field 'marryTime'");
    target.marryTime = (TextView) finder.castView(view, R.id.marry_time, "field 'marryTime'");
    view = finder.findRequiredView(source, R.id.marry_count_down, "field 'marryCountDown'");
    // The adapter writes the wedding-finished text, the wedding-day text or the days-left text
    // into this view.
    target.marryCountDown = (TextView) finder.castView(view, R.id.marry_count_down, "field 'marryCountDown'");
    view = finder.findRequiredView(source, R.id.marry_back_right, "field 'marryBackRight'");
    target.marryBackRight = (ImageView) finder.castView(view, R.id.marry_back_right, "field 'marryBackRight'");
    view = finder.findRequiredView(source, R.id.marry_revise_right, "field 'marryReviseRight'");
    target.marryReviseRight = (TextView) finder.castView(view, R.id.marry_revise_right, "field 'marryReviseRight'");
    view = finder.findRequiredView(source, R.id.marry_money_title, "field 'marryMoneyTitle'");
    target.marryMoneyTitle = (TextView) finder.castView(view, R.id.marry_money_title, "field 'marryMoneyTitle'");
    view = finder.findRequiredView(source, R.id.marry_money_all, "field 'marryMoneyAll'");
    // The adapter shows the whole budget here, while the two texts below show the used amount and
    // the amount left.
    target.marryMoneyAll = (TextView) finder.castView(view, R.id.marry_money_all, "field 'marryMoneyAll'");
    view = finder.findRequiredView(source, R.id.marry_already_circle, "field 'marryAlreadyCircle'");
    target.marryAlreadyCircle = (ImageView) finder.castView(view, R.id.marry_already_circle, "field 'marryAlreadyCircle'");
    view = finder.findRequiredView(source, R.id.marry_already_money, "field 'marryAlreadyMoney'");
    target.marryAlreadyMoney = (TextView) finder.castView(view, R.id.marry_already_money, "field 'marryAlreadyMoney'");
    view = finder.findRequiredView(source, R.id.marry_remain_circle, "field 'marryRemainCircle'");
    target.marryRemainCircle = (ImageView) finder.castView(view, R.id.marry_remain_circle, "field 'marryRemainCircle'");
    view = finder.findRequiredView(source, R.id.marry_remain_money, "field 'marryRemainMoney'");
    target.marryRemainMoney = (TextView) finder.castView(view, R.id.marry_remain_money, "field 'marryRemainMoney'");
    view = finder.findRequiredView(source, R.id.scroll_pie_chart_view, "field 'scrollPieChartView'");
    // The view is cast to the app's own pie chart class, which the adapter feeds the used and
    // remaining amounts.
    target.scrollPieChartView = (PieChartView) finder.castView(view, R.id.scroll_pie_chart_view, "field 'scrollPieChartView'");
    view = finder.findRequiredView(source, R.id.marry_message, "field 'marryMessage'");
    // Tapping this layout opens the wedding-details screen.
    target.marryMessage = (RelativeLayout) finder.castView(view, R.id.marry_message, "field 'marryMessage'");
    view = finder.findRequiredView(source, R.id.marry_money, "field 'marryMoney'");
    // Tapping this layout opens the budget screen.
    target.marryMoney = (RelativeLayout) finder.castView(view, R.id.marry_money, "field 'marryMoney'");
  }

  /**
   * Sets each field filled by bind to null, so the holder no longer keeps the header's views.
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
