/*
 * Fills the eleven view fields of a MarryNoteAdapter.MoneyViewHolder from its inflated layout, and
 * clears them again. bind looks up each id through the ButterKnife finder, which fails with the
 * quoted field description when an id is absent, and then casts the view to the field's declared
 * type. unbind sets the same eleven fields to null. ButterKnife.bind in the holder's constructor
 * reaches this class, so the fields are set before the adapter reads them.
 */
package love.cosmo.android.home.marry.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MarryNoteAdapter$MoneyViewHolder$$ViewBinder<T extends MarryNoteAdapter.MoneyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids stops the bind at that field.
   * The views are searched inside source, which is the item view the holder passed to
   * ButterKnife.bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // marryHeaderBackground is declared as a plain View, so it is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.marry_header_background, "field 'marryHeaderBackground'");
    target.marryHeaderBackground = view;
    view = finder.findRequiredView(source, R.id.marry_money_title_text, "field 'marryMoneyTitleText'");
    target.marryMoneyTitleText = finder.castView(view, R.id.marry_money_title_text, "field 'marryMoneyTitleText'");
    view = finder.findRequiredView(source, R.id.marry_money_back, "field 'marryMoneyBack'");
    target.marryMoneyBack = finder.castView(view, R.id.marry_money_back, "field 'marryMoneyBack'");
    view = finder.findRequiredView(source, R.id.marry_money_update, "field 'marryMoneyUpdate'");
    target.marryMoneyUpdate = finder.castView(view, R.id.marry_money_update, "field 'marryMoneyUpdate'");
    view = finder.findRequiredView(source, R.id.marry_money_title, "field 'marryMoneyTitle'");
    target.marryMoneyTitle = finder.castView(view, R.id.marry_money_title, "field 'marryMoneyTitle'");
    view = finder.findRequiredView(source, R.id.marry_money_text_list, "field 'marryMoneyTextList'");
    target.marryMoneyTextList = finder.castView(view, R.id.marry_money_text_list, "field 'marryMoneyTextList'");
    view = finder.findRequiredView(source, R.id.marry_note_item, "field 'marryNoteItem'");
    target.marryNoteItem = finder.castView(view, R.id.marry_note_item, "field 'marryNoteItem'");
    view = finder.findRequiredView(source, R.id.marry_money_num, "field 'marryMoneyNum'");
    target.marryMoneyNum = finder.castView(view, R.id.marry_money_num, "field 'marryMoneyNum'");
    view = finder.findRequiredView(source, R.id.marry_money_description, "field 'marryMoneyDescription'");
    target.marryMoneyDescription = finder.castView(view, R.id.marry_money_description, "field 'marryMoneyDescription'");
    view = finder.findRequiredView(source, R.id.marry_money_num_text, "field 'marryMoneyNumText'");
    target.marryMoneyNumText = finder.castView(view, R.id.marry_money_num_text, "field 'marryMoneyNumText'");
    view = finder.findRequiredView(source, R.id.marry_money_description_text, "field 'marryMoneyDescriptionText'");
    target.marryMoneyDescriptionText = finder.castView(view, R.id.marry_money_description_text, "field 'marryMoneyDescriptionText'");
  }

  /**
   * Drops every reference set in bind, so the holder no longer points at the views. After this the
   * fields are null and must not be read until bind runs again.
   */
  @Override
  public void unbind(T target) {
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
