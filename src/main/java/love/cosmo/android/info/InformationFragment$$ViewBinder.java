/*
 * Fills the four view fields of InformationFragment from its inflated view and nulls them at
 * unbind. Each lookup is required and is cast to the field's declared type, so a missing or
 * mismatched view fails inside bind, naming the field.
 */
package love.cosmo.android.info;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the view that onCreateView inflated, and the ids are looked up inside that view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_magic_indicator, "field 'mInfoMagicIndicator'");
    target.mInfoMagicIndicator = finder.castView(view, R.id.info_magic_indicator, "field 'mInfoMagicIndicator'");
    view = finder.findRequiredView(source, R.id.info_viewpager, "field 'mInfoViewpager'");
    target.mInfoViewpager = finder.castView(view, R.id.info_viewpager, "field 'mInfoViewpager'");
    view = finder.findRequiredView(source, R.id.info_search, "field 'mInfoSearch'");
    target.mInfoSearch = finder.castView(view, R.id.info_search, "field 'mInfoSearch'");
    view = finder.findRequiredView(source, R.id.info_information, "field 'mInfoInformation'");
    target.mInfoInformation = finder.castView(view, R.id.info_information, "field 'mInfoInformation'");
  }

  /**
   * Clears all four fields that bind set; the fragment calls this through ButterKnife.unbind in
   * onDestroyView.
   */
  @Override public void unbind(T target) {
    target.mInfoMagicIndicator = null;
    target.mInfoViewpager = null;
    target.mInfoSearch = null;
    target.mInfoInformation = null;
  }
}
