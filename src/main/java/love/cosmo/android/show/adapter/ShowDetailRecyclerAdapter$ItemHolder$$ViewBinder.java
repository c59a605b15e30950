/*
 * Fills the seven view fields of the comment-row holder from its inflated layout. bind fetches
 * each required id and casts it where the field is a specific widget; unbind sets the fields to
 * null. The holder's constructor runs bind, so the adapter can set the avatar, nickname, content,
 * time and delete control right after creation. A layout that lacks any of these ids fails when
 * the holder is built.
 */
package love.cosmo.android.show.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class ShowDetailRecyclerAdapter$ItemHolder$$ViewBinder<T extends ShowDetailRecyclerAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_show_comment_root_layout, "field 'mAllView'");
    // The row's root view is kept as a plain View. The adapter uses it only as the click target
    // for the whole comment.
    target.mAllView = view;
    view = (View) finder.findRequiredView(source, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = (SimpleDraweeView) finder.castView(view, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
    view = (View) finder.findRequiredView(source, R.id.item_comment_v_image, "field 'mVImage'");
    target.mVImage = (ImageView) finder.castView(view, R.id.item_comment_v_image, "field 'mVImage'");
    view = (View) finder.findRequiredView(source, R.id.item_comment_nick_text, "field 'mNickText'");
    target.mNickText = (TextView) finder.castView(view, R.id.item_comment_nick_text, "field 'mNickText'");
    view = (View) finder.findRequiredView(source, R.id.item_comment_content, "field 'mContentText'");
    target.mContentText = (TextView) finder.castView(view, R.id.item_comment_content, "field 'mContentText'");
    view = (View) finder.findRequiredView(source, R.id.item_comment_time_text, "field 'mTimeText'");
    target.mTimeText = (TextView) finder.castView(view, R.id.item_comment_time_text, "field 'mTimeText'");
    view = (View) finder.findRequiredView(source, R.id.item_comment_delete_text, "field 'mDeleteView'");
    target.mDeleteView = view;
  }

  @Override public void unbind(T target) {
    target.mAllView = null;
    target.mAvatarDrawee = null;
    target.mVImage = null;
    target.mNickText = null;
    target.mContentText = null;
    target.mTimeText = null;
    target.mDeleteView = null;
  }
}
