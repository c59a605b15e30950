/*
 * Binds the five views of the invite-introduction screen to the fields of an
 * InfoDiscountIntroduceActivty. bind resolves each id with findRequiredView and casts it to the
 * field type with castView, so a missing id fails during bind. unbind nulls the same five fields,
 * and the activity checks pbWebBase for null in its late callbacks because of this.
 */
package love.cosmo.android.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoDiscountIntroduceActivty$$ViewBinder<T extends InfoDiscountIntroduceActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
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
   * Clears each field set in bind, so views are not held past unbind.
   */
  @Override public void unbind(T target) {
    target.mImageBack = null;
    target.mWebView = null;
    target.mBtnAlready = null;
    target.mBtnInvite = null;
    target.pbWebBase = null;
  }
}
