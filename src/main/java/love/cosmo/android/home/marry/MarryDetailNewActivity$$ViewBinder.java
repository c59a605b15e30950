/*
 * Copies each view the activity needs out of the inflated layout into the activity's fields, and
 * later clears them again. bind looks up every id through the finder, which fails with the quoted
 * field description when a view is absent, then casts the view to the field's type. unbind sets
 * the same fields back to null. The fields here must match the @Bind fields of
 * MarryDetailNewActivity one for one, so adding or renaming a bound view means changing both bind
 * and unbind.
 */
package love.cosmo.android.home.marry;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * T is bounded by the activity so that the assignments below can reach its package-private fields
 * directly, which ties this class to the activity's package.
 */
public class MarryDetailNewActivity$$ViewBinder<T extends love.cosmo.android.home.marry.MarryDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, and source is the object the finder searches. Every id is required, so a
   * missing view stops binding at that point and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view before it is cast into its field.
    View view;
    // The quoted string only labels this field in the failure message for the id, so renaming the
    // field means updating the text too.
    view = finder.findRequiredView(source, R.id.marry_detail_background_image, "field 'marryDetailBackgroundImage'");
    target.marryDetailBackgroundImage = (ImageView) finder.castView(view, R.id.marry_detail_background_image, "field 'marryDetailBackgroundImage'");
    view = finder.findRequiredView(source, R.id.marry_detail_background_image_replace, "field 'marryDetailBackgroundImageReplace'");
    target.marryDetailBackgroundImageReplace = (ImageView) finder.castView(view, R.id.marry_detail_background_image_replace, "field 'marryDetailBackgroundImageReplace'");
    view = finder.findRequiredView(source, R.id.marry_detail_header_title, "field 'marryDetailHeaderTitle'");
    target.marryDetailHeaderTitle = (TextView) finder.castView(view, R.id.marry_detail_header_title, "field 'marryDetailHeaderTitle'");
    view = finder.findRequiredView(source, R.id.go_album, "field 'marryGoAlbum'");
    target.marryGoAlbum = (ImageView) finder.castView(view, R.id.go_album, "field 'marryGoAlbum'");
    view = finder.findRequiredView(source, R.id.marry_detail_header_text, "field 'marryDetailHeaderText'");
    target.marryDetailHeaderText = (TextView) finder.castView(view, R.id.marry_detail_header_text, "field 'marryDetailHeaderText'");
    view = finder.findRequiredView(source, R.id.marry_detail_background, "field 'marryDetailBackground'");
    target.marryDetailBackground = (RelativeLayout) finder.castView(view, R.id.marry_detail_background, "field 'marryDetailBackground'");
    // marryHeader is a plain View field, so the found view is assigned without a castView step.
    // marryNoteLine and marryStrategyLine below take the same path.
    view = finder.findRequiredView(source, R.id.marry_header, "field 'marryHeader'");
    target.marryHeader = view;
    view = finder.findRequiredView(source, R.id.marry_note_text, "field 'marryNoteText'");
    target.marryNoteText = (TextView) finder.castView(view, R.id.marry_note_text, "field 'marryNoteText'");
    view = finder.findRequiredView(source, R.id.marry_note_line, "field 'marryNoteLine'");
    target.marryNoteLine = view;
    view = finder.findRequiredView(source, R.id.marry_note_layout, "field 'marryNoteLayout'");
    target.marryNoteLayout = (LinearLayout) finder.castView(view, R.id.marry_note_layout, "field 'marryNoteLayout'");
    view = finder.findRequiredView(source, R.id.marry_strategy_text, "field 'marryStrategyText'");
    target.marryStrategyText = (TextView) finder.castView(view, R.id.marry_strategy_text, "field 'marryStrategyText'");
    view = finder.findRequiredView(source, R.id.marry_strategy_line, "field 'marryStrategyLine'");
    target.marryStrategyLine = view;
    view = finder.findRequiredView(source, R.id.marry_strategy_layout, "field 'marryStrategyLayout'");
    target.marryStrategyLayout = (LinearLayout) finder.castView(view, R.id.marry_strategy_layout, "field 'marryStrategyLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    // The id and the field name differ here: the view with id marry_detail_title_text ends up in
    // marryNoteTitle, which the activity fades in as the collapsed-header title.
    view = finder.findRequiredView(source, R.id.marry_detail_title_text, "field 'marryNoteTitle'");
    target.marryNoteTitle = (TextView) finder.castView(view, R.id.marry_detail_title_text, "field 'marryNoteTitle'");
    // The pager is bound here and gets its adapter later, in the activity's initData.
    view = finder.findRequiredView(source, R.id.marry_detail_view_pager, "field 'marryDetailViewPager'");
    target.marryDetailViewPager = (ViewPager) finder.castView(view, R.id.marry_detail_view_pager, "field 'marryDetailViewPager'");
    view = finder.findRequiredView(source, R.id.marry_detail_finish, "field 'marryDetailFinish'");
    target.marryDetailFinish = (ImageView) finder.castView(view, R.id.marry_detail_finish, "field 'marryDetailFinish'");
    view = finder.findRequiredView(source, R.id.marry_detail_is_finish_text, "field 'marryDetailIsFinishText'");
    target.marryDetailIsFinishText = (TextView) finder.castView(view, R.id.marry_detail_is_finish_text, "field 'marryDetailIsFinishText'");
    view = finder.findRequiredView(source, R.id.marry_detail_is_finish, "field 'marryDetailIsFinish'");
    target.marryDetailIsFinish = (RelativeLayout) finder.castView(view, R.id.marry_detail_is_finish, "field 'marryDetailIsFinish'");
    view = finder.findRequiredView(source, R.id.marry_detail_finish_circle, "field 'marryDetailFinishCircle'");
    target.marryDetailFinishCircle = (ImageView) finder.castView(view, R.id.marry_detail_finish_circle, "field 'marryDetailFinishCircle'");
    view = finder.findRequiredView(source, R.id.marry_detail_finish_circle_finish, "field 'marryDetailFinishCircleFinish'");
    target.marryDetailFinishCircleFinish = (ImageView) finder.castView(view, R.id.marry_detail_finish_circle_finish, "field 'marryDetailFinishCircleFinish'");
    // appBar is the layout whose scroll offset drives the header fades in the activity.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.marry_action_bar, "field 'actionBar'");
    target.actionBar = (ImageView) finder.castView(view, R.id.marry_action_bar, "field 'actionBar'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops referring to the
   * views. Reading any of these fields after this call gives null.
   */
  @Override
  public void unbind(T target) {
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
