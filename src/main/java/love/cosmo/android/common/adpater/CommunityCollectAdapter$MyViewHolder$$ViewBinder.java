/*
 * Connects each of the six view fields of CommunityCollectAdapter.MyViewHolder to a view inside
 * the item view, and clears them again. bind finds each view by id with findRequiredView and then
 * casts it with castView to the field's declared type. The description string passed with each
 * call names the field, so a missing id or a wrong type can be reported against that field. unbind
 * sets all six fields to null so the holder stops referring to the views.
 */
package love.cosmo.android.common.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class CommunityCollectAdapter$MyViewHolder$$ViewBinder<T extends CommunityCollectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the item layout must contain all six ids. The field is assigned
    // directly, which is why the holder's fields are package-private rather than private.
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

  @Override
  public void unbind(T target) {
    // Each field that bind sets is cleared here, so the two methods must be kept in step when a
    // bound field is added or removed.
    target.rel_root = null;
    target.mArticleCover = null;
    target.mArticleTitle = null;
    target.mArticleUserAvatar = null;
    target.mArticleUserName = null;
    target.mCommunityArticleTopic = null;
  }
}
