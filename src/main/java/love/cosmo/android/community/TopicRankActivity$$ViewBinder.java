/*
 * Binds the four views of the rank screen's layout into the activity's package-visible fields, and
 * clears them again on unbind.
 */
package love.cosmo.android.community;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopicRankActivity$$ViewBinder<T extends TopicRankActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source. A layout missing any of
   * these four ids fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic_indicator'");
    target.magic_indicator = finder.castView(view, R.id.magic_indicator, "field 'magic_indicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.view_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.im_search, "field 'im_search'");
    target.im_search = finder.castView(view, R.id.im_search, "field 'im_search'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
  }

  /**
   * Nulls every field bound above so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.magic_indicator = null;
    target.mPager = null;
    target.im_search = null;
    target.im_back = null;
  }
}
