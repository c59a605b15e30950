/*
 * Connects the settings screen's view fields to views in its layout, and later clears them. bind
 * looks up each view by its resource id in the given source; if a view is absent, the quoted field
 * description names it in the error. For the text view and the two linear layouts, castView
 * converts the found View to the field's declared type. unbind sets every field bind filled back
 * to null, so the views are not kept alive by the activity after unbinding. bind has to run before
 * any code reads these package-private fields, because they stay null until then.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local is reused for each lookup; only the most recent result is assigned to a
        // field.
        view = finder.findRequiredView(source, R.id.my_logout_change_password_layout, "field 'mChangePasswordView'");
        target.mChangePasswordView = view;
        view = finder.findRequiredView(source, R.id.my_logout_clear_cache_layout, "field 'mClearCacheView'");
        target.mClearCacheView = view;
        view = finder.findRequiredView(source, R.id.my_logout_feedback_layout, "field 'mFeedbackView'");
        target.mFeedbackView = view;
        view = finder.findRequiredView(source, R.id.my_logout_about_us_layout, "field 'mAboutUsView'");
        target.mAboutUsView = view;
        view = finder.findRequiredView(source, R.id.my_logout_exit_layout, "field 'mExitView'");
        target.mExitView = view;
        view = finder.findRequiredView(source, R.id.my_logout_cache_text, "field 'mCacheText'");
        // castView is needed only where the field's type is narrower than View; the plain View
        // fields take the lookup result directly.
        target.mCacheText = finder.castView(view, R.id.my_logout_cache_text, "field 'mCacheText'");
        view = finder.findRequiredView(source, R.id.my_logout_change_password_break_line, "field 'mChangePasswordBreakView'");
        target.mChangePasswordBreakView = view;
        view = finder.findRequiredView(source, R.id.my_update_layout, "field 'mUpdateLayout'");
        target.mUpdateLayout = view;
        view = finder.findRequiredView(source, R.id.ll_service_protocol, "field 'llServiceProtocol'");
        target.llServiceProtocol = finder.castView(view, R.id.ll_service_protocol, "field 'llServiceProtocol'");
        view = finder.findRequiredView(source, R.id.ll_private_policy, "field 'llPrivatePolicy'");
        target.llPrivatePolicy = finder.castView(view, R.id.ll_private_policy, "field 'llPrivatePolicy'");
    }

    @Override
    public void unbind(T target) {
        // The nulling order has no effect; each field is simply released.
        target.mChangePasswordView = null;
        target.mClearCacheView = null;
        target.mFeedbackView = null;
        target.mAboutUsView = null;
        target.mExitView = null;
        target.mCacheText = null;
        target.mChangePasswordBreakView = null;
        target.mUpdateLayout = null;
        target.llServiceProtocol = null;
        target.llPrivatePolicy = null;

    }
}
