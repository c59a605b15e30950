/*
 * Connects the fields of SearchActivity to the views in its inflated layout. bind looks up each
 * view by id through the finder, whose required lookup reports the quoted field description when
 * an id is missing. Fields typed more narrowly than View are cast through castView. The five type
 * labels are gathered into one array in order 1 to 5, so mSearchTypeText[i] is the i-th label.
 * unbind sets every bound field back to null so the activity stops holding the views.
 */
package love.cosmo.android.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SearchActivity$$ViewBinder<T extends love.cosmo.android.common.SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup result is assigned straight to a View field, or is first cast when the field has a
   * more specific type such as TextView, EditText or RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_switch_layout, "field 'mSwitchTypeView'");
    target.mSwitchTypeView = view;
    view = finder.findRequiredView(source, R.id.search_switch_text, "field 'mSwitchText'");
    target.mSwitchText = finder.castView(view, R.id.search_switch_text, "field 'mSwitchText'");
    view = finder.findRequiredView(source, R.id.search_choice_layout, "field 'mChoiceView'");
    target.mChoiceView = view;
    view = finder.findRequiredView(source, R.id.search_input_layout, "field 'mInputView'");
    target.mInputView = view;
    view = finder.findRequiredView(source, R.id.search_input_edit, "field 'mInputEdit'");
    target.mInputEdit = finder.castView(view, R.id.search_input_edit, "field 'mInputEdit'");
    view = finder.findRequiredView(source, R.id.search_cancel_text, "field 'mCancelView'");
    target.mCancelView = view;
    view = finder.findRequiredView(source, R.id.search_history_layout, "field 'mHistoryView'");
    target.mHistoryView = view;
    view = finder.findRequiredView(source, R.id.search_history_clear_text, "field 'mClearHistoryView'");
    target.mClearHistoryView = view;
    view = finder.findRequiredView(source, R.id.search_history_recycler_view, "field 'mHistoryRecyclerView'");
    target.mHistoryRecyclerView = finder.castView(view, R.id.search_history_recycler_view, "field 'mHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_tag_all_layout, "field 'mTagView'");
    target.mTagView = view;
    view = finder.findRequiredView(source, R.id.search_tag_layout, "field 'mCosmoTagLayout'");
    target.mCosmoTagLayout = finder.castView(view, R.id.search_tag_layout, "field 'mCosmoTagLayout'");
    // Array order matters: SearchActivity indexes these labels by position, pairing label i with
    // typeIdArr[i] and typeNameArr[i].
    target.mSearchTypeText = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.search_type_1_text, "field 'mSearchTypeText'"), 
        finder.<TextView>findRequiredView(source, R.id.search_type_2_text, "field 'mSearchTypeText'"), 
        finder.<TextView>findRequiredView(source, R.id.search_type_3_text, "field 'mSearchTypeText'"), 
        finder.<TextView>findRequiredView(source, R.id.search_type_4_text, "field 'mSearchTypeText'"), 
        finder.<TextView>findRequiredView(source, R.id.search_type_5_text, "field 'mSearchTypeText'"));
  }

  /**
   * Clears the same twelve fields that bind set, including the label array, so no view stays
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSwitchTypeView = null;
    target.mSwitchText = null;
    target.mChoiceView = null;
    target.mInputView = null;
    target.mInputEdit = null;
    target.mCancelView = null;
    target.mHistoryView = null;
    target.mClearHistoryView = null;
    target.mHistoryRecyclerView = null;
    target.mTagView = null;
    target.mCosmoTagLayout = null;
    target.mSearchTypeText = null;
  }
}
