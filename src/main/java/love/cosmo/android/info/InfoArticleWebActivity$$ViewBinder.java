/*
 * Looks up five views of the web article screen by their layout IDs and stores them in the
 * activity's fields, casting the container and the progress bar to their widget types. unbind sets
 * the same fields back to null, so the activity stops holding references to the views.
 */
package love.cosmo.android.info;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoArticleWebActivity$$ViewBinder<T extends InfoArticleWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the ID is missing, so each of these
    // views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.info_article_web, "field \'infoArticleLayout\'");
    target.infoArticleLayout = (RelativeLayout) finder.castView(view, R.id.info_article_web, "field \'infoArticleLayout\'");
    view = finder.findRequiredView(source, R.id.base_ui_header_left_view, "field \'mLeftView\'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.base_ui_close_view, "field \'mCloseView\'");
    target.mCloseView = view;
    view = finder.findRequiredView(source, R.id.horizontal_scoll_view, "field \'horizontalScrollView\'");
    target.horizontalScrollView = view;
    view = finder.findRequiredView(source, R.id.pb_web_base, "field \'pbWebBase\'");
    target.pbWebBase = (ProgressBar) finder.castView(view, R.id.pb_web_base, "field \'pbWebBase\'");
  }

  @Override public void unbind(T target) {
    target.infoArticleLayout = null;
    target.mLeftView = null;
    target.mCloseView = null;
    target.horizontalScrollView = null;
    target.pbWebBase = null;
  }
}
