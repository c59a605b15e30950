/*
 * Connects InfoTestActivity's annotated view fields to the views of an inflated layout, and later
 * lets go of them, on ButterKnife's behalf. For each field, bind looks up the view by resource id
 * in the source through the Finder, casts it to the field's declared type and assigns it. unbind
 * sets the same fields back to null. ButterKnife.bind must run before the activity touches any of
 * these fields, and ButterKnife.unbind once it is done with them.
 */
package love.cosmo.android.info;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The bound T is InfoTestActivity or a subclass, and this class is in the same package, so it can
 * assign the activity's package-private fields directly.
 */
public class InfoTestActivity$$ViewBinder<T extends InfoTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if source has no view with that id, so a layout missing any of
   * these ids fails here instead of leaving a null field. The quoted string only names the field
   * in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_back, "field 'mSignBack'");
    // castView turns the found View into the field's type, so a layout view of the wrong class
    // fails at this point. For example, a plain TextView under the id that mMyEditNickText expects
    // as an EditText.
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
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
  }

  /**
   * Clears every field that bind assigned, so the activity holds no view references after
   * unbinding. Listeners already set on those views are left as they are.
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
  }
}
