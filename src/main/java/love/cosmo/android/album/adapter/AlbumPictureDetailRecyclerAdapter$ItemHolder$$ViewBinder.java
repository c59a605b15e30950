/*
 * Connects the six views of a comment row to an ItemHolder. bind finds each id under the source
 * view and casts it where the field is a typed widget, and unbind sets all six fields back to
 * null. ItemHolder's constructor reaches this code through ButterKnife.bind.
 */
package love.cosmo.android.album.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumPictureDetailRecyclerAdapter$ItemHolder$$ViewBinder<T extends AlbumPictureDetailRecyclerAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Any id missing from the comment row layout makes findRequiredView throw with the quoted
     * field name, so every field is non-null after a successful bind. The root and delete views
     * stay plain View because they are only used for background, visibility and clicks.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.item_show_comment_root_layout, "field 'mRootView'");
      target.mRootView = view;
      view = finder.findRequiredView(source, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
      target.mAvatarDrawee = finder.castView(view, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
      view = finder.findRequiredView(source, R.id.item_comment_nick_text, "field 'mNickText'");
      target.mNickText = finder.castView(view, R.id.item_comment_nick_text, "field 'mNickText'");
      view = finder.findRequiredView(source, R.id.item_comment_content, "field 'mContentText'");
      target.mContentText = finder.castView(view, R.id.item_comment_content, "field 'mContentText'");
      view = finder.findRequiredView(source, R.id.item_comment_time_text, "field 'mTimeText'");
      target.mTimeText = finder.castView(view, R.id.item_comment_time_text, "field 'mTimeText'");
      view = finder.findRequiredView(source, R.id.item_comment_delete_text, "field 'mDeleteView'");
      target.mDeleteView = view;
    }

    @Override public void unbind(T target) {
      target.mRootView = null;
      target.mAvatarDrawee = null;
      target.mNickText = null;
      target.mContentText = null;
      target.mTimeText = null;
      target.mDeleteView = null;
    }
  }
