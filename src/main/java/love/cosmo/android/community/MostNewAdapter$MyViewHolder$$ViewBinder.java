/*
 * Connects the six views of a MostNewAdapter.MyViewHolder to its fields and releases them again.
 * bind looks up each view by ID in the row, casts it to the field's type and stores it; unbind
 * sets every field back to null.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class MostNewAdapter$MyViewHolder$$ViewBinder<T extends MostNewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_root, "field 'rel_root'");
    target.rel_root = finder.castView(view, R.id.rel_root, "field 'rel_root'");
    // From here on the IDs and field names differ, e.g. article_cover fills mArticleCover. The
    // quoted description names the field, so a missing-view error points at the holder member.
    view = finder.findRequiredView(source, R.id.article_cover, "field 'mArticleCover'");
    target.mArticleCover = finder.castView(view, R.id.article_cover, "field 'mArticleCover'");
    view = finder.findRequiredView(source, R.id.article_title, "field 'mArticleTitle'");
    target.mArticleTitle = finder.castView(view, R.id.article_title, "field 'mArticleTitle'");
    view = finder.findRequiredView(source, R.id.article_user_avatar, "field 'mArticleUserAvatar'");
    target.mArticleUserAvatar = finder.castView(view, R.id.article_user_avatar, "field 'mArticleUserAvatar'");
    view = finder.findRequiredView(source, R.id.article_user_name, "field 'mArticleUserName'");
    target.mArticleUserName = finder.castView(view, R.id.article_user_name, "field 'mArticleUserName'");
    // community_article_topic backs the topic label, which MostNewAdapter writes only when the
    // bean has topics.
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
