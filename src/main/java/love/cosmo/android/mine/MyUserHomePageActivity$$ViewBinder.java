/*
 * Connects MyUserHomePageActivity's view fields to views in its inflated layout by resource id,
 * and clears them again. bind looks up each required view in source, casts it where the field's
 * type is narrower than View, and assigns it to target. unbind sets the same fourteen fields to
 * null, so whenever a field or id is added, both methods must be kept in step.
 */
package love.cosmo.android.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyUserHomePageActivity$$ViewBinder<T extends MyUserHomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched, here the activity passed to ButterKnife.bind.
   * The finder does each lookup, and the quoted string names the field in any error it reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent from the
    // layout. A renamed or removed id therefore stops bind here rather than leaving a null field
    // to fail later.
    view = finder.findRequiredView(source, R.id.user_home_top_layout, "field 'mTopLayout'");
    // Fields typed as plain View take the lookup result directly, with no cast.
    target.mTopLayout = view;
    view = finder.findRequiredView(source, R.id.user_avatar_drawee, "field 'mAvatarDrawee'");
    // castView converts the found View to the field's declared type, here SimpleDraweeView. A
    // layout element of another type fails at this step.
    target.mAvatarDrawee = finder.castView(view, R.id.user_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.user_v_image, "field 'mVImage'");
    target.mVImage = finder.castView(view, R.id.user_v_image, "field 'mVImage'");
    view = finder.findRequiredView(source, R.id.user_nick_text, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.user_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.user_gender_image, "field 'mGenderImage'");
    target.mGenderImage = finder.castView(view, R.id.user_gender_image, "field 'mGenderImage'");
    view = finder.findRequiredView(source, R.id.user_location_text, "field 'mLocationText'");
    target.mLocationText = finder.castView(view, R.id.user_location_text, "field 'mLocationText'");
    view = finder.findRequiredView(source, R.id.user_signature_text, "field 'mSignatureText'");
    target.mSignatureText = finder.castView(view, R.id.user_signature_text, "field 'mSignatureText'");
    view = finder.findRequiredView(source, R.id.user_focus_layout, "field 'mFocusView'");
    target.mFocusView = view;
    view = finder.findRequiredView(source, R.id.user_focus_image, "field 'mFocusImage'");
    target.mFocusImage = finder.castView(view, R.id.user_focus_image, "field 'mFocusImage'");
    view = finder.findRequiredView(source, R.id.user_focus_text, "field 'mFocusText'");
    target.mFocusText = finder.castView(view, R.id.user_focus_text, "field 'mFocusText'");
    view = finder.findRequiredView(source, R.id.user_chat_layout, "field 'mChatView'");
    target.mChatView = view;
    view = finder.findRequiredView(source, R.id.user_home_header_layout, "field 'mHeaderView'");
    target.mHeaderView = view;
    view = finder.findRequiredView(source, R.id.user_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.user_more_image, "field 'mMoreView'");
    target.mMoreView = view;
  }

  /**
   * Nulls every field that bind set, so the target no longer refers to the views after unbinding.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTopLayout = null;
    target.mAvatarDrawee = null;
    target.mVImage = null;
    target.mNickText = null;
    target.mGenderImage = null;
    target.mLocationText = null;
    target.mSignatureText = null;
    target.mFocusView = null;
    target.mFocusImage = null;
    target.mFocusText = null;
    target.mChatView = null;
    target.mHeaderView = null;
    target.mLeftView = null;
    target.mMoreView = null;
  }
}
