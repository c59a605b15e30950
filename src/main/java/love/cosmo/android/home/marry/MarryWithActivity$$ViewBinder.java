/*
 * Binds the seven views of the budget screen in MarryWithActivity to the activity's fields by
 * resource id, and nulls all seven on unbind. These are the description and amount inputs, the
 * title, the left image, the middle and save texts, and the header layout.
 */
package love.cosmo.android.home.marry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MarryWithActivity$$ViewBinder<T extends MarryWithActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails and names the quoted field if source has
   * no view with that id. castView then converts the view to the field's type, so the layout must
   * supply marry_budget_description_edit and marry_money_num as EditText and the header as a
   * RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marry_budget_description_edit, "field 'marryBudgetDescriptionEdit'");
    target.marryBudgetDescriptionEdit = finder.castView(view, R.id.marry_budget_description_edit, "field 'marryBudgetDescriptionEdit'");
    view = finder.findRequiredView(source, R.id.marry_money_title, "field 'marryMoneyTitle'");
    target.marryMoneyTitle = finder.castView(view, R.id.marry_money_title, "field 'marryMoneyTitle'");
    view = finder.findRequiredView(source, R.id.marry_money_num, "field 'marryMoneyNum'");
    target.marryMoneyNum = finder.castView(view, R.id.marry_money_num, "field 'marryMoneyNum'");
    view = finder.findRequiredView(source, R.id.marry_money_left_image, "field 'marryMoneyLeftImage'");
    target.marryMoneyLeftImage = finder.castView(view, R.id.marry_money_left_image, "field 'marryMoneyLeftImage'");
    view = finder.findRequiredView(source, R.id.marry_money_middle_text, "field 'marryMoneyMiddleText'");
    target.marryMoneyMiddleText = finder.castView(view, R.id.marry_money_middle_text, "field 'marryMoneyMiddleText'");
    view = finder.findRequiredView(source, R.id.marry_money_save_text, "field 'marryMoneySaveText'");
    target.marryMoneySaveText = finder.castView(view, R.id.marry_money_save_text, "field 'marryMoneySaveText'");
    view = finder.findRequiredView(source, R.id.show_detail_header_layout, "field 'showDetailHeaderLayout'");
    target.showDetailHeaderLayout = finder.castView(view, R.id.show_detail_header_layout, "field 'showDetailHeaderLayout'");
  }

  /**
   * Runs when the binding is released, and after it the activity must not touch these fields.
   */
  @Override public void unbind(T target) {
    target.marryBudgetDescriptionEdit = null;
    target.marryMoneyTitle = null;
    target.marryMoneyNum = null;
    target.marryMoneyLeftImage = null;
    target.marryMoneyMiddleText = null;
    target.marryMoneySaveText = null;
    target.showDetailHeaderLayout = null;
  }
}
