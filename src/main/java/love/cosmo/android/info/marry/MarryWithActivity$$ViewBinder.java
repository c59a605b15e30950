/*
 * Connects the seven views of the cost editing screen. For each id, bind asks the finder for a
 * required view in the source, casts it to its field's type and assigns it to the target. A layout
 * missing any of these ids fails at bind time instead of leaving a null field. unbind sets the
 * same seven fields back to null so the target stops referencing the view tree once released.
 */
package love.cosmo.android.info.marry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MarryWithActivity$$ViewBinder<T extends MarryWithActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls first finds the view by id and then casts it. The quoted field text
        // only appears in the finder's error message if the lookup or the cast fails.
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
     * Clears exactly the fields that bind set. Any field added to bind needs a matching line here,
     * or the target keeps that view referenced.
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
