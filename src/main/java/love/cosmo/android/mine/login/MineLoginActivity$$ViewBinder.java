/*
 * Fills the seven view fields of a MineLoginActivity from the login layout and clears them in
 * unbind. Each id goes through findRequiredView, so bind fails if any of these ids is absent. The
 * two edit fields and the container are cast to their narrower types, while the forget link, the
 * submit layout, the back image and the login view stay plain Views.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MineLoginActivity$$ViewBinder<T extends MineLoginActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.login_phone_number_edit, "field 'mPhoneEdit'");
		target.mPhoneEdit = finder.castView(view, R.id.login_phone_number_edit, "field 'mPhoneEdit'");
		view = (View) finder.findRequiredView(source, R.id.login_password_edit, "field 'mPasswordEdit'");
		target.mPasswordEdit = finder.castView(view, R.id.login_password_edit, "field 'mPasswordEdit'");
		view = (View) finder.findRequiredView(source, R.id.login_forget_password_text, "field 'mForgetView'");
		target.mForgetView = view;
		view = (View) finder.findRequiredView(source, R.id.login_submit_layout, "field 'mSubmitView'");
		target.mSubmitView = view;
		view = (View) finder.findRequiredView(source, R.id.log_in_relative, "field 'mContainer'");
		target.mContainer = finder.castView(view, R.id.log_in_relative, "field 'mContainer'");
		view = (View) finder.findRequiredView(source, R.id.register_back_image, "field 'mBack'");
		target.mBack = view;
		view = (View) finder.findRequiredView(source, R.id.log_in, "field 'mLogIn'");
		target.mLogIn = view;
	}

	@Override
	public void unbind(final T target) {
		target.mPhoneEdit = null;
		target.mPasswordEdit = null;
		target.mForgetView = null;
		target.mSubmitView = null;
		target.mContainer = null;
		target.mBack = null;
		target.mLogIn = null;
	}
}
