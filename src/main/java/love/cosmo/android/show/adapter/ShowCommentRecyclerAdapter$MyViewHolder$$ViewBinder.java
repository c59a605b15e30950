/*
 * Binds the six view fields of a comment row holder by id. The root layout and the delete view
 * stay plain Views, while the avatar, nickname, content and time views are cast to their declared
 * types. findRequiredView puts the quoted field name into the error when an id is missing. unbind
 * sets all six fields to null.
 */
package love.cosmo.android.show.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowCommentRecyclerAdapter$MyViewHolder$$ViewBinder<T extends ShowCommentRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_show_comment_root_layout, "field 'mAllView'");
    target.mAllView = view;
    view = finder.findRequiredView(source, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.castView(view, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.item_comment_nick_text, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.item_comment_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.item_comment_content, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.item_comment_content, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.item_comment_time_text, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.item_comment_time_text, "field 'mTimeText'");
    // Only the visibility and clicks of this view are used, so it is not cast.
    view = finder.findRequiredView(source, R.id.item_comment_delete_text, "field 'mDeleteView'");
    target.mDeleteView = view;
  }

  @Override public void unbind(T target) {
    target.mAllView = null;
    target.mAvatarDrawee = null;
    target.mNickText = null;
    target.mContentText = null;
    target.mTimeText = null;
    target.mDeleteView = null;
  }
}
