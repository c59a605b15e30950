/*
 * Binds the nine views of the InfoWebActivity layout to that activity's package-visible fields,
 * and clears them again. bind looks up each id through the Finder as a required view and casts it
 * wherever the field is narrower than View. unbind nulls the same nine fields.
 */
package love.cosmo.android.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The type bound to T must extend InfoWebActivity, because the fields written below are declared
 * there.
 */
public class InfoWebActivity$$ViewBinder<T extends InfoWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails here, and the quoted description
    // names the field in the error.
    view = finder.findRequiredView(source, R.id.info_web_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.info_web_camera_image, "field 'mCameraView'");
    target.mCameraView = view;
    view = finder.findRequiredView(source, R.id.info_web_share_image, "field 'mShareView'");
    target.mShareView = view;
    view = finder.findRequiredView(source, R.id.info_web_comment_layout, "field 'mCommentView'");
    target.mCommentView = view;
    view = finder.findRequiredView(source, R.id.info_web_comment_num_text, "field 'mCommentNumText'");
    // The first four fields are plain View and are assigned directly; typed fields like this one
    // go through castView with the same id and description.
    target.mCommentNumText = (TextView) finder.castView(view, R.id.info_web_comment_num_text, "field 'mCommentNumText'");
    view = finder.findRequiredView(source, R.id.info_web_web_view, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.info_web_web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.web_back_ground, "field 'background'");
    target.background = (ImageView) finder.castView(view, R.id.web_back_ground, "field 'background'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = (RelativeLayout) finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.pb_web_base, "field 'pbWebBase'");
    target.pbWebBase = (ProgressBar) finder.castView(view, R.id.pb_web_base, "field 'pbWebBase'");
  }

  /**
   * Drops every reference that bind set, so the views are no longer reachable through the
   * activity's fields.
   */
  @Override public void unbind(T target) {
    target.mLeftView = null;
    target.mCameraView = null;
    target.mShareView = null;
    target.mCommentView = null;
    target.mCommentNumText = null;
    target.mWebView = null;
    target.background = null;
    target.mLayout = null;
    target.pbWebBase = null;
  }
}
