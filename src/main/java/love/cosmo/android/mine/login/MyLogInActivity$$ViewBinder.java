/*
 * Binds the login screen's phone and password inputs, the forgot-password view and the submit view
 * onto a MyLogInActivity when ButterKnife.bind runs, and clears those references again in unbind.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyLogInActivity$$ViewBinder<T extends MyLogInActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout and puts the quoted field name
    // in that error; castView then checks the type for the EditText fields.
    view = finder.findRequiredView(source, R.id.login_phone_number_edit,
        "field 'mPhoneEdit'");
    target.mPhoneEdit = (EditText) finder.castView(view, R.id.login_phone_number_edit, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.login_password_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit =
        (EditText) finder.castView(view, R.id.login_password_edit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.login_forget_password_text, "field 'mForgetView'");
    target.mForgetView = view;
    view = finder.findRequiredView(source, R.id.login_submit_layout, "field 'mSubmitView'");
    target.mSubmitView = view;
  }

  @Override public void unbind(T target) {
    target.mPhoneEdit = null;
    target.mPasswordEdit = null;
    target.mForgetView = null;
    target.mSubmitView = null;
  }
}
