/*
 * Connects BindPhoneActivity's seven package-private view fields to views in its layout for
 * ButterKnife, and clears them again. bind looks up each id in source with findRequiredView, which
 * raises an error naming the field when the id is absent. castView then converts the view to the
 * field's declared type, failing with the same description if the type does not match. unbind sets
 * every field back to null, so the activity no longer holds the views and must not touch those
 * fields afterwards.
 */
package love.cosmo.android.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity calls ButterKnife.bind(this) right after setContentView, so every id below must
   * already be present in activity_bind_phone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only appears in the error for a missing or mistyped view; renaming a field
    // or id means changing it both here and in the activity.
    view = finder.findRequiredView(source, R.id.register_back_image, "field 'mRegisterBackImage'");
    target.mRegisterBackImage = finder.castView(view, R.id.register_back_image, "field 'mRegisterBackImage'");
    view = finder.findRequiredView(source, R.id.register_phone_edit, "field 'mRegisterPhoneEdit'");
    target.mRegisterPhoneEdit = finder.castView(view, R.id.register_phone_edit, "field 'mRegisterPhoneEdit'");
    view = finder.findRequiredView(source, R.id.register_send_code_text, "field 'mRegisterSendCodeText'");
    target.mRegisterSendCodeText = finder.castView(view, R.id.register_send_code_text, "field 'mRegisterSendCodeText'");
    view = finder.findRequiredView(source, R.id.send_identifying_code, "field 'mSendIdentifyingCode'");
    target.mSendIdentifyingCode = finder.castView(view, R.id.send_identifying_code, "field 'mSendIdentifyingCode'");
    view = finder.findRequiredView(source, R.id.register_code_edit, "field 'mRegisterCodeEdit'");
    target.mRegisterCodeEdit = finder.castView(view, R.id.register_code_edit, "field 'mRegisterCodeEdit'");
    view = finder.findRequiredView(source, R.id.register_submit_text, "field 'mRegisterSubmitText'");
    target.mRegisterSubmitText = finder.castView(view, R.id.register_submit_text, "field 'mRegisterSubmitText'");
    view = finder.findRequiredView(source, R.id.login_submit_layout, "field 'mLoginSubmitLayout'");
    target.mLoginSubmitLayout = finder.castView(view, R.id.login_submit_layout, "field 'mLoginSubmitLayout'");
  }

  @Override public void unbind(T target) {
    // Fields are nulled in the same set that bind filled, one per bound view.
    target.mRegisterBackImage = null;
    target.mRegisterPhoneEdit = null;
    target.mRegisterSendCodeText = null;
    target.mSendIdentifyingCode = null;
    target.mRegisterCodeEdit = null;
    target.mRegisterSubmitText = null;
    target.mLoginSubmitLayout = null;
  }
}
