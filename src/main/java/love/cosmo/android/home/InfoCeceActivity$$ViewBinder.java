/*
 * Binds the fifteen views of an InfoCeceActivity layout to that activity's fields, and later
 * clears them. bind looks up each id in the source through the Finder, casts the view to the
 * field's declared type and assigns it. unbind sets the same fields back to null. bind has to run
 * before the activity uses any of these fields, and unbind should run on teardown so the activity
 * stops holding its views.
 */
package love.cosmo.android.home;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The type bound T extends InfoCeceActivity lets this binder also serve subclasses, but it only
 * fills fields declared on InfoCeceActivity, which must stay visible within this package.
 */
public class InfoCeceActivity$$ViewBinder<T extends InfoCeceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is needed only between its find
        // and its cast.
        View view;
        // findRequiredView fails for a missing id instead of returning null, and the quoted field
        // description appears in that failure message, so a layout without one of these ids stops
        // binding right there.
        view = finder.findRequiredView(source, R.id.sign_back, "field 'mSignBack'");
        // castView converts the found view to the type of the target field and fails, with the
        // same description, when the view in the layout has an incompatible type.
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
        // The confirm view is bound last, after every input and layout view it works with in the
        // activity.
        view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
        target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields that bind assigned; a field added to bind but left out
        // here keeps a reference to its view after unbinding.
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
