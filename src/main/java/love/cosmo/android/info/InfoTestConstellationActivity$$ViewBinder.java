/*
 * Connects each view field of InfoTestConstellationActivity to its layout view by id, and clears
 * those fields again. bind looks up every id in source through the ButterKnife Finder, casts the
 * view to the field's declared type and stores it on target. unbind sets the same seventeen fields
 * back to null. bind must run after the layout is inflated, and unbind once the activity no longer
 * touches its views.
 */
package love.cosmo.android.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The type bound on T lets one binder serve InfoTestConstellationActivity and any subclass of it.
 * Because the binder assigns the fields directly, they must be at least package-visible.
 */
public class InfoTestConstellationActivity$$ViewBinder<T extends InfoTestConstellationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, which is the activity itself when the binding
   * is started with ButterKnife.bind(this). Every lookup is required: if an id is missing from the
   * inflated layout, findRequiredView throws. The quoted field name in the message tells which
   * binding failed, and no field after it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mSignBack is the only ImageView here. castView checks the view against the field's type and
    // throws with the same description on a mismatch.
    view = finder.findRequiredView(source, R.id.sign_back, "field 'mSignBack'");
    target.mSignBack = finder.castView(view, R.id.sign_back, "field 'mSignBack'");
    view = finder.findRequiredView(source, R.id.all_score, "field 'mAllScore'");
    target.mAllScore = finder.castView(view, R.id.all_score, "field 'mAllScore'");
    view = finder.findRequiredView(source, R.id.all_score_num, "field 'mAllScoreNum'");
    target.mAllScoreNum = finder.castView(view, R.id.all_score_num, "field 'mAllScoreNum'");
    view = finder.findRequiredView(source, R.id.health, "field 'mHealth'");
    target.mHealth = finder.castView(view, R.id.health, "field 'mHealth'");
    view = finder.findRequiredView(source, R.id.health_num, "field 'mHealthNum'");
    target.mHealthNum = finder.castView(view, R.id.health_num, "field 'mHealthNum'");
    view = finder.findRequiredView(source, R.id.luck, "field 'mLuck'");
    target.mLuck = finder.castView(view, R.id.luck, "field 'mLuck'");
    view = finder.findRequiredView(source, R.id.luck_num, "field 'mLuckNum'");
    target.mLuckNum = finder.castView(view, R.id.luck_num, "field 'mLuckNum'");
    view = finder.findRequiredView(source, R.id.peach, "field 'mPeach'");
    target.mPeach = finder.castView(view, R.id.peach, "field 'mPeach'");
    view = finder.findRequiredView(source, R.id.peach_num, "field 'mPeachNum'");
    target.mPeachNum = finder.castView(view, R.id.peach_num, "field 'mPeachNum'");
    view = finder.findRequiredView(source, R.id.lucky_color_text, "field 'mLuckyColorText'");
    target.mLuckyColorText = finder.castView(view, R.id.lucky_color_text, "field 'mLuckyColorText'");
    view = finder.findRequiredView(source, R.id.lucky_color, "field 'mLuckyColor'");
    target.mLuckyColor = finder.castView(view, R.id.lucky_color, "field 'mLuckyColor'");
    view = finder.findRequiredView(source, R.id.people, "field 'mPeople'");
    target.mPeople = finder.castView(view, R.id.people, "field 'mPeople'");
    view = finder.findRequiredView(source, R.id.people_num, "field 'mPeopleNum'");
    target.mPeopleNum = finder.castView(view, R.id.people_num, "field 'mPeopleNum'");
    view = finder.findRequiredView(source, R.id.lucky_location, "field 'mLuckyLocation'");
    target.mLuckyLocation = finder.castView(view, R.id.lucky_location, "field 'mLuckyLocation'");
    // lucky_location_ and mLuckyLocation_ differ from the pair above only by the trailing
    // underscore, so a change meant for one pair must not be applied to the other.
    view = finder.findRequiredView(source, R.id.lucky_location_, "field 'mLuckyLocation_'");
    target.mLuckyLocation_ = finder.castView(view, R.id.lucky_location_, "field 'mLuckyLocation_'");
    view = finder.findRequiredView(source, R.id.today_luck_text, "field 'mTodayLuckText'");
    target.mTodayLuckText = finder.castView(view, R.id.today_luck_text, "field 'mTodayLuckText'");
    view = finder.findRequiredView(source, R.id.tomorrow_luck_text, "field 'mTomorrowLuckText'");
    target.mTomorrowLuckText = finder.castView(view, R.id.tomorrow_luck_text, "field 'mTomorrowLuckText'");
  }

  /**
   * Clearing every reference means the target no longer holds its views. The fields stay null
   * afterwards, so nothing may read them after this call.
   */
  @Override public void unbind(T target) {
    target.mSignBack = null;
    target.mAllScore = null;
    target.mAllScoreNum = null;
    target.mHealth = null;
    target.mHealthNum = null;
    target.mLuck = null;
    target.mLuckNum = null;
    target.mPeach = null;
    target.mPeachNum = null;
    target.mLuckyColorText = null;
    target.mLuckyColor = null;
    target.mPeople = null;
    target.mPeopleNum = null;
    target.mLuckyLocation = null;
    target.mLuckyLocation_ = null;
    target.mTodayLuckText = null;
    target.mTomorrowLuckText = null;
  }
}
