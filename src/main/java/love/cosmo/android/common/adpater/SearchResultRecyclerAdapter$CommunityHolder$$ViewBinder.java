/*
 * Connects a CommunityHolder to the six views of a community result row. bind looks up each id in
 * the source view, casts the view to the field's type and stores it on the target. unbind sets the
 * same six fields back to null. ButterKnife.bind in the holder's constructor reaches this class,
 * so binding happens once per holder, when it is created.
 */
package love.cosmo.android.common.adpater;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SearchResultRecyclerAdapter$CommunityHolder$$ViewBinder<T extends SearchResultRecyclerAdapter.CommunityHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error; castView likewise reports a view whose class does not match the field.
    view = finder.findRequiredView(source, R.id.rel_root, "field 'rel_root'");
    target.rel_root = finder.castView(view, R.id.rel_root, "field 'rel_root'");
    view = finder.findRequiredView(source, R.id.article_cover, "field 'mArticleCover'");
    target.mArticleCover = finder.castView(view, R.id.article_cover, "field 'mArticleCover'");
    view = finder.findRequiredView(source, R.id.article_title, "field 'mArticleTitle'");
    target.mArticleTitle = finder.castView(view, R.id.article_title, "field 'mArticleTitle'");
    view = finder.findRequiredView(source, R.id.article_user_avatar, "field 'mArticleUserAvatar'");
    target.mArticleUserAvatar = finder.castView(view, R.id.article_user_avatar, "field 'mArticleUserAvatar'");
    view = finder.findRequiredView(source, R.id.article_user_name, "field 'mArticleUserName'");
    target.mArticleUserName = finder.castView(view, R.id.article_user_name, "field 'mArticleUserName'");
    view = finder.findRequiredView(source, R.id.community_article_topic, "field 'mCommunityArticleTopic'");
    target.mCommunityArticleTopic = finder.castView(view, R.id.community_article_topic, "field 'mCommunityArticleTopic'");
  }

  @Override public void unbind(T target) {
    target.rel_root = null;
    target.mArticleCover = null;
    target.mArticleTitle = null;
    target.mArticleUserAvatar = null;
    target.mArticleUserName = null;
    target.mCommunityArticleTopic = null;
  }
}
