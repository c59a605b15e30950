/*
 * Finds each view the info form needs in the source by resource id and stores it, cast to the type
 * of the matching field, in the InfoTestActivity target; unbind later sets those same fields to
 * null. bind must run before the activity touches any of these fields, and onCreate calls
 * ButterKnife.bind before it reads the bundle or attaches listeners. Each lookup carries a field
 * description, so a missing view can be reported by the name of its field.
 */
package love.cosmo.android.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

/**
 * The bound T lets one binder serve InfoTestActivity or any subclass, since it writes only fields
 * that InfoTestActivity declares.
 */
public class InfoTestActivity$$ViewBinder<T extends InfoTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view by id and then casts it to the field's declared type, in the
   * order the fields are declared. Because every lookup is required, an absent id stops binding at
   * that field, and the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch space for every lookup.
    View view;
    // The quoted text names the field only for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.sign_back, "field 'mSignBack'");
    target.mSignBack = finder.castView(view, R.id.sign_back, "field 'mSignBack'");
    view = finder.findRequiredView(source, R.id.my_edit_nick_text, "field 'mMyEditNickText'");
    target.mMyEditNickText = finder.castView(view, R.id.my_edit_nick_text, "field 'mMyEditNickText'");
    view = finder.findRequiredView(source, R.id.my_edit_nick_layout, "field 'mMyEditNickLayout'");
    target.mMyEditNickLayout = finder.castView(view, R.id.my_edit_nick_layout, "field 'mMyEditNickLayout'");
    view = finder.findRequiredView(source, R.id.my_edit_gender_text_women, "field 'mMyEditGenderTextWomen'");
    target.mMyEditGenderTextWomen = finder.castView(view, R.id.my_edit_gender_text_women, "field 'mMyEditGenderTextWomen'");
    view = finder.findRequiredView(source, R.id.my_edit_gender_text_men, "field 'mMyEditGenderTextMen'");
    target.mMyEditGenderTextMen = finder.castView(view, R.id.my_edit_gender_text_men, "field 'mMyEditGenderTextMen'");
    view = finder.findRequiredView(source, R.id.my_edit_gender_layout, "field 'mMyEditGenderLayout'");
    target.mMyEditGenderLayout = finder.castView(view, R.id.my_edit_gender_layout, "field 'mMyEditGenderLayout'");
    view = finder.findRequiredView(source, R.id.my_edit_birthday_text, "field 'mMyEditBirthdayText'");
    target.mMyEditBirthdayText = finder.castView(view, R.id.my_edit_birthday_text, "field 'mMyEditBirthdayText'");
    view = finder.findRequiredView(source, R.id.my_edit_birthday_layout, "field 'mMyEditBirthdayLayout'");
    target.mMyEditBirthdayLayout = finder.castView(view, R.id.my_edit_birthday_layout, "field 'mMyEditBirthdayLayout'");
    view = finder.findRequiredView(source, R.id.my_edit_birthday_time_text, "field 'mMyEditBirthdayTimeText'");
    target.mMyEditBirthdayTimeText = finder.castView(view, R.id.my_edit_birthday_time_text, "field 'mMyEditBirthdayTimeText'");
    view = finder.findRequiredView(source, R.id.my_edit_birthday_time_layout, "field 'mMyEditBirthdayTimeLayout'");
    target.mMyEditBirthdayTimeLayout = finder.castView(view, R.id.my_edit_birthday_time_layout, "field 'mMyEditBirthdayTimeLayout'");
    view = finder.findRequiredView(source, R.id.my_edit_place_text, "field 'mMyEditPlaceText'");
    target.mMyEditPlaceText = finder.castView(view, R.id.my_edit_place_text, "field 'mMyEditPlaceText'");
    view = finder.findRequiredView(source, R.id.my_edit_place_layout, "field 'mMyEditPlaceLayout'");
    target.mMyEditPlaceLayout = finder.castView(view, R.id.my_edit_place_layout, "field 'mMyEditPlaceLayout'");
    view = finder.findRequiredView(source, R.id.my_edit_location_text, "field 'mMyEditLocationText'");
    target.mMyEditLocationText = finder.castView(view, R.id.my_edit_location_text, "field 'mMyEditLocationText'");
    view = finder.findRequiredView(source, R.id.my_edit_location_layout, "field 'mMyEditLocationLayout'");
    target.mMyEditLocationLayout = finder.castView(view, R.id.my_edit_location_layout, "field 'mMyEditLocationLayout'");
    // castView casts to whatever the target field declares, so mConfirm is bound as the TextView
    // that the activity declares.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    // This is the Fresco SimpleDraweeView that CommonUtils.setWebDraweeImage later loads avatar
    // URLs into.
    view = finder.findRequiredView(source, R.id.my_edit_avatar_drawee, "field 'mMyEditAvatarDrawee'");
    target.mMyEditAvatarDrawee = finder.castView(view, R.id.my_edit_avatar_drawee, "field 'mMyEditAvatarDrawee'");
    view = finder.findRequiredView(source, R.id.my_edit_avatar_layout, "field 'mMyEditAvatarLayout'");
    target.mMyEditAvatarLayout = finder.castView(view, R.id.my_edit_avatar_layout, "field 'mMyEditAvatarLayout'");
  }

  /**
   * Sets all seventeen bound fields to null so the activity no longer holds its views;
   * InfoTestActivity.onDestroy reaches this through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mSignBack = null;
    target.mMyEditNickText = null;
    target.mMyEditNickLayout = null;
    target.mMyEditGenderTextWomen = null;
    target.mMyEditGenderTextMen = null;
    target.mMyEditGenderLayout = null;
    target.mMyEditBirthdayText = null;
    target.mMyEditBirthdayLayout = null;
    target.mMyEditBirthdayTimeText = null;
    target.mMyEditBirthdayTimeLayout = null;
    target.mMyEditPlaceText = null;
    target.mMyEditPlaceLayout = null;
    target.mMyEditLocationText = null;
    target.mMyEditLocationLayout = null;
    target.mConfirm = null;
    target.mMyEditAvatarDrawee = null;
    target.mMyEditAvatarLayout = null;
  }
}
