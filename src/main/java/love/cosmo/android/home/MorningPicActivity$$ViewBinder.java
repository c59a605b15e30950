/*
 * Binds the activity's view fields to the views in its layout, and releases them again. bind looks
 * up each of eight ids in source through the finder as a required view, casts it to the field's
 * type and stores it on the target. The quoted field name is passed with each call. unbind nulls
 * the same eight fields, so it belongs after bind, once the views are no longer needed.
 */
package love.cosmo.android.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zhy.view.flowlayout.TagFlowLayout;

import love.cosmo.android.R;

public class MorningPicActivity$$ViewBinder<T extends MorningPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for all eight lookups: each result is cast and stored before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.morning_calendar_btn, "field 'mMorningCalendarBtn'");
    target.mMorningCalendarBtn = (ImageView) finder.castView(view, R.id.morning_calendar_btn, "field 'mMorningCalendarBtn'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_linear_layout, "field 'mDialogLinearLayout'");
    target.mDialogLinearLayout = (LinearLayout) finder.castView(view, R.id.dialog_linear_layout, "field 'mDialogLinearLayout'");
    view = finder.findRequiredView(source, R.id.dialog_relative_layout, "field 'mDialogRelativeLayout'");
    target.mDialogRelativeLayout = (RelativeLayout) finder.castView(view, R.id.dialog_relative_layout, "field 'mDialogRelativeLayout'");
    view = finder.findRequiredView(source, R.id.tag_floe_layout_1, "field 'mTagFloeLayout1'");
    target.mTagFloeLayout1 = (TagFlowLayout) finder.castView(view, R.id.tag_floe_layout_1, "field 'mTagFloeLayout1'");
    view = finder.findRequiredView(source, R.id.tag_floe_layout_2, "field 'mTagFloeLayout2'");
    target.mTagFloeLayout2 = (TagFlowLayout) finder.castView(view, R.id.tag_floe_layout_2, "field 'mTagFloeLayout2'");
    view = finder.findRequiredView(source, R.id.dialog_back_click, "field 'mDialogBackClick'");
    target.mDialogBackClick = (ImageView) finder.castView(view, R.id.dialog_back_click, "field 'mDialogBackClick'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these drops the target's references to the views, and the fields must be bound
    // again before any further use.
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
