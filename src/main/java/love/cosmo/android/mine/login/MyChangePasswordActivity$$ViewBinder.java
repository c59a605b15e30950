/*
 * Binds the change-password screen's views by resource id into the fields of
 * MyChangePasswordActivity, and clears them again on unbind.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyChangePasswordActivity$$ViewBinder<T extends love.cosmo.android.mine.login.MyChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is missing from source. The
   * three inputs are cast to EditText, while the submit area is kept as a plain View, so any view
   * type may back it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {  View view;
    view = finder.findRequiredView(source,  R.id.my_change_old_edit, "field 'mOldEdit'");
    target.mOldEdit = (EditText) finder.castView(view,  R.id.my_change_old_edit, "field 'mOldEdit'");
    view = finder.findRequiredView(source,  R.id.my_change_new_edit, "field 'mNewEdit'");
    target.mNewEdit = (EditText) finder.castView(view,  R.id.my_change_new_edit, "field 'mNewEdit'");
    view = finder.findRequiredView(source,  R.id.my_change_confirm_edit, "field 'mConfirmEdit'");
    target.mConfirmEdit = (EditText) finder.castView(view,  R.id.my_change_confirm_edit, "field 'mConfirmEdit'");
    view = finder.findRequiredView(source,  R.id.my_change_submit_layout, "field 'mSubmitView'");
    target.mSubmitView = view;
  }

  /**
   * Nulls all four fields, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {  target.mOldEdit = null;
    target.mNewEdit = null;
    target.mConfirmEdit = null;
    target.mSubmitView = null;
  }
 }
