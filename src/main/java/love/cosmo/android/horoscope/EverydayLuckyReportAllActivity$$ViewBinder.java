/*
 * Fills the view fields of EverydayLuckyReportAllActivity and clears them again. bind looks up
 * each view by id in the given source through the finder, casts it to the field's type and stores
 * it on the target. unbind sets the same sixteen fields back to null. The activity calls bind in
 * onCreate and unbind in onDestroy, so these fields are usable only between those two calls.
 */
package love.cosmo.android.horoscope;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class EverydayLuckyReportAllActivity$$ViewBinder<T extends EverydayLuckyReportAllActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes binding fail
   * instead of leaving a field null. The quoted text names the field that would be affected. The
   * view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image_1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.start_text, "field 'mStartText'");
    target.mStartText = finder.castView(view, R.id.start_text, "field 'mStartText'");
    view = finder.findRequiredView(source, R.id.male_percent_text, "field 'mMalePercentText'");
    target.mMalePercentText = finder.castView(view, R.id.male_percent_text, "field 'mMalePercentText'");
    view = finder.findRequiredView(source, R.id.male_percent_back_part, "field 'mMalePercentBackPart'");
    // mMalePercentBackPart is declared as a plain View, so no cast is needed. The activity later
    // resizes it inside its RelativeLayout track.
    target.mMalePercentBackPart = view;
    view = finder.findRequiredView(source, R.id.male_percent_back_all, "field 'mMalePercentBackAll'");
    target.mMalePercentBackAll = finder.castView(view, R.id.male_percent_back_all, "field 'mMalePercentBackAll'");
    view = finder.findRequiredView(source, R.id.female_percent_text, "field 'mFemalePercentText'");
    target.mFemalePercentText = finder.castView(view, R.id.female_percent_text, "field 'mFemalePercentText'");
    view = finder.findRequiredView(source, R.id.female_percent_back_part, "field 'mFemalePercentBackPart'");
    // Like the male bar part, this female bar part is stored without a cast because its field type
    // is View.
    target.mFemalePercentBackPart = view;
    view = finder.findRequiredView(source, R.id.female_percent_back_all, "field 'mFemalePercentBackAll'");
    target.mFemalePercentBackAll = finder.castView(view, R.id.female_percent_back_all, "field 'mFemalePercentBackAll'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.linear_layout_one, "field 'mLinearLayoutOne'");
    target.mLinearLayoutOne = finder.castView(view, R.id.linear_layout_one, "field 'mLinearLayoutOne'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.linear_layout_two, "field 'mLinearLayoutTwo'");
    target.mLinearLayoutTwo = finder.castView(view, R.id.linear_layout_two, "field 'mLinearLayoutTwo'");
    view = finder.findRequiredView(source, R.id.text3, "field 'mText3'");
    target.mText3 = finder.castView(view, R.id.text3, "field 'mText3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'mText4'");
    target.mText4 = finder.castView(view, R.id.text4, "field 'mText4'");
    view = finder.findRequiredView(source, R.id.banner_activity_back, "field 'mBannerActivityBack'");
    target.mBannerActivityBack = finder.castView(view, R.id.banner_activity_back, "field 'mBannerActivityBack'");
  }

  /**
   * Nulls every field that bind set. The activity's network callback checks mWebView for null to
   * tell whether the screen was already left, so that field must stay in this list.
   */
  @Override public void unbind(T target) {
    target.mImage1 = null;
    target.mStartText = null;
    target.mMalePercentText = null;
    target.mMalePercentBackPart = null;
    target.mMalePercentBackAll = null;
    target.mFemalePercentText = null;
    target.mFemalePercentBackPart = null;
    target.mFemalePercentBackAll = null;
    target.mText1 = null;
    target.mWebView = null;
    target.mLinearLayoutOne = null;
    target.mText2 = null;
    target.mLinearLayoutTwo = null;
    target.mText3 = null;
    target.mText4 = null;
    target.mBannerActivityBack = null;
  }
}
