/*
 * Binds MyFindPasswordResetActivity's two password fields and its submit view by id from source.
 * findRequiredView fails with the quoted field description when a view is missing, and unbind
 * clears all three fields so the activity keeps no view references.
 */
package love.cosmo.android.mine.login;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyFindPasswordResetActivity$$ViewBinder<T extends MyFindPasswordResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_find_pd_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.my_find_pd_edit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.my_find_pd_confirm_edit, "field 'mPasswordConfirmEdit'");
    target.mPasswordConfirmEdit = finder.castView(view, R.id.my_find_pd_confirm_edit, "field 'mPasswordConfirmEdit'");
    // The submit view is stored as a plain View, so no cast step is needed for it.
    view = finder.findRequiredView(source, R.id.my_find_pd_submit_layout, "field 'mSubmitView'");
    target.mSubmitView = view;
  }

  @Override
  public void unbind(T target) {
    target.mPasswordEdit = null;
    target.mPasswordConfirmEdit = null;
    target.mSubmitView = null;
  }
}
