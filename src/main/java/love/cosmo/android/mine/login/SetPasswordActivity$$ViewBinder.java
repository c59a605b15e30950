/*
 * Connects the password field, the back view and the submit layout of the password screen to their
 * layout views on bind. castView narrows the EditText and LinearLayout results, and unbind sets
 * all three fields back to null.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
        target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
        view = finder.findRequiredView(source, R.id.register_back_image, "field 'mBack'");
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.login_submit_layout, "field 'mLoginSubmitLayout'");
        target.mLoginSubmitLayout = finder.castView(view, R.id.login_submit_layout, "field 'mLoginSubmitLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mPassword = null;
        target.mBack = null;
        target.mLoginSubmitLayout = null;

    }
}
