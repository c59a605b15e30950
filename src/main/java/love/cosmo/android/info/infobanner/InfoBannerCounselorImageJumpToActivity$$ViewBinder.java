/*
 * This ButterKnife view binder copies sixteen views from the counselor booking layout into the
 * activity's fields, then clears them again. bind looks up each id on the source through the
 * Finder. Where a field's declared type is narrower than View, bind casts the view to that type.
 * unbind sets the same sixteen fields back to null, so the activity stops referring to those
 * views.
 */
package love.cosmo.android.info.infobanner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * T is bounded by the activity, so the binder also accepts its subclasses. It writes the fields
 * directly, which works only because they are not private and the binder sits in the same package.
 */
public class InfoBannerCounselorImageJumpToActivity$$ViewBinder<T extends InfoBannerCounselorImageJumpToActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // ids stops binding at that point. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.counselor_banner_image, "field 'counselorBannerImage'");
    // castView casts the found view to the field's type, ImageView here. A view of another type at
    // this id makes the cast fail, and the failure carries the same field label.
    target.counselorBannerImage = finder.castView(view, R.id.counselor_banner_image, "field 'counselorBannerImage'");
    view = finder.findRequiredView(source, R.id.counselor_location, "field 'counselorLocation'");
    // Container views are declared as plain View, so they are stored without a cast. The same
    // holds for photo, trip, plan and bung below.
    target.counselorLocation = view;
    view = finder.findRequiredView(source, R.id.counselor_location_image, "field 'counselorLocationImage'");
    target.counselorLocationImage = finder.castView(view, R.id.counselor_location_image, "field 'counselorLocationImage'");
    view = finder.findRequiredView(source, R.id.counselor_location_text, "field 'counselorLocationText'");
    target.counselorLocationText = finder.castView(view, R.id.counselor_location_text, "field 'counselorLocationText'");
    view = finder.findRequiredView(source, R.id.counselor_photo, "field 'counselorPhoto'");
    target.counselorPhoto = view;
    view = finder.findRequiredView(source, R.id.counselor_photo_image, "field 'counselorPhotoImage'");
    target.counselorPhotoImage = finder.castView(view, R.id.counselor_photo_image, "field 'counselorPhotoImage'");
    view = finder.findRequiredView(source, R.id.counselor_photo_text, "field 'counselorPhotoText'");
    target.counselorPhotoText = finder.castView(view, R.id.counselor_photo_text, "field 'counselorPhotoText'");
    view = finder.findRequiredView(source, R.id.counselor_trip, "field 'counselorTrip'");
    target.counselorTrip = view;
    view = finder.findRequiredView(source, R.id.counselor_trip_image, "field 'counselorTripImage'");
    target.counselorTripImage = finder.castView(view, R.id.counselor_trip_image, "field 'counselorTripImage'");
    view = finder.findRequiredView(source, R.id.counselor_trip_text, "field 'counselorTripText'");
    target.counselorTripText = finder.castView(view, R.id.counselor_trip_text, "field 'counselorTripText'");
    view = finder.findRequiredView(source, R.id.counselor_plan, "field 'counselorPlan'");
    target.counselorPlan = view;
    view = finder.findRequiredView(source, R.id.counselor_plan_image, "field 'counselorPlanImage'");
    target.counselorPlanImage = finder.castView(view, R.id.counselor_plan_image, "field 'counselorPlanImage'");
    view = finder.findRequiredView(source, R.id.counselor_plan_text, "field 'counselorPlanText'");
    target.counselorPlanText = finder.castView(view, R.id.counselor_plan_text, "field 'counselorPlanText'");
    view = finder.findRequiredView(source, R.id.counselor_edit, "field 'counselorEdit'");
    // counselorEdit is an EditText, so this id must name an EditText or one of its subclasses.
    target.counselorEdit = finder.castView(view, R.id.counselor_edit, "field 'counselorEdit'");
    view = finder.findRequiredView(source, R.id.counselor_bung, "field 'counselorBung'");
    target.counselorBung = view;
    view = finder.findRequiredView(source, R.id.counselor_back, "field 'counselorBack'");
    target.counselorBack = finder.castView(view, R.id.counselor_back, "field 'counselorBack'");
  }

  /**
   * Nulls each field that bind set, in the same order. After this the activity's view fields
   * cannot be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.counselorBannerImage = null;
    target.counselorLocation = null;
    target.counselorLocationImage = null;
    target.counselorLocationText = null;
    target.counselorPhoto = null;
    target.counselorPhotoImage = null;
    target.counselorPhotoText = null;
    target.counselorTrip = null;
    target.counselorTripImage = null;
    target.counselorTripText = null;
    target.counselorPlan = null;
    target.counselorPlanImage = null;
    target.counselorPlanText = null;
    target.counselorEdit = null;
    target.counselorBung = null;
    target.counselorBack = null;
  }
}
