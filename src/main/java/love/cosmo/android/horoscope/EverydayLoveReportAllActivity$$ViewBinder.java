/*
 * Connects the seven view fields of EverydayLoveReportAllActivity to views in its layout by id,
 * and clears them again. bind finds each id in the source with findRequiredView and casts the view
 * to the field's type. unbind sets the same seven fields to null, so the two methods must name the
 * same fields.
 */
package love.cosmo.android.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class EverydayLoveReportAllActivity$$ViewBinder<T extends EverydayLoveReportAllActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here with the quoted field
   * name in the message instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image_1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.start_text, "field 'mStartText'");
    target.mStartText = finder.castView(view, R.id.start_text, "field 'mStartText'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'mText3'");
    target.mText3 = finder.castView(view, R.id.text3, "field 'mText3'");
    view = finder.findRequiredView(source, R.id.text6, "field 'mText6'");
    target.mText6 = finder.castView(view, R.id.text6, "field 'mText6'");
    view = finder.findRequiredView(source, R.id.banner_activity_back, "field 'mBannerActivityBack'");
    target.mBannerActivityBack = finder.castView(view, R.id.banner_activity_back, "field 'mBannerActivityBack'");
  }

  /**
   * Drops every reference that bind set, so the views are no longer reachable through the target.
   */
  @Override public void unbind(T target) {
    target.mImage1 = null;
    target.mStartText = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText6 = null;
    target.mBannerActivityBack = null;
  }
}
