/*
 * Binds the nickname EditText of MyEditNickActivity. bind looks the view up by id, casts it to
 * EditText and stores it in the target's field, and unbind sets that field back to null.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyEditNickActivity$$ViewBinder<T extends love.cosmo.android.mine.login.MyEditNickActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.my_edit_nick_text, "field 'mNickEdit'");
    target.mNickEdit = (EditText) finder.castView(view, R.id.my_edit_nick_text, "field 'mNickEdit'");
  }

  @Override
  public void unbind(T target) {
    target.mNickEdit = null;
  }
}
