/*
 * Connects AstrolabeFragment's seven view fields to views in its inflated layout, and later clears
 * them. ButterKnife.bind(this, view) in onCreateView runs bind, and ButterKnife.unbind(this) in
 * onDestroyView runs unbind, so the fields hold views only between those two calls.
 */
package love.cosmo.android.horoscope;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AstrolabeFragment$$ViewBinder<T extends AstrolabeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair looks up a view by id and then casts it to the field's declared type.
    // findRequiredView throws if the id is absent, putting the quoted field name in the message,
    // so a layout that lacks any of these ids fails while binding.
    View view;
    view = finder.findRequiredView(source, R.id.see_all_btn_, "field 'mSeeAllBtn_'");
    target.mSeeAllBtn_ = finder.castView(view, R.id.see_all_btn_, "field 'mSeeAllBtn_'");
    view = finder.findRequiredView(source, R.id.see_all_btn, "field 'mSeeAllBtn'");
    target.mSeeAllBtn = finder.castView(view, R.id.see_all_btn, "field 'mSeeAllBtn'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'mAddBtn'");
    target.mAddBtn = finder.castView(view, R.id.add_btn, "field 'mAddBtn'");
    view = finder.findRequiredView(source, R.id.add_layout, "field 'mAddLayout'");
    target.mAddLayout = finder.castView(view, R.id.add_layout, "field 'mAddLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'");
    target.mBuyBtn = finder.castView(view, R.id.buy_btn, "field 'mBuyBtn'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the references to the destroyed view tree. The fragment's
    // network callback tests mAddLayout for null to detect this state.
    target.mSeeAllBtn_ = null;
    target.mSeeAllBtn = null;
    target.mAddBtn = null;
    target.mAddLayout = null;
    target.mTitle = null;
    target.mWebView = null;
    target.mBuyBtn = null;
  }
}
