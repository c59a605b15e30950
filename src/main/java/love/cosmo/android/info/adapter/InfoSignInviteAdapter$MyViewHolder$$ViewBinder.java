/*
 * Attaches the five view fields of InfoSignInviteAdapter.MyViewHolder, the invited-friend row, to
 * views found by id in source, and nulls them in unbind. Each field is looked up with
 * findRequiredView and then cast with castView, so a layout missing one of these ids, or giving
 * one of them a different widget type, fails during bind instead of leaving the field null.
 */
package love.cosmo.android.info.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoSignInviteAdapter$MyViewHolder$$ViewBinder<T extends love.cosmo.android.info.adapter.InfoSignInviteAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs once per holder, from ButterKnife.bind in the MyViewHolder constructor, before the
   * adapter first writes to any of these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_invite_avatar_drawee, "field 'mItemInviteAvatarDrawee'");
    target.mItemInviteAvatarDrawee = finder.<SimpleDraweeView>castView(view, R.id.item_invite_avatar_drawee, "field 'mItemInviteAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.item_invite_nick_text, "field 'mItemInviteNickText'");
    target.mItemInviteNickText = finder.<TextView>castView(view, R.id.item_invite_nick_text, "field 'mItemInviteNickText'");
    view = finder.findRequiredView(source, R.id.item_invite_content, "field 'mItemInviteContent'");
    target.mItemInviteContent = finder.<TextView>castView(view, R.id.item_invite_content, "field 'mItemInviteContent'");
    view = finder.findRequiredView(source, R.id.item_invite_phone_text, "field 'mItemInvitePhoneText'");
    target.mItemInvitePhoneText = finder.<TextView>castView(view, R.id.item_invite_phone_text, "field 'mItemInvitePhoneText'");
    // The root layout is bound as a RelativeLayout because the adapter sets its background to
    // stripe alternating rows.
    view = finder.findRequiredView(source, R.id.item_show_comment_root_layout, "field 'mItemShowCommentRootLayout'");
    target.mItemShowCommentRootLayout = finder.<RelativeLayout>castView(view, R.id.item_show_comment_root_layout, "field 'mItemShowCommentRootLayout'");
  }

  /**
   * Clears every field that bind assigned, in the same set, so the holder no longer refers to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mItemInviteAvatarDrawee = null;
    target.mItemInviteNickText = null;
    target.mItemInviteContent = null;
    target.mItemInvitePhoneText = null;
    target.mItemShowCommentRootLayout = null;
  }
}
