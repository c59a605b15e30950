/*
 * Looks up eight views by resource id in the given source and stores each one in the matching
 * field of the target activity, cast to that field's type. unbind later sets the same eight fields
 * back to null.
 */
package love.cosmo.android.info;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MorningPicActivity$$ViewBinder<T extends MorningPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is found by id inside source. The quoted field text names the field in the error
    // raised when the id is not found.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    // castView converts the found view to the field's declared type and reports the same field
    // text if the types do not match.
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.morning_calendar_btn, "field 'mMorningCalendarBtn'");
    target.mMorningCalendarBtn = finder.castView(view, R.id.morning_calendar_btn, "field 'mMorningCalendarBtn'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_linear_layout, "field 'mDialogLinearLayout'");
    target.mDialogLinearLayout = finder.castView(view, R.id.dialog_linear_layout, "field 'mDialogLinearLayout'");
    view = finder.findRequiredView(source, R.id.dialog_relative_layout, "field 'mDialogRelativeLayout'");
    target.mDialogRelativeLayout = finder.castView(view, R.id.dialog_relative_layout, "field 'mDialogRelativeLayout'");
    view = finder.findRequiredView(source, R.id.tag_floe_layout_1, "field 'mTagFloeLayout1'");
    target.mTagFloeLayout1 = finder.castView(view, R.id.tag_floe_layout_1, "field 'mTagFloeLayout1'");
    view = finder.findRequiredView(source, R.id.tag_floe_layout_2, "field 'mTagFloeLayout2'");
    target.mTagFloeLayout2 = finder.castView(view, R.id.tag_floe_layout_2, "field 'mTagFloeLayout2'");
    view = finder.findRequiredView(source, R.id.dialog_back_click, "field 'mDialogBackClick'");
    target.mDialogBackClick = finder.castView(view, R.id.dialog_back_click, "field 'mDialogBackClick'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so after unbinding the activity holds none of these
    // views.
    target.mBtnBack = null;
    target.mMorningCalendarBtn = null;
    target.mRecyclerView = null;
    target.mDialogLinearLayout = null;
    target.mDialogRelativeLayout = null;
    target.mTagFloeLayout1 = null;
    target.mTagFloeLayout2 = null;
    target.mDialogBackClick = null;
  }
}
