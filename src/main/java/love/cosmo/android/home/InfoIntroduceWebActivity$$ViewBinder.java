/*
 * Finds each of the four views of the web introduction screen by resource id in the given source
 * and stores it into the matching field of the target activity. Unbind clears those same fields.
 */
package love.cosmo.android.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoIntroduceWebActivity$$ViewBinder<T extends InfoIntroduceWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name
    // identifies the field in that failure message.
    view = finder.findRequiredView(source, R.id.image_back, "field 'mImageBack'");
    // castView returns the found view as the field's declared type.
    target.mImageBack = finder.castView(view, R.id.image_back, "field 'mImageBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.pb_web_base, "field 'pbWebBase'");
    target.pbWebBase = finder.castView(view, R.id.pb_web_base, "field 'pbWebBase'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once the screen is torn
    // down.
    target.mImageBack = null;
    target.mTitle = null;
    target.mWebView = null;
    target.pbWebBase = null;
  }
}
