/*
 * Fills the two text fields of MyAboutUsActivity from its layout by id, checking and casting each
 * to TextView, and clears them again in unbind.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyAboutUsActivity$$ViewBinder<T extends MyAboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_about_me_content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.my_about_me_content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.my_about_me_version_text, "field 'mVersionText'");
    target.mVersionText = finder.castView(view, R.id.my_about_me_version_text, "field 'mVersionText'");
  }

  /**
   * Nulls both fields so the activity no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.mContentText = null;
    target.mVersionText = null;
  }
}
