/*
 * Binds MyFindPasswordActivity's phone EditText and submit view. bind finds each required view by
 * id and casts only the phone field, since mSubmitView is a plain View. unbind clears both fields
 * to null.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyFindPasswordActivity$$ViewBinder<T extends love.cosmo.android.mine.login.MyFindPasswordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_pd_phone_edit, "field 'mPhoneEdit'");
    target.mPhoneEdit = (EditText) finder.castView(view, R.id.find_pd_phone_edit, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.find_pd_submit_layout, "field 'mSubmitView'");
    target.mSubmitView = view;
  }

  @Override
  public void unbind(T target) {
    target.mPhoneEdit = null;
    target.mSubmitView = null;
  }
}
