/*
 * Wires the three views of CommunityMoreActivity to its fields when ButterKnife.bind runs, and
 * clears them again on unbind.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityMoreActivity$$ViewBinder<T extends CommunityMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind time
   * with the quoted field name instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.tv_community_num, "field 'tv_community_num'");
    target.tv_community_num = finder.castView(view, R.id.tv_community_num, "field 'tv_community_num'");
    view = finder.findRequiredView(source, R.id.rv_community, "field 'rv_community'");
    target.rv_community = finder.castView(view, R.id.rv_community, "field 'rv_community'");
  }

  @Override public void unbind(T target) {
    target.im_back = null;
    target.tv_community_num = null;
    target.rv_community = null;
  }
}
