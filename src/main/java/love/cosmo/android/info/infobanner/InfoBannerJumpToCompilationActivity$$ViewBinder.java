/*
 * Binds the compilation activity's annotated view fields to views looked up by resource id, and
 * clears them again. bind fetches each required view through the ButterKnife finder, casts it to
 * the field's type and stores it on the target. unbind sets the same ten fields back to null, so
 * the activity no longer holds those views. bind must run after the activity's layout is set,
 * because every lookup is a required one.
 */
package love.cosmo.android.info.infobanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoBannerJumpToCompilationActivity$$ViewBinder<T extends InfoBannerJumpToCompilationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field. The finder can then report which field's
   * view was absent when a required id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_background, "field 'actionBarBackground'");
    target.actionBarBackground = finder.castView(view, R.id.action_bar_background, "field 'actionBarBackground'");
    view = finder.findRequiredView(source, R.id.compilation_back, "field 'compilationBack'");
    target.compilationBack = finder.castView(view, R.id.compilation_back, "field 'compilationBack'");
    view = finder.findRequiredView(source, R.id.marry_detail_is_finish_text, "field 'marryDetailIsFinishText'");
    target.marryDetailIsFinishText = finder.castView(view, R.id.marry_detail_is_finish_text, "field 'marryDetailIsFinishText'");
    view = finder.findRequiredView(source, R.id.marry_detail_is_finish, "field 'marryDetailIsFinish'");
    target.marryDetailIsFinish = finder.castView(view, R.id.marry_detail_is_finish, "field 'marryDetailIsFinish'");
    view = finder.findRequiredView(source, R.id.marry_detail_finish_circle, "field 'marryDetailFinishCircle'");
    target.marryDetailFinishCircle = finder.castView(view, R.id.marry_detail_finish_circle, "field 'marryDetailFinishCircle'");
    view = finder.findRequiredView(source, R.id.marry_detail_finish_circle_finish, "field 'marryDetailFinishCircleFinish'");
    target.marryDetailFinishCircleFinish = finder.castView(view, R.id.marry_detail_finish_circle_finish, "field 'marryDetailFinishCircleFinish'");
    view = finder.findRequiredView(source, R.id.compilation_back_two, "field 'compilationBackTwo'");
    target.compilationBackTwo = finder.castView(view, R.id.compilation_back_two, "field 'compilationBackTwo'");
    view = finder.findRequiredView(source, R.id.go_album, "field 'goAlbum'");
    target.goAlbum = finder.castView(view, R.id.go_album, "field 'goAlbum'");
    view = finder.findRequiredView(source, R.id.marry_header, "field 'marryHeader'");
    // The header field is declared as a plain View, so the found view is stored as it is, without
    // a castView step.
    target.marryHeader = view;
    view = finder.findRequiredView(source, R.id.image_dialog, "field 'imageDialog'");
    target.imageDialog = finder.castView(view, R.id.image_dialog, "field 'imageDialog'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order, and changes nothing else on the
   * target.
   */
  @Override public void unbind(T target) {
    target.actionBarBackground = null;
    target.compilationBack = null;
    target.marryDetailIsFinishText = null;
    target.marryDetailIsFinish = null;
    target.marryDetailFinishCircle = null;
    target.marryDetailFinishCircleFinish = null;
    target.compilationBackTwo = null;
    target.goAlbum = null;
    target.marryHeader = null;
    target.imageDialog = null;
  }
}
