/*
 * Binds the pin-check screen's views into MyFindPasswordCheckActivity. bind looks up each required
 * view by id in source and stores it in the target's fields, and unbind nulls those fields so the
 * activity keeps no view references.
 */
package love.cosmo.android.mine.login;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyFindPasswordCheckActivity$$ViewBinder<T extends MyFindPasswordCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_pd_pin_edit, "field 'mPinEdit'");
    target.mPinEdit = finder.castView(view, R.id.find_pd_pin_edit, "field 'mPinEdit'");
    view = finder.findRequiredView(source, R.id.find_pd_pin_submit_layout, "field 'mSubmitView'");
    target.mSubmitView = view;
  }

  @Override
  public void unbind(T target) {
    target.mPinEdit = null;
    target.mSubmitView = null;
  }
}
