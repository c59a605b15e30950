/*
 * Connects the activity's package-visible view fields to views in its layout and clears them
 * again, in the form of a ButterKnife ViewBinder. bind looks up ten ids in source through the
 * Finder and stores each view in the matching field of target. unbind sets the same ten fields
 * back to null. The activity calls ButterKnife.bind(this) right after setContentView, and that
 * call runs bind.
 */
package love.cosmo.android.home.infobanner;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The type parameter T lets the same binder set fields on the activity or on a subclass of it.
 */
public class InfoBannerJumpToCompilationActivity$$ViewBinder<T extends love.cosmo.android.home.infobanner.InfoBannerJumpToCompilationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the given field when the id is absent, so
    // the layout must contain every one of these ten ids.
    view = finder.findRequiredView(source, R.id.action_bar_background, "field 'actionBarBackground'");
    // castView casts the found view to the type of the field it is assigned to.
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
    // marryHeader is declared as a plain View, so it is stored as found, with no cast.
    target.marryHeader = view;
    view = finder.findRequiredView(source, R.id.image_dialog, "field 'imageDialog'");
    target.imageDialog = finder.castView(view, R.id.image_dialog, "field 'imageDialog'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity no longer holds these views, and every field reads null.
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
