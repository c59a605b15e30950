/*
 * Copies the fragment's views into its fields and clears them again. bind looks up each of
 * seventeen layout ids in the given source, casting to the field's type where that type is
 * narrower than View, and unbind nulls the same seventeen fields. bind must run after the layout
 * is inflated, and the fragment must not touch the fields after unbind.
 */
package love.cosmo.android.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

// Generated code from Butter Knife. Do not modify!
public class MyFragment$$ViewBinder<T extends love.cosmo.android.mine.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root handed to ButterKnife.bind, and the finder does the lookups in it.
   * Every lookup is required, so a layout lacking any of these ids stops binding with an error
   * naming the field from the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields declared as plain View take the found view directly. Typed fields, such as the next
    // one, go through castView, which reports the id and field if the view is of another class.
    view = finder.findRequiredView(source, R.id.my_setting_image, "field 'mSettingView'");
    target.mSettingView = view;
    view = finder.findRequiredView(source, R.id.my_msg_image, "field 'mMsgView'");
    target.mMsgView = finder.castView(view, R.id.my_msg_image, "field 'mMsgView'");
    view = finder.findRequiredView(source, R.id.my_avatar_drawee, "field 'mAvatarDrawee'");
    target.mAvatarDrawee = finder.castView(view, R.id.my_avatar_drawee, "field 'mAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.my_edit_text, "field 'mEditView'");
    target.mEditView = view;
    view = finder.findRequiredView(source, R.id.my_nick_text, "field 'mNickText'");
    target.mNickText = finder.castView(view, R.id.my_nick_text, "field 'mNickText'");
    view = finder.findRequiredView(source, R.id.my_gender_image, "field 'mGenderImage'");
    target.mGenderImage = finder.castView(view, R.id.my_gender_image, "field 'mGenderImage'");
    view = finder.findRequiredView(source, R.id.my_place_text, "field 'mPlaceText'");
    target.mPlaceText = finder.castView(view, R.id.my_place_text, "field 'mPlaceText'");
    view = finder.findRequiredView(source, R.id.my_sign_text, "field 'mSignText'");
    target.mSignText = finder.castView(view, R.id.my_sign_text, "field 'mSignText'");
    view = finder.findRequiredView(source, R.id.my_sign_left_image, "field 'mSignLeftView'");
    target.mSignLeftView = view;
    view = finder.findRequiredView(source, R.id.my_sign_right_image, "field 'mSignRightView'");
    target.mSignRightView = view;
    view = finder.findRequiredView(source, R.id.my_focus_fans_layout, "field 'mFocusFansView'");
    target.mFocusFansView = view;
    view = finder.findRequiredView(source, R.id.my_focus_text, "field 'mFocusText'");
    target.mFocusText = finder.castView(view, R.id.my_focus_text, "field 'mFocusText'");
    view = finder.findRequiredView(source, R.id.my_fans_text, "field 'mFansText'");
    target.mFansText = finder.castView(view, R.id.my_fans_text, "field 'mFansText'");
    view = finder.findRequiredView(source, R.id.my_collection_layout, "field 'mCollectionView'");
    target.mCollectionView = view;
    view = finder.findRequiredView(source, R.id.my_show_layout, "field 'mShowView'");
    target.mShowView = view;
    view = finder.findRequiredView(source, R.id.my_aimi_layout, "field 'mAimiView'");
    target.mAimiView = view;
    view = finder.findRequiredView(source, R.id.my_order_layout, "field 'mOrderView'");
    target.mOrderView = view;
  }

  /**
   * Drops every reference set by bind so the fragment no longer holds the view tree. The fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mSettingView = null;
    target.mMsgView = null;
    target.mAvatarDrawee = null;
    target.mEditView = null;
    target.mNickText = null;
    target.mGenderImage = null;
    target.mPlaceText = null;
    target.mSignText = null;
    target.mSignLeftView = null;
    target.mSignRightView = null;
    target.mFocusFansView = null;
    target.mFocusText = null;
    target.mFansText = null;
    target.mCollectionView = null;
    target.mShowView = null;
    target.mAimiView = null;
    target.mOrderView = null;
  }
}
