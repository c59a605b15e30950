/*
 * Attaches the five header-row view fields of InfoSignInviteAdapter.HeaderViewHolder to views
 * looked up by id, and detaches them again. bind finds each view with findRequiredView, which
 * throws when no view in source has that id, then casts it to the field's declared type; unbind
 * clears the same five fields.
 */
package love.cosmo.android.info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoSignInviteAdapter$HeaderViewHolder$$ViewBinder<T extends love.cosmo.android.info.adapter.InfoSignInviteAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * The quoted field name passed with each lookup is used in the error message, so a missing id or
   * a view of the wrong type names the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_user_head_image, "field 'mInviteUserHeadImage'");
    target.mInviteUserHeadImage = finder.<SimpleDraweeView>castView(view, R.id.invite_user_head_image, "field 'mInviteUserHeadImage'");
    view = finder.findRequiredView(source, R.id.invite_v_image, "field 'mInviteVImage'");
    target.mInviteVImage = finder.<ImageView>castView(view, R.id.invite_v_image, "field 'mInviteVImage'");
    view = finder.findRequiredView(source, R.id.invite_user_nick_name, "field 'mInviteUserNickName'");
    target.mInviteUserNickName = finder.<TextView>castView(view, R.id.invite_user_nick_name, "field 'mInviteUserNickName'");
    view = finder.findRequiredView(source, R.id.invite_user_aimi_num, "field 'mInviteUserAimiNum'");
    target.mInviteUserAimiNum = finder.<TextView>castView(view, R.id.invite_user_aimi_num, "field 'mInviteUserAimiNum'");
    view = finder.findRequiredView(source, R.id.invite_link_text, "field 'mLinkText'");
    target.mLinkText = finder.<TextView>castView(view, R.id.invite_link_text, "field 'mLinkText'");
  }

  /**
   * Must clear exactly the fields bind sets; a field left out here would keep holding its view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mInviteUserHeadImage = null;
    target.mInviteVImage = null;
    target.mInviteUserNickName = null;
    target.mInviteUserAimiNum = null;
    target.mLinkText = null;
  }
}
