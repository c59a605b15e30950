/*
 * Attaches the three views of the e-book reading screen to EBookDetailActivity's fields and
 * detaches them again. bind looks up each id in the source through the Finder, which throws if the
 * id is absent, and then casts the view to the field's type.
 */
package love.cosmo.android.ebook;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Fills EBookDetailActivity's fields from activity_ebook_detail, which setContentView must load
 * before bind.
 */
public class EBookDetailActivity$$ViewBinder<T extends love.cosmo.android.ebook.EBookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.wv_ebook, "field 'wvEBook'");
    target.wvEBook = (WebView) finder.castView(view, R.id.wv_ebook, "field 'wvEBook'");
  }

  /**
   * The same three fields go back to null, so the activity holds no views once it has been
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.wvEBook = null;
  }
}
