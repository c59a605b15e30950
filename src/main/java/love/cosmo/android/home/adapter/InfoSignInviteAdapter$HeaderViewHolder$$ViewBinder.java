/*
 * Looks up the invite header holder's five views by id in the inflated header, casts each to its
 * field's type, and nulls them all in unbind so the holder no longer refers to the header's views.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoSignInviteAdapter$HeaderViewHolder$$ViewBinder<T extends InfoSignInviteAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the header layout has no view with that id, and names the field in
    // its message. castView likewise fails when the view it finds is not of the field's type.
    view = finder.findRequiredView(source, R.id.invite_user_head_image, "field 'mInviteUserHeadImage'");
    target.mInviteUserHeadImage = finder.castView(view, R.id.invite_user_head_image, "field 'mInviteUserHeadImage'");
    view = finder.findRequiredView(source, R.id.invite_v_image, "field 'mInviteVImage'");
    target.mInviteVImage = finder.castView(view, R.id.invite_v_image, "field 'mInviteVImage'");
    view = finder.findRequiredView(source, R.id.invite_user_nick_name, "field 'mInviteUserNickName'");
    target.mInviteUserNickName = finder.castView(view, R.id.invite_user_nick_name, "field 'mInviteUserNickName'");
    view = finder.findRequiredView(source, R.id.invite_user_aimi_num, "field 'mInviteUserAimiNum'");
    target.mInviteUserAimiNum = finder.castView(view, R.id.invite_user_aimi_num, "field 'mInviteUserAimiNum'");
    view = finder.findRequiredView(source, R.id.invite_link_text, "field 'mLinkText'");
    target.mLinkText = finder.castView(view, R.id.invite_link_text, "field 'mLinkText'");
  }

  /**
   * unbind clears the same five fields that bind set, so a field added to one of the two methods
   * must also be added to the other.
   */
  @Override public void unbind(T target) {
    target.mInviteUserHeadImage = null;
    target.mInviteVImage = null;
    target.mInviteUserNickName = null;
    target.mInviteUserAimiNum = null;
    target.mLinkText = null;
  }
}
