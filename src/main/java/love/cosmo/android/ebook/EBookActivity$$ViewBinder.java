/*
 * Binds the ebook screen's title text, page pager and tab indicator into the activity's fields by
 * resource id, and nulls those fields on unbind.
 */
package love.cosmo.android.ebook;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EBookActivity$$ViewBinder<T extends love.cosmo.android.ebook.EBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id throws, with the quoted field name in the message, and
    // castView converts the view to the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.vp_ebook, "field 'vpEBook'");
    target.vpEBook = (ViewPager) finder.castView(view, R.id.vp_ebook, "field 'vpEBook'");
    view = (View) finder.findRequiredView(source, R.id.magic_indicator, "field 'mInfoMagicIndicator'");
    target.mInfoMagicIndicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator, "field 'mInfoMagicIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the activity's views be released once it is unbound.
    target.tvTitle = null;
    target.vpEBook = null;
    target.mInfoMagicIndicator = null;
  }
}
