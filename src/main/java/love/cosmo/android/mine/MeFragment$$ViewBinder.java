package love.cosmo.android.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

/**
 * ButterKnife.bind(this, view) in MeFragment finds this class by the "$$ViewBinder" suffix on the
 * fragment's class name. Renaming or moving MeFragment requires the same change here.
 */
public class MeFragment$$ViewBinder<T extends love.cosmo.android.mine.MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id absent from the view passed to bind stops binding
   * with an error naming the field. castView fails the same way when the view is not of the
   * field's type. Every id here must exist in fragment_my_new with a matching widget class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields are assigned directly on the target, which works only because MeFragment keeps them
    // non-private within this package. Making one private breaks this line and its pair.
    view = (View) finder.findRequiredView(source, R.id.my_setting_image, "field 'mMySettingImage'");
    target.mMySettingImage = (ImageView) finder.castView(view, R.id.my_setting_image, "field 'mMySettingImage'");
    view = (View) finder.findRequiredView(source, R.id.my_msg_image, "field 'mMyMsgImage'");
    target.mMyMsgImage = (ImageView) finder.castView(view, R.id.my_msg_image, "field 'mMyMsgImage'");
    view = (View) finder.findRequiredView(source, R.id.my_avatar_drawee, "field 'mMyAvatarDrawee'");
    target.mMyAvatarDrawee = (SimpleDraweeView) finder.castView(view, R.id.my_avatar_drawee, "field 'mMyAvatarDrawee'");
    view = (View) finder.findRequiredView(source, R.id.my_edit_text, "field 'mMyEditText'");
    target.mMyEditText = (TextView) finder.castView(view, R.id.my_edit_text, "field 'mMyEditText'");
    view = (View) finder.findRequiredView(source, R.id.my_nick_text, "field 'mMyNickText'");
    target.mMyNickText = (TextView) finder.castView(view, R.id.my_nick_text, "field 'mMyNickText'");
    view = (View) finder.findRequiredView(source, R.id.my_gender_image, "field 'mMyGenderImage'");
    target.mMyGenderImage = (ImageView) finder.castView(view, R.id.my_gender_image, "field 'mMyGenderImage'");
    view = (View) finder.findRequiredView(source, R.id.my_place_text, "field 'mMyPlaceText'");
    target.mMyPlaceText = (TextView) finder.castView(view, R.id.my_place_text, "field 'mMyPlaceText'");
    view = (View) finder.findRequiredView(source, R.id.my_sign_left_image, "field 'mMySignLeftImage'");
    target.mMySignLeftImage = (ImageView) finder.castView(view, R.id.my_sign_left_image, "field 'mMySignLeftImage'");
    view = (View) finder.findRequiredView(source, R.id.my_sign_text, "field 'mMySignText'");
    target.mMySignText = (TextView) finder.castView(view, R.id.my_sign_text, "field 'mMySignText'");
    view = (View) finder.findRequiredView(source, R.id.my_sign_right_image, "field 'mMySignRightImage'");
    target.mMySignRightImage = (ImageView) finder.castView(view, R.id.my_sign_right_image, "field 'mMySignRightImage'");
    view = (View) finder.findRequiredView(source, R.id.my_sign_layout, "field 'mMySignLayout'");
    target.mMySignLayout = (LinearLayout) finder.castView(view, R.id.my_sign_layout, "field 'mMySignLayout'");
    view = (View) finder.findRequiredView(source, R.id.my_divider_image, "field 'mMyDividerImage'");
    target.mMyDividerImage = (ImageView) finder.castView(view, R.id.my_divider_image, "field 'mMyDividerImage'");
    view = (View) finder.findRequiredView(source, R.id.my_focus_text, "field 'mMyFocusText'");
    target.mMyFocusText = (TextView) finder.castView(view, R.id.my_focus_text, "field 'mMyFocusText'");
    view = (View) finder.findRequiredView(source, R.id.my_fans_text, "field 'mMyFansText'");
    target.mMyFansText = (TextView) finder.castView(view, R.id.my_fans_text, "field 'mMyFansText'");
    view = (View) finder.findRequiredView(source, R.id.my_focus_fans_layout, "field 'mMyFocusFansLayout'");
    target.mMyFocusFansLayout = (LinearLayout) finder.castView(view, R.id.my_focus_fans_layout, "field 'mMyFocusFansLayout'");
    view = (View) finder.findRequiredView(source, R.id.rl_ebook, "field 'rlEBook'");
    target.rlEBook = (RelativeLayout) finder.castView(view, R.id.rl_ebook, "field 'rlEBook'");
    view = (View) finder.findRequiredView(source, R.id.rl_invite_friend, "field 'rlInviteFriend'");
    target.rlInviteFriend = (RelativeLayout) finder.castView(view, R.id.rl_invite_friend, "field 'rlInviteFriend'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_posted, "field 'rlMyPosted'");
    target.rlMyPosted = (RelativeLayout) finder.castView(view, R.id.rl_my_posted, "field 'rlMyPosted'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_liked, "field 'rlMyLiked'");
    target.rlMyLiked = (RelativeLayout) finder.castView(view, R.id.rl_my_liked, "field 'rlMyLiked'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_collection, "field 'rlMyCollection'");
    target.rlMyCollection = (RelativeLayout) finder.castView(view, R.id.rl_my_collection, "field 'rlMyCollection'");
    // The id rl_my_order feeds mMyOrderLayout. Id and field names do not follow each other, so
    // match them by this line, not by name.
    view = (View) finder.findRequiredView(source, R.id.rl_my_order, "field 'mMyOrderLayout'");
    target.mMyOrderLayout = (RelativeLayout) finder.castView(view, R.id.rl_my_order, "field 'mMyOrderLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_remaning_days, "field 'tvVipRemaningDays'");
    target.tvVipRemaningDays = (TextView) finder.castView(view, R.id.tv_vip_remaning_days, "field 'tvVipRemaningDays'");
    view = (View) finder.findRequiredView(source, R.id.tv_welfare_point_left, "field 'tvWelfarePointLeft'");
    target.tvWelfarePointLeft = (TextView) finder.castView(view, R.id.tv_welfare_point_left, "field 'tvWelfarePointLeft'");
    view = (View) finder.findRequiredView(source, R.id.rl_vip, "field 'rlVip'");
    target.rlVip = (RelativeLayout) finder.castView(view, R.id.rl_vip, "field 'rlVip'");
    view = (View) finder.findRequiredView(source, R.id.rl_point, "field 'rlPoint'");
    target.rlPoint = (RelativeLayout) finder.castView(view, R.id.rl_point, "field 'rlPoint'");
  }

  /**
   * Nulls each field bound above, called from MeFragment.onDestroyView. A field added to bind
   * needs its null assignment here too, or it keeps referring to a destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mMySettingImage = null;
    target.mMyMsgImage = null;
    target.mMyAvatarDrawee = null;
    target.mMyEditText = null;
    target.mMyNickText = null;
    target.mMyGenderImage = null;
    target.mMyPlaceText = null;
    target.mMySignLeftImage = null;
    target.mMySignText = null;
    target.mMySignRightImage = null;
    target.mMySignLayout = null;
    target.mMyDividerImage = null;
    target.mMyFocusText = null;
    target.mMyFansText = null;
    target.mMyFocusFansLayout = null;
    target.rlEBook = null;
    target.rlInviteFriend = null;
    target.rlMyPosted = null;
    target.rlMyLiked = null;
    target.rlMyCollection = null;
    target.mMyOrderLayout = null;
    target.tvVipRemaningDays = null;
    target.tvWelfarePointLeft = null;
    target.rlVip = null;
    target.rlPoint = null;
  }
}
