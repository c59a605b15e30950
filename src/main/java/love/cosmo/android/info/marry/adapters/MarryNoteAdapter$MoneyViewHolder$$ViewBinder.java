/*
 * Fills each view field of a MarryNoteAdapter.MoneyViewHolder from an inflated cost row, and
 * clears the fields again. bind looks up every field by its resource id with findRequiredView,
 * which reports the quoted field name if that id is missing from the row. castView then turns the
 * found View into the field's declared type. unbind sets the same eleven fields back to null.
 * ButterKnife.bind in the holder's constructor is what reaches bind.
 */
package love.cosmo.android.info.marry.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The type bound on T lets this binder fill a MoneyViewHolder or any subclass of it, because it
 * only writes fields declared on MoneyViewHolder.
 */
public class MarryNoteAdapter$MoneyViewHolder$$ViewBinder<T extends MarryNoteAdapter.MoneyViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * source is the row's root view, and finder searches inside it. The last argument of each
     * lookup is the text used to name the field when its view cannot be found.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // This field is declared as a plain View, so the found view is assigned without a castView
        // step.
        target.marryHeaderBackground =
                (View) finder.findRequiredView(source, R.id.marry_header_background, "field 'marryHeaderBackground'");
        // Each remaining field needs castView so that the View returned by the lookup can be
        // assigned to a TextView, ImageView or layout field.
        target.marryMoneyTitleText =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_money_title_text, "field 'marryMoneyTitleText'"), R.id.marry_money_title_text, "field 'marryMoneyTitleText'");
        target.marryMoneyBack =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_money_back, "field 'marryMoneyBack'"), R.id.marry_money_back, "field 'marryMoneyBack'");
        target.marryMoneyUpdate =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_money_update, "field 'marryMoneyUpdate'"), R.id.marry_money_update, "field 'marryMoneyUpdate'");
        target.marryMoneyTitle =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_money_title, "field 'marryMoneyTitle'"), R.id.marry_money_title, "field 'marryMoneyTitle'");
        target.marryMoneyTextList =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_money_text_list, "field 'marryMoneyTextList'"), R.id.marry_money_text_list, "field 'marryMoneyTextList'");
        target.marryNoteItem =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_note_item, "field 'marryNoteItem'"), R.id.marry_note_item, "field 'marryNoteItem'");
        target.marryMoneyNum =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_money_num, "field 'marryMoneyNum'"), R.id.marry_money_num, "field 'marryMoneyNum'");
        target.marryMoneyDescription =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_money_description, "field 'marryMoneyDescription'"), R.id.marry_money_description, "field 'marryMoneyDescription'");
        target.marryMoneyNumText =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_money_num_text, "field 'marryMoneyNumText'"), R.id.marry_money_num_text, "field 'marryMoneyNumText'");
        target.marryMoneyDescriptionText =
                finder.castView((View) finder.findRequiredView(source, R.id.marry_money_description_text, "field 'marryMoneyDescriptionText'"), R.id.marry_money_description_text, "field 'marryMoneyDescriptionText'");
    }

    /**
     * Nulls every field that bind set, so the holder stops pointing at the row's views. The order
     * of the assignments has no effect.
     */
    @Override
    public void unbind(final T target) {
        target.marryHeaderBackground = null;
        target.marryMoneyTitleText = null;
        target.marryMoneyBack = null;
        target.marryMoneyUpdate = null;
        target.marryMoneyTitle = null;
        target.marryMoneyTextList = null;
        target.marryNoteItem = null;
        target.marryMoneyNum = null;
        target.marryMoneyDescription = null;
        target.marryMoneyNumText = null;
        target.marryMoneyDescriptionText = null;
    }
}
