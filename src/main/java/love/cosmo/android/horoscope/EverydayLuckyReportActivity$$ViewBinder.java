/*
 * Binds the twelve view fields of EverydayLuckyReportActivity to ids in its layout and clears them
 * on unbind. Most fields go through castView to their declared type. The two "back part" fields
 * are plain View fields, so the found view is assigned to them directly. unbind nulls the same
 * twelve fields. The activity's report callback checks mPriceText for null to tell whether the
 * screen is still bound.
 */
package love.cosmo.android.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class EverydayLuckyReportActivity$$ViewBinder<T extends EverydayLuckyReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from the source, quoting the field name.
   * castView fails when the found view does not match the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image_1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.male_percent_text, "field 'mMalePercentText'");
    target.mMalePercentText = finder.castView(view, R.id.male_percent_text, "field 'mMalePercentText'");
    view = finder.findRequiredView(source, R.id.male_percent_back_part, "field 'mMalePercentBackPart'");
    // No cast is needed because the field is typed View, so any view class under this id is
    // accepted.
    target.mMalePercentBackPart = view;
    view = finder.findRequiredView(source, R.id.male_percent_back_all, "field 'mMalePercentBackAll'");
    // The cast must give a RelativeLayout to match the field; the activity reads this container's
    // width to size the male bar.
    target.mMalePercentBackAll = finder.castView(view, R.id.male_percent_back_all, "field 'mMalePercentBackAll'");
    view = finder.findRequiredView(source, R.id.female_percent_text, "field 'mFemalePercentText'");
    target.mFemalePercentText = finder.castView(view, R.id.female_percent_text, "field 'mFemalePercentText'");
    view = finder.findRequiredView(source, R.id.female_percent_back_part, "field 'mFemalePercentBackPart'");
    target.mFemalePercentBackPart = view;
    view = finder.findRequiredView(source, R.id.female_percent_back_all, "field 'mFemalePercentBackAll'");
    // Same rule as the male container: its width sets the female bar's length.
    target.mFemalePercentBackAll = finder.castView(view, R.id.female_percent_back_all, "field 'mFemalePercentBackAll'");
    view = finder.findRequiredView(source, R.id.horoscope_buy_btn, "field 'mHoroscopeBuyBtn'");
    target.mHoroscopeBuyBtn = finder.castView(view, R.id.horoscope_buy_btn, "field 'mHoroscopeBuyBtn'");
    view = finder.findRequiredView(source, R.id.start_text, "field 'mStartText'");
    target.mStartText = finder.castView(view, R.id.start_text, "field 'mStartText'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'mPriceText'");
    target.mPriceText = finder.castView(view, R.id.price_text, "field 'mPriceText'");
    view = finder.findRequiredView(source, R.id.banner_activity_back, "field 'mBannerActivityBack'");
    target.mBannerActivityBack = finder.castView(view, R.id.banner_activity_back, "field 'mBannerActivityBack'");
  }

  /**
   * After this runs, mPriceText is null, and the activity's report callback returns before
   * touching any view.
   */
  @Override public void unbind(T target) {
    target.mImage1 = null;
    target.mMalePercentText = null;
    target.mMalePercentBackPart = null;
    target.mMalePercentBackAll = null;
    target.mFemalePercentText = null;
    target.mFemalePercentBackPart = null;
    target.mFemalePercentBackAll = null;
    target.mHoroscopeBuyBtn = null;
    target.mStartText = null;
    target.mText1 = null;
    target.mPriceText = null;
    target.mBannerActivityBack = null;
  }
}
