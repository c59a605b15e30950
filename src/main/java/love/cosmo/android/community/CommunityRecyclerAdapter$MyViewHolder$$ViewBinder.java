/*
 * Binds the seven views of a community article row in CommunityRecyclerAdapter.MyViewHolder when
 * the holder's constructor calls ButterKnife.bind, and clears them on unbind.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityRecyclerAdapter$MyViewHolder$$ViewBinder<T extends CommunityRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's item view; each id is found with findRequiredView and cast to the field's
   * declared type, so a missing id or a mismatched view type fails here with the quoted field
   * name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_root, "field 'rel_root'");
    target.rel_root = finder.castView(view, R.id.rel_root, "field 'rel_root'");
    // Several fields are named differently from their ids, for example article_cover goes to
    // mArticleCover; the quoted text names the field.
    view = finder.findRequiredView(source, R.id.article_cover, "field 'mArticleCover'");
    target.mArticleCover = finder.castView(view, R.id.article_cover, "field 'mArticleCover'");
    view = finder.findRequiredView(source, R.id.article_title, "field 'mArticleTitle'");
    target.mArticleTitle = finder.castView(view, R.id.article_title, "field 'mArticleTitle'");
    view = finder.findRequiredView(source, R.id.article_user_avatar, "field 'mArticleUserAvatar'");
    target.mArticleUserAvatar = finder.castView(view, R.id.article_user_avatar, "field 'mArticleUserAvatar'");
    view = finder.findRequiredView(source, R.id.show_user_v_image, "field 'show_user_v_image'");
    target.show_user_v_image = finder.castView(view, R.id.show_user_v_image, "field 'show_user_v_image'");
    view = finder.findRequiredView(source, R.id.article_user_name, "field 'mArticleUserName'");
    target.mArticleUserName = finder.castView(view, R.id.article_user_name, "field 'mArticleUserName'");
    view = finder.findRequiredView(source, R.id.community_article_topic, "field 'mCommunityArticleTopic'");
    target.mCommunityArticleTopic = finder.castView(view, R.id.community_article_topic, "field 'mCommunityArticleTopic'");
  }

  /**
   * Nulls each of the seven fields set in bind.
   */
  @Override public void unbind(T target) {
    target.rel_root = null;
    target.mArticleCover = null;
    target.mArticleTitle = null;
    target.mArticleUserAvatar = null;
    target.show_user_v_image = null;
    target.mArticleUserName = null;
    target.mCommunityArticleTopic = null;
  }
}
