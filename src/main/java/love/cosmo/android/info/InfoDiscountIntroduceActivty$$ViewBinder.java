/*
 * Generated binder that looks up the five views of InfoDiscountIntroduceActivty in the given
 * source and stores them in the activity's package-private fields. unbind clears the same fields.
 */
package love.cosmo.android.info;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoDiscountIntroduceActivty$$ViewBinder<T extends InfoDiscountIntroduceActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these IDs makes binding fail with the
   * quoted field name in the error. castView converts each view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'mImageBack'");
    target.mImageBack = finder.castView(view, R.id.image_back, "field 'mImageBack'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.btn_already, "field 'mBtnAlready'");
    target.mBtnAlready = finder.castView(view, R.id.btn_already, "field 'mBtnAlready'");
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite'");
    target.mBtnInvite = finder.castView(view, R.id.btn_invite, "field 'mBtnInvite'");
    view = finder.findRequiredView(source, R.id.pb_web_base, "field 'pbWebBase'");
    target.pbWebBase = finder.castView(view, R.id.pb_web_base, "field 'pbWebBase'");
  }

  /**
   * Nulls every reference that bind set.
   */
  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mWebView = null;
    target.mBtnAlready = null;
    target.mBtnInvite = null;
    target.pbWebBase = null;
  }
}
