/*
 * Fills the four header row fields, a top image and the theme, title and subtitle texts, from the
 * header layout by resource id, and clears them in unbind. bind runs when MyHeaderViewHolder's
 * constructor calls ButterKnife.bind.
 */
package love.cosmo.android.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoArticleRecyclerAdapter$MyHeaderViewHolder$$ViewBinder<T extends InfoArticleRecyclerAdapter.MyHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field name in the error; castView
    // converts the result to the field's declared type.
    view = finder.findRequiredView(source, R.id.info_article_top_image, "field 'mTopImage'");
    target.mTopImage = finder.castView(view, R.id.info_article_top_image, "field 'mTopImage'");
    view = finder.findRequiredView(source, R.id.info_article_theme_text, "field 'mThemeText'");
    target.mThemeText = finder.castView(view, R.id.info_article_theme_text, "field 'mThemeText'");
    view = finder.findRequiredView(source, R.id.info_article_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.info_article_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.info_article_subtitle_text, "field 'mSubtitleText'");
    target.mSubtitleText = finder.castView(view, R.id.info_article_subtitle_text, "field 'mSubtitleText'");
  }

  @Override
  public void unbind(T target) {
    // All four fields are cleared, so the holder drops its references to the header views.
    target.mTopImage = null;
    target.mThemeText = null;
    target.mTitleText = null;
    target.mSubtitleText = null;
  }
}
