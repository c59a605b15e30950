/*
 * Connects the six view fields of a comment row holder to views in the row layout, and clears them
 * again. bind looks up each id under the row root and casts it where the field is a specific
 * widget. unbind nulls the same fields. A missing id or a wrong view type makes bind throw when
 * the holder is created.
 */
package love.cosmo.android.spirit.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class AlbumPictureDetailRecyclerAdapter$ItemHolder$$ViewBinder<T extends AlbumPictureDetailRecyclerAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row root is kept as plain View, because the adapter only sets its background colour and
    // its click listener.
    view = finder.findRequiredView(source, R.id.item_show_comment_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.<SimpleDraweeView>castView(view, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.item_comment_nick_text, "field 'mNickText'");
    target.mNickText = finder.<TextView>castView(view, R.id.item_comment_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.item_comment_content, "field 'mContentText'");
    target.mContentText = finder.<TextView>castView(view, R.id.item_comment_content, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.item_comment_time_text, "field 'mTimeText'");
    target.mTimeText = finder.<TextView>castView(view, R.id.item_comment_time_text, "field 'mTimeText'");
    // The delete control is stored as plain View, because the adapter only shows it, hides it and
    // sets a click listener on it.
    view = finder.findRequiredView(source, R.id.item_comment_delete_text, "field 'mDeleteView'");
    target.mDeleteView = view;
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mAvatarDrawee = null;
    target.mNickText = null;
    target.mContentText = null;
    target.mTimeText = null;
    target.mDeleteView = null;
  }
}
