package love.cosmo.android.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyNewFragment$$ViewBinder<T extends love.cosmo.android.mine.MyNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView casts to the declared field type, so a view of another type under the same id fails
    // here at bind time, not later.
    target.mMySettingImage = finder.castView((View) finder.findRequiredView(source, R.id.my_setting_image, "field 'mMySettingImage'"), R.id.my_setting_image, "field 'mMySettingImage'");
    target.mMyMsgImage = finder.castView((View) finder.findRequiredView(source, R.id.my_msg_image, "field 'mMyMsgImage'"), R.id.my_msg_image, "field 'mMyMsgImage'");
    target.mMyAvatarDrawee = finder.castView((View) finder.findRequiredView(source, R.id.my_avatar_drawee, "field 'mMyAvatarDrawee'"), R.id.my_avatar_drawee, "field 'mMyAvatarDrawee'");
    target.mMyEditText = finder.castView((View) finder.findRequiredView(source, R.id.my_edit_text, "field 'mMyEditText'"), R.id.my_edit_text, "field 'mMyEditText'");
    target.mMyNickText = finder.castView((View) finder.findRequiredView(source, R.id.my_nick_text, "field 'mMyNickText'"), R.id.my_nick_text, "field 'mMyNickText'");
    target.mMyGenderImage = finder.castView((View) finder.findRequiredView(source, R.id.my_gender_image, "field 'mMyGenderImage'"), R.id.my_gender_image, "field 'mMyGenderImage'");
    target.mMyPlaceText = finder.castView((View) finder.findRequiredView(source, R.id.my_place_text, "field 'mMyPlaceText'"), R.id.my_place_text, "field 'mMyPlaceText'");
    target.mMySignLeftImage = finder.castView((View) finder.findRequiredView(source, R.id.my_sign_left_image, "field 'mMySignLeftImage'"), R.id.my_sign_left_image, "field 'mMySignLeftImage'");
    target.mMySignText = finder.castView((View) finder.findRequiredView(source, R.id.my_sign_text, "field 'mMySignText'"), R.id.my_sign_text, "field 'mMySignText'");
    target.mMySignRightImage = finder.castView((View) finder.findRequiredView(source, R.id.my_sign_right_image, "field 'mMySignRightImage'"), R.id.my_sign_right_image, "field 'mMySignRightImage'");
    target.mMySignLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_sign_layout, "field 'mMySignLayout'"), R.id.my_sign_layout, "field 'mMySignLayout'");
    target.mMyDividerImage = finder.castView((View) finder.findRequiredView(source, R.id.my_divider_image, "field 'mMyDividerImage'"), R.id.my_divider_image, "field 'mMyDividerImage'");
    target.mMyFocusText = finder.castView((View) finder.findRequiredView(source, R.id.my_focus_text, "field 'mMyFocusText'"), R.id.my_focus_text, "field 'mMyFocusText'");
    target.mMyFansText = finder.castView((View) finder.findRequiredView(source, R.id.my_fans_text, "field 'mMyFansText'"), R.id.my_fans_text, "field 'mMyFansText'");
    target.mMyFocusFansLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_focus_fans_layout, "field 'mMyFocusFansLayout'"), R.id.my_focus_fans_layout, "field 'mMyFocusFansLayout'");
    target.mMyCartLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_cart_layout, "field 'mMyCartLayout'"), R.id.my_cart_layout, "field 'mMyCartLayout'");
    target.mMyOrderLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_order_layout, "field 'mMyOrderLayout'"), R.id.my_order_layout, "field 'mMyOrderLayout'");
    target.mMyCollectionLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_collection_layout, "field 'mMyCollectionLayout'"), R.id.my_collection_layout, "field 'mMyCollectionLayout'");
    target.mMyShowLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_show_layout, "field 'mMyShowLayout'"), R.id.my_show_layout, "field 'mMyShowLayout'");
    target.mMyBookLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_book_layout, "field 'mMyBookLayout'"), R.id.my_book_layout, "field 'mMyBookLayout'");
    target.mMyLocationLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_location_layout, "field 'mMyLocationLayout'"), R.id.my_location_layout, "field 'mMyLocationLayout'");
    target.mMyAimiLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_aimi_layout, "field 'mMyAimiLayout'"), R.id.my_aimi_layout, "field 'mMyAimiLayout'");
    target.mMyGiftLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_gift_layout, "field 'mMyGiftLayout'"), R.id.my_gift_layout, "field 'mMyGiftLayout'");
    target.mMyPowerLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_power_layout, "field 'mMyPowerLayout'"), R.id.my_power_layout, "field 'mMyPowerLayout'");
  }

  @Override
  public void unbind(T target) {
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
    target.mMyCartLayout = null;
    target.mMyOrderLayout = null;
    target.mMyCollectionLayout = null;
    target.mMyShowLayout = null;
    target.mMyBookLayout = null;
    target.mMyLocationLayout = null;
    target.mMyAimiLayout = null;
    target.mMyGiftLayout = null;
    target.mMyPowerLayout = null;
  }
}
