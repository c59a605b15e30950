/*
 * ButterKnife binder that connects the web activity's back image, title, web view and progress bar
 * fields to views in the inflated layout. bind fills the fields and unbind clears them.
 */
package love.cosmo.android;

import android.view.View;

import butterknife.ButterKnife;

public class InfoIntroduceWebActivity$$ViewBinder<T extends InfoIntroduceWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id as a required view, so a layout missing any of these ids fails
   * here with a message naming the field. The view is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'mImageBack'");
    target.mImageBack = finder.castView(view, R.id.image_back, "field 'mImageBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.pb_web_base, "field 'pbWebBase'");
    target.pbWebBase = finder.castView(view, R.id.pb_web_base, "field 'pbWebBase'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mTitle = null;
    target.mWebView = null;
    target.pbWebBase = null;
  }
}
