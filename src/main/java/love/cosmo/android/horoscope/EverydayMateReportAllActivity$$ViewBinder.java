/*
 * Wires the report activity's layout views into its twelve annotated fields and clears them again.
 * ButterKnife calls bind when the activity binds itself: each view id is looked up in the source
 * and cast to the field's type. unbind sets the same fields back to null so the activity holds no
 * view references afterwards.
 */
package love.cosmo.android.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class EverydayMateReportAllActivity$$ViewBinder<T extends EverydayMateReportAllActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id and then casts it. findRequiredView throws when the id
   * is absent, and the quoted field name goes into that error message. A layout missing any of
   * these ids therefore fails at bind time instead of leaving a null field for later code.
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
    view = finder.findRequiredView(source, R.id.text4, "field 'mText4'");
    target.mText4 = finder.castView(view, R.id.text4, "field 'mText4'");
    view = finder.findRequiredView(source, R.id.text5, "field 'mText5'");
    target.mText5 = finder.castView(view, R.id.text5, "field 'mText5'");
    view = finder.findRequiredView(source, R.id.text6, "field 'mText6'");
    target.mText6 = finder.castView(view, R.id.text6, "field 'mText6'");
    view = finder.findRequiredView(source, R.id.banner_activity_back, "field 'mBannerActivityBack'");
    target.mBannerActivityBack = finder.castView(view, R.id.banner_activity_back, "field 'mBannerActivityBack'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = finder.castView(view, R.id.line2, "field 'mLine2'");
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = finder.castView(view, R.id.line3, "field 'mLine3'");
    view = finder.findRequiredView(source, R.id.line5, "field 'mLine5'");
    target.mLine5 = finder.castView(view, R.id.line5, "field 'mLine5'");
  }

  /**
   * Must null exactly the fields that bind assigns; a field added to bind but not cleared here
   * keeps its view reference after unbind.
   */
  @Override public void unbind(T target) {
    target.mImage1 = null;
    target.mStartText = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.mText5 = null;
    target.mText6 = null;
    target.mBannerActivityBack = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mLine5 = null;
  }
}
