/*
 * Attaches the header row's theme image, theme text, title and subtitle fields to the views with
 * matching ids in the header layout, and clears them on unbind. Each lookup is required and is
 * cast to the field's widget type.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoArticleRecyclerAdapter$MyHeaderViewHolder$$ViewBinder<T extends InfoArticleRecyclerAdapter.MyHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong widget type makes the lookup fail, with the quoted field
   * name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_article_top_image, "field 'mTopImage'");
    target.mTopImage = (ImageView) finder.castView(view, R.id.info_article_top_image, "field 'mTopImage'");
    view = finder.findRequiredView(source, R.id.info_article_theme_text, "field 'mThemeText'");
    target.mThemeText = (TextView) finder.castView(view, R.id.info_article_theme_text, "field 'mThemeText'");
    view = finder.findRequiredView(source, R.id.info_article_title_text, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.info_article_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.info_article_subtitle_text, "field 'mSubtitleText'");
    target.mSubtitleText = (TextView) finder.castView(view, R.id.info_article_subtitle_text, "field 'mSubtitleText'");
  }

  /**
   * Clears the four fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mTopImage = null;
    target.mThemeText = null;
    target.mTitleText = null;
    target.mSubtitleText = null;
  }
}
