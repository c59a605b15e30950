/*
 * Connects the activity's view fields to the views inflated from its layout. bind finds each view
 * id in the source and casts it to the type of the matching field, then stores it straight into
 * the target. unbind sets the same 23 fields back to null. The activity's ButterKnife.bind(this)
 * call reaches bind, so every id listed here must exist in the layout set before that call.
 */
package love.cosmo.android.info.marry;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The bound T extends MarryDetailNewActivity, so subclasses can use this binder too. The fields
 * are written directly, so they must stay non-private and in this package.
 */
public class MarryDetailNewActivity$$ViewBinder<T extends MarryDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView fails when the id is absent from
   * source, and the quoted "field '...'" text names the field in that error. castView then
   * converts the found View to the field's declared type, such as ImageView, TextView or
   * ViewPager.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marry_detail_background_image, "field 'marryDetailBackgroundImage'");
    target.marryDetailBackgroundImage = finder.castView(view, R.id.marry_detail_background_image, "field 'marryDetailBackgroundImage'");
    view = finder.findRequiredView(source, R.id.marry_detail_background_image_replace, "field 'marryDetailBackgroundImageReplace'");
    target.marryDetailBackgroundImageReplace = finder.castView(view, R.id.marry_detail_background_image_replace, "field 'marryDetailBackgroundImageReplace'");
    view = finder.findRequiredView(source, R.id.marry_detail_header_title, "field 'marryDetailHeaderTitle'");
    target.marryDetailHeaderTitle = finder.castView(view, R.id.marry_detail_header_title, "field 'marryDetailHeaderTitle'");
    view = finder.findRequiredView(source, R.id.go_album, "field 'marryGoAlbum'");
    target.marryGoAlbum = finder.castView(view, R.id.go_album, "field 'marryGoAlbum'");
    view = finder.findRequiredView(source, R.id.marry_detail_header_text, "field 'marryDetailHeaderText'");
    target.marryDetailHeaderText = finder.castView(view, R.id.marry_detail_header_text, "field 'marryDetailHeaderText'");
    view = finder.findRequiredView(source, R.id.marry_detail_background, "field 'marryDetailBackground'");
    target.marryDetailBackground = finder.castView(view, R.id.marry_detail_background, "field 'marryDetailBackground'");
    // marryHeader is declared as a plain View, so the found view is stored without castView. The
    // same holds for marryNoteLine and marryStrategyLine below.
    view = finder.findRequiredView(source, R.id.marry_header, "field 'marryHeader'");
    target.marryHeader = view;
    view = finder.findRequiredView(source, R.id.marry_note_text, "field 'marryNoteText'");
    target.marryNoteText = finder.castView(view, R.id.marry_note_text, "field 'marryNoteText'");
    view = finder.findRequiredView(source, R.id.marry_note_line, "field 'marryNoteLine'");
    target.marryNoteLine = view;
    view = finder.findRequiredView(source, R.id.marry_note_layout, "field 'marryNoteLayout'");
    target.marryNoteLayout = finder.castView(view, R.id.marry_note_layout, "field 'marryNoteLayout'");
    view = finder.findRequiredView(source, R.id.marry_strategy_text, "field 'marryStrategyText'");
    target.marryStrategyText = finder.castView(view, R.id.marry_strategy_text, "field 'marryStrategyText'");
    view = finder.findRequiredView(source, R.id.marry_strategy_line, "field 'marryStrategyLine'");
    target.marryStrategyLine = view;
    view = finder.findRequiredView(source, R.id.marry_strategy_layout, "field 'marryStrategyLayout'");
    target.marryStrategyLayout = finder.castView(view, R.id.marry_strategy_layout, "field 'marryStrategyLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    // The id and the field name differ here: marry_detail_title_text fills marryNoteTitle. The
    // error text uses the field name.
    view = finder.findRequiredView(source, R.id.marry_detail_title_text, "field 'marryNoteTitle'");
    target.marryNoteTitle = finder.castView(view, R.id.marry_detail_title_text, "field 'marryNoteTitle'");
    view = finder.findRequiredView(source, R.id.marry_detail_view_pager, "field 'marryDetailViewPager'");
    target.marryDetailViewPager = finder.castView(view, R.id.marry_detail_view_pager, "field 'marryDetailViewPager'");
    view = finder.findRequiredView(source, R.id.marry_detail_finish, "field 'marryDetailFinish'");
    target.marryDetailFinish = finder.castView(view, R.id.marry_detail_finish, "field 'marryDetailFinish'");
    view = finder.findRequiredView(source, R.id.marry_detail_is_finish_text, "field 'marryDetailIsFinishText'");
    target.marryDetailIsFinishText = finder.castView(view, R.id.marry_detail_is_finish_text, "field 'marryDetailIsFinishText'");
    view = finder.findRequiredView(source, R.id.marry_detail_is_finish, "field 'marryDetailIsFinish'");
    target.marryDetailIsFinish = finder.castView(view, R.id.marry_detail_is_finish, "field 'marryDetailIsFinish'");
    view = finder.findRequiredView(source, R.id.marry_detail_finish_circle, "field 'marryDetailFinishCircle'");
    target.marryDetailFinishCircle = finder.castView(view, R.id.marry_detail_finish_circle, "field 'marryDetailFinishCircle'");
    view = finder.findRequiredView(source, R.id.marry_detail_finish_circle_finish, "field 'marryDetailFinishCircleFinish'");
    target.marryDetailFinishCircleFinish = finder.castView(view, R.id.marry_detail_finish_circle_finish, "field 'marryDetailFinishCircleFinish'");
    // appBar must be an AppBarLayout, because the activity attaches an offset listener to it.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    // The id marry_action_bar fills the field actionBar, which is an ImageView.
    view = finder.findRequiredView(source, R.id.marry_action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.marry_action_bar, "field 'actionBar'");
  }

  /**
   * Clears every reference that bind set, in the same order, so the target no longer holds any of
   * these views.
   */
  @Override public void unbind(T target) {
    target.marryDetailBackgroundImage = null;
    target.marryDetailBackgroundImageReplace = null;
    target.marryDetailHeaderTitle = null;
    target.marryGoAlbum = null;
    target.marryDetailHeaderText = null;
    target.marryDetailBackground = null;
    target.marryHeader = null;
    target.marryNoteText = null;
    target.marryNoteLine = null;
    target.marryNoteLayout = null;
    target.marryStrategyText = null;
    target.marryStrategyLine = null;
    target.marryStrategyLayout = null;
    target.toolbarLayout = null;
    target.marryNoteTitle = null;
    target.marryDetailViewPager = null;
    target.marryDetailFinish = null;
    target.marryDetailIsFinishText = null;
    target.marryDetailIsFinish = null;
    target.marryDetailFinishCircle = null;
    target.marryDetailFinishCircleFinish = null;
    target.appBar = null;
    target.actionBar = null;
  }
}
