/*
 * Looks up the five views of one invited-friend row by id and casts each to its field's type: the
 * avatar drawee, the nickname, the date text, the phone text, and the root layout whose background
 * is striped. unbind nulls all five again.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoSignInviteAdapter$MyViewHolder$$ViewBinder<T extends InfoSignInviteAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with the field name in the message, so an id renamed in the row layout
    // shows up as an error at bind time rather than as a null field.
    view = finder.findRequiredView(source, R.id.item_invite_avatar_drawee, "field 'mItemInviteAvatarDrawee'");
    target.mItemInviteAvatarDrawee = finder.castView(view, R.id.item_invite_avatar_drawee, "field 'mItemInviteAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.item_invite_nick_text, "field 'mItemInviteNickText'");
    target.mItemInviteNickText = finder.castView(view, R.id.item_invite_nick_text, "field 'mItemInviteNickText'");
    view = finder.findRequiredView(source, R.id.item_invite_content, "field 'mItemInviteContent'");
    target.mItemInviteContent = finder.castView(view, R.id.item_invite_content, "field 'mItemInviteContent'");
    view = finder.findRequiredView(source, R.id.item_invite_phone_text, "field 'mItemInvitePhoneText'");
    target.mItemInvitePhoneText = finder.castView(view, R.id.item_invite_phone_text, "field 'mItemInvitePhoneText'");
    // The root is cast to RelativeLayout, so the view with this id in the row layout must be a
    // RelativeLayout or the cast fails.
    view = finder.findRequiredView(source, R.id.item_show_comment_root_layout, "field 'mItemShowCommentRootLayout'");
    target.mItemShowCommentRootLayout = finder.castView(view, R.id.item_show_comment_root_layout, "field 'mItemShowCommentRootLayout'");
  }

  @Override public void unbind(T target) {
    target.mItemInviteAvatarDrawee = null;
    target.mItemInviteNickText = null;
    target.mItemInviteContent = null;
    target.mItemInvitePhoneText = null;
    target.mItemShowCommentRootLayout = null;
  }
}
