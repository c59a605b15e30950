/*
 * Binds MyEditSignatureActivity's signature EditText and word-count TextView. bind looks up each
 * required view by id, casts it and stores it in the matching field. unbind sets both fields to
 * null.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyEditSignatureActivity$$ViewBinder<T extends love.cosmo.android.mine.login.MyEditSignatureActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.my_signature_edit, "field 'mSignatureEdit'");
    target.mSignatureEdit = (EditText) finder.castView(view, R.id.my_signature_edit, "field 'mSignatureEdit'");
    view = finder.findRequiredView(source, R.id.my_signature_total_word_text, "field 'mWordCountText'");
    target.mWordCountText = (TextView) finder.castView(view, R.id.my_signature_total_word_text, "field 'mWordCountText'");
  }

  @Override
  public void unbind(T target) {
    target.mSignatureEdit = null;
    target.mWordCountText = null;
  }
}
