/*
 * Fills the activity's nine view fields from its layout when bind runs, and clears them when
 * unbind runs. Each view is fetched with findRequiredView, which fails with the quoted field name
 * if the id is missing from the layout. Fields declared with a concrete widget type also go
 * through castView, so a view of the wrong kind fails at bind time rather than on first use.
 */
package love.cosmo.android.info;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoWebActivity$$ViewBinder<T extends InfoWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the activity, so the views must already be in its content view, which means
   * setContentView must have run first.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first four fields are declared as plain View, so the found view is stored directly with
    // no cast.
    view = finder.findRequiredView(source, R.id.info_web_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.info_web_camera_image, "field 'mCameraView'");
    target.mCameraView = view;
    view = finder.findRequiredView(source, R.id.info_web_share_image, "field 'mShareView'");
    target.mShareView = view;
    view = finder.findRequiredView(source, R.id.info_web_comment_layout, "field 'mCommentView'");
    target.mCommentView = view;
    view = finder.findRequiredView(source, R.id.info_web_comment_num_text, "field 'mCommentNumText'");
    // castView checks the view against the field's declared type, here TextView, and reports the
    // same field name on mismatch.
    target.mCommentNumText = finder.castView(view, R.id.info_web_comment_num_text, "field 'mCommentNumText'");
    view = finder.findRequiredView(source, R.id.info_web_web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.info_web_web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.web_back_ground, "field 'background'");
    target.background = finder.castView(view, R.id.web_back_ground, "field 'background'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.pb_web_base, "field 'pbWebBase'");
    target.pbWebBase = finder.castView(view, R.id.pb_web_base, "field 'pbWebBase'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds on to the views after
   * unbinding.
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
