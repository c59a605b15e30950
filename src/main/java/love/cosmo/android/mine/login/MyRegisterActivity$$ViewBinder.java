/*
 * Binds the register screen's seven views (close image, phone input, send-code text, code input,
 * protocol, submit and sign-in views) onto a MyRegisterActivity when ButterKnife.bind runs, and
 * nulls all of them in unbind; the fields are package-private so this class can assign them
 * directly.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyRegisterActivity$$ViewBinder<T extends MyRegisterActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // Each lookup throws when the id is missing from the layout, naming the field in the message,
    // so a missing id fails at bind time.
    view = finder.findRequiredView(source, R.id.register_close_image, "field 'mCloseImage'");
    target.mCloseImage = view;
    view = finder.findRequiredView(source, R.id.register_phone_edit, "field 'mPhoneEdit'");
    target.mPhoneEdit = (EditText) finder.castView(view, R.id.register_phone_edit, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.register_send_code_text, "field 'mSendCodeText'");
    // castView checks for a TextView because the activity rewrites this text for the countdown.
    target.mSendCodeText =
        (TextView) finder.castView(view, R.id.register_send_code_text, "field 'mSendCodeText'");
    view = finder.findRequiredView(source, R.id.register_code_edit, "field 'mCodeEdit'");
    target.mCodeEdit = (EditText) finder.castView(view, R.id.register_code_edit, "field 'mCodeEdit'");
    view = finder.findRequiredView(source, R.id.register_protocol_text, "field 'mProtocolView'");
    target.mProtocolView = view;
    view = finder.findRequiredView(source, R.id.register_submit_text, "field 'mSubmitView'");
    target.mSubmitView = view;
    view = finder.findRequiredView(source, R.id.register_sign_in_text, "field 'mSignInView'");
    target.mSignInView = view;
  }

  @Override public void unbind(T target) {
    target.mCloseImage = null;
    target.mPhoneEdit = null;
    target.mSendCodeText = null;
    target.mCodeEdit = null;
    target.mProtocolView = null;
    target.mSubmitView = null;
    target.mSignInView = null;
  }
}
