/*
 * Binds the four HomeFragment view fields to the views with matching ids in the given source, and
 * sets them back to null on unbind.
 */
package love.cosmo.android.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each view is required: the finder's lookup fails, naming the quoted field, when the id is
    // absent, and castView checks the view's type before the field is assigned.
    View view = (View) finder.findRequiredView(source, R.id.info_magic_indicator, "field 'mInfoMagicIndicator'");
    target.mInfoMagicIndicator = (MagicIndicator) finder.castView(view, R.id.info_magic_indicator, "field 'mInfoMagicIndicator'");
    view = (View) finder.findRequiredView(source, R.id.info_viewpager, "field 'mInfoViewpager'");
    target.mInfoViewpager = (ViewPager) finder.castView(view, R.id.info_viewpager, "field 'mInfoViewpager'");
    view = (View) finder.findRequiredView(source, R.id.info_search, "field 'mInfoSearch'");
    target.mInfoSearch = (ImageView) finder.castView(view, R.id.info_search, "field 'mInfoSearch'");
    view = (View) finder.findRequiredView(source, R.id.info_information, "field 'mInfoInformation'");
    target.mInfoInformation = (ImageView) finder.castView(view, R.id.info_information, "field 'mInfoInformation'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the old view hierarchy be released; HomeFragment reaches this
    // through ButterKnife.unbind in onDestroyView.
    target.mInfoMagicIndicator = null;
    target.mInfoViewpager = null;
    target.mInfoSearch = null;
    target.mInfoInformation = null;
  }
}
