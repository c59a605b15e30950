/*
 * Fills the seven view fields of EverydayMateReportActivity and clears them again. bind finds each
 * view by id in the source, fails if any id is missing and casts it to the field's type.
 * mHoroscopeBuyBtn is a LinearLayout, which the activity uses as a clickable buy button. unbind
 * sets all seven fields back to null.
 */
package love.cosmo.android.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class EverydayMateReportActivity$$ViewBinder<T extends EverydayMateReportActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The finder decides how ids are looked up in source. The quoted text names the field that a
   * missing or mistyped view would affect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image_1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.start_text, "field 'mStartText'");
    target.mStartText = finder.castView(view, R.id.start_text, "field 'mStartText'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.horoscope_buy_btn, "field 'mHoroscopeBuyBtn'");
    target.mHoroscopeBuyBtn = finder.castView(view, R.id.horoscope_buy_btn, "field 'mHoroscopeBuyBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'mPriceText'");
    target.mPriceText = finder.castView(view, R.id.price_text, "field 'mPriceText'");
    view = finder.findRequiredView(source, R.id.banner_activity_back, "field 'mBannerActivityBack'");
    target.mBannerActivityBack = finder.castView(view, R.id.banner_activity_back, "field 'mBannerActivityBack'");
  }

  /**
   * Clears exactly the seven fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mImage1 = null;
    target.mStartText = null;
    target.mText1 = null;
    target.mHoroscopeBuyBtn = null;
    target.mTitle = null;
    target.mPriceText = null;
    target.mBannerActivityBack = null;
  }
}
