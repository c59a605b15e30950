/*
 * Binds the thirteen views of the profile editing screen into the fields of MyEditActivity and
 * clears them on unbind. Six of them are the tappable row layouts for avatar, nickname, gender,
 * birthday, place and signature, kept as plain Views so that any view type can serve as the click
 * target. The rest are the views each row displays: two image views for the avatar, and one
 * TextView for each of the other five rows.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import love.cosmo.android.R;

public class MyEditActivity$$ViewBinder<T extends love.cosmo.android.mine.login.MyEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {  View view;
    // Every lookup fails with the quoted field description if its id is missing from source. Each
    // row layout is only looked up, never cast.
    view = finder.findRequiredView(source,  R.id.my_edit_avatar_layout, "field 'mAvatarView'");
    target.mAvatarView = view;
    // The avatar row binds both a SimpleDraweeView and a CircleImageView, and both casts must
    // succeed for binding to complete.
    view = finder.findRequiredView(source,  R.id.my_edit_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = (SimpleDraweeView) finder.castView(view,  R.id.my_edit_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source,  R.id.my_edit_avatar_circle_image, "field 'mCircleImage'");
    target.mCircleImage = (CircleImageView) finder.castView(view,  R.id.my_edit_avatar_circle_image, "field 'mCircleImage'");
    view = finder.findRequiredView(source,  R.id.my_edit_nick_layout, "field 'mNickView'");
    target.mNickView = view;
    view = finder.findRequiredView(source,  R.id.my_edit_nick_text, "field 'mNickText'");
    target.mNickText = (TextView) finder.castView(view,  R.id.my_edit_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source,  R.id.my_edit_gender_layout, "field 'mGenderView'");
    target.mGenderView = view;
    view = finder.findRequiredView(source,  R.id.my_edit_gender_text, "field 'mGenderText'");
    target.mGenderText = (TextView) finder.castView(view,  R.id.my_edit_gender_text, "field 'mGenderText'");
    view = finder.findRequiredView(source,  R.id.my_edit_birthday_layout, "field 'mBirthdayView'");
    target.mBirthdayView = view;
    view = finder.findRequiredView(source,  R.id.my_edit_birthday_text, "field 'mBirthdayText'");
    target.mBirthdayText = (TextView) finder.castView(view,  R.id.my_edit_birthday_text, "field 'mBirthdayText'");
    view = finder.findRequiredView(source,  R.id.my_edit_place_layout, "field 'mPlaceView'");
    target.mPlaceView = view;
    view = finder.findRequiredView(source,  R.id.my_edit_place_text, "field 'mPlaceText'");
    target.mPlaceText = (TextView) finder.castView(view,  R.id.my_edit_place_text, "field 'mPlaceText'");
    view = finder.findRequiredView(source,  R.id.my_edit_signature_layout, "field 'mSignatureView'");
    target.mSignatureView = view;
    view = finder.findRequiredView(source,  R.id.my_edit_signature_text, "field 'mSignatureText'");
    target.mSignatureText = (TextView) finder.castView(view,  R.id.my_edit_signature_text, "field 'mSignatureText'");
  }

  /**
   * Nulls all thirteen fields, so no view is referenced from the activity after unbinding.
   */
  @Override public void unbind(T target) {  target.mAvatarView = null;
    target.mAvatarDrawee = null;
    target.mCircleImage = null;
    target.mNickView = null;
    target.mNickText = null;
    target.mGenderView = null;
    target.mGenderText = null;
    target.mBirthdayView = null;
    target.mBirthdayText = null;
    target.mPlaceView = null;
    target.mPlaceText = null;
    target.mSignatureView = null;
    target.mSignatureText = null;
  }
 }
