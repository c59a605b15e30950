/*
 * Butter Knife binder for PhysicalCardActiveActivity. `bind` finds each view by id in `source`,
 * casts it to the field's type and assigns it on the target, and `unbind` nulls the same twelve
 * fields. It runs from `ButterKnife.bind(this)` after the activity sets its layout, and it fails
 * at bind time if any listed id is missing or has an incompatible type.
 */
package love.cosmo.android.vip;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class PhysicalCardActiveActivity$$ViewBinder<T extends PhysicalCardActiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local holds each looked-up view just long enough to be cast into its field.
        // Each lookup is independent of the others.
        View view;
        // The description string only labels the field in the failure raised when the id is absent
        // from the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
        target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
        view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
        target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
        target.tvSuccess = finder.castView(view, R.id.tv_success, "field 'tvSuccess'");
        view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
        target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
        view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
        target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    }

    /**
     * Mirrors `bind`: every field assigned there is cleared here. A binding added above must get a
     * matching null assignment.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.etInput = null;
        target.tvHelp = null;
        target.ll = null;
        target.tvDate = null;
        target.tvMonth = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tvSuccess = null;
        target.tvChat = null;
        target.tvWechat = null;
        target.tvPhone = null;
    }
}
