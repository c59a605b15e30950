/*
 * Binds and releases the thirteen view fields of ReportFragment by resource id. bind looks up each
 * required view in the source, casts it to the field's type and assigns it; unbind sets the same
 * fields to null. ButterKnife.bind in the fragment's onCreateView runs bind, and
 * ButterKnife.unbind in onDestroyView runs unbind.
 */
package love.cosmo.android.horoscope;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;

import love.cosmo.android.R;

/**
 * T is bounded by ReportFragment so the assignments can reach its package-private fields directly.
 */
public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the layout, and the quoted field
   * description is used to name the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup before each cast.
    View view;
    view = finder.findRequiredView(source, R.id.large_drawee, "field 'mLargeDrawee'");
    target.mLargeDrawee = finder.castView(view, R.id.large_drawee, "field 'mLargeDrawee'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.subtitle_text, "field 'mSubtitleText'");
    target.mSubtitleText = finder.castView(view, R.id.subtitle_text, "field 'mSubtitleText'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
    target.mItemLayout = finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
    view = finder.findRequiredView(source, R.id.large_drawee_1, "field 'mLargeDrawee1'");
    target.mLargeDrawee1 = finder.castView(view, R.id.large_drawee_1, "field 'mLargeDrawee1'");
    view = finder.findRequiredView(source, R.id.title_text_1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text_1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.subtitle_text_1, "field 'mSubtitleText1'");
    target.mSubtitleText1 = finder.castView(view, R.id.subtitle_text_1, "field 'mSubtitleText1'");
    view = finder.findRequiredView(source, R.id.item_layout_1, "field 'mItemLayout1'");
    target.mItemLayout1 = finder.castView(view, R.id.item_layout_1, "field 'mItemLayout1'");
    view = finder.findRequiredView(source, R.id.large_drawee_2, "field 'mLargeDrawee2'");
    target.mLargeDrawee2 = finder.castView(view, R.id.large_drawee_2, "field 'mLargeDrawee2'");
    view = finder.findRequiredView(source, R.id.title_text_2, "field 'mTitleText2'");
    target.mTitleText2 = finder.castView(view, R.id.title_text_2, "field 'mTitleText2'");
    view = finder.findRequiredView(source, R.id.subtitle_text_2, "field 'mSubtitleText2'");
    target.mSubtitleText2 = finder.castView(view, R.id.subtitle_text_2, "field 'mSubtitleText2'");
    view = finder.findRequiredView(source, R.id.item_layout_2, "field 'mItemLayout2'");
    target.mItemLayout2 = finder.castView(view, R.id.item_layout_2, "field 'mItemLayout2'");
    // The bought-report row is the only binding outside the three repeated card groups of image,
    // title, subtitle and layout.
    view = finder.findRequiredView(source, R.id.bought_report, "field 'mBoughtReport'");
    target.mBoughtReport = finder.castView(view, R.id.bought_report, "field 'mBoughtReport'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no views after its view hierarchy is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.mLargeDrawee = null;
    target.mTitleText = null;
    target.mSubtitleText = null;
    target.mItemLayout = null;
    target.mLargeDrawee1 = null;
    target.mTitleText1 = null;
    target.mSubtitleText1 = null;
    target.mItemLayout1 = null;
    target.mLargeDrawee2 = null;
    target.mTitleText2 = null;
    target.mSubtitleText2 = null;
    target.mItemLayout2 = null;
    target.mBoughtReport = null;
  }
}
