/*
 * Connects the register screen's layout to MineRegisterActivity. bind finds each view by its id in
 * the given source and stores it in the matching package-private field of the target. unbind
 * clears those same nine fields. bind must run after the layout is set, because every lookup is
 * required and ButterKnife fails when a view is absent.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MineRegisterActivity$$ViewBinder<T extends MineRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields typed as View are stored as found. ImageView, EditText and TextView fields go through
   * castView, which checks the view's type against the field and reports the quoted field
   * description if it does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login_with_phone, "field 'tv_login_with_phone'");
    target.tv_login_with_phone = view;
    view = finder.findRequiredView(source, R.id.register_back_image, "field 'mRegisterBackImage'");
    target.mRegisterBackImage = finder.castView(view, R.id.register_back_image, "field 'mRegisterBackImage'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.et_phone, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'mCodeEdit'");
    target.mCodeEdit = finder.castView(view, R.id.et_input_code, "field 'mCodeEdit'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    view = finder.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin'");
    target.tvCodeLogin = finder.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'");
    view = finder.findRequiredView(source, R.id.weChatLogin, "field 'mWeChatLogin'");
    target.mWeChatLogin = view;
    view = finder.findRequiredView(source, R.id.qqLogin, "field 'mQQLogin'");
    target.mQQLogin = view;
    view = finder.findRequiredView(source, R.id.weiBoLogin, "field 'mWeiBoLogin'");
    target.mWeiBoLogin = view;
  }

  /**
   * Sets every field that bind filled back to null, so the target no longer holds the views. This
   * list must stay in step with bind when a field is added.
   */
  @Override public void unbind(T target) {
    target.tv_login_with_phone = null;
    target.mRegisterBackImage = null;
    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.tvSendCode = null;
    target.tvCodeLogin = null;
    target.mWeChatLogin = null;
    target.mQQLogin = null;
    target.mWeiBoLogin = null;
  }
}
