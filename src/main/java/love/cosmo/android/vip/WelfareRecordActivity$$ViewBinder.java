/*
 * Binds the nine views of the welfare record screen onto the activity's package-level fields, and
 * clears them all on unbind. Each view is looked up by id in the source with findRequiredView and
 * then cast to the type of the field that stores it.
 */
package love.cosmo.android.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class WelfareRecordActivity$$ViewBinder<T extends WelfareRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The one local view variable is reused for each lookup before the cast stores it in its
        // field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
        view = finder.findRequiredView(source, R.id.tv_total_exchange, "field 'tvTotalExchange'");
        target.tvTotalExchange = finder.castView(view, R.id.tv_total_exchange, "field 'tvTotalExchange'");
        view = finder.findRequiredView(source, R.id.rv_exchange_record, "field 'rvExchangeRecord'");
        target.rvExchangeRecord = finder.castView(view, R.id.rv_exchange_record, "field 'rvExchangeRecord'");
        view = finder.findRequiredView(source, R.id.ll_invite, "field 'llInvite'");
        target.llInvite = finder.castView(view, R.id.ll_invite, "field 'llInvite'");
        view = finder.findRequiredView(source, R.id.ll_charge, "field 'llCharge'");
        target.llCharge = finder.castView(view, R.id.ll_charge, "field 'llCharge'");
        // The id head goes into the llHead field, which the activity uses as a clickable link to
        // the mall.
        view = finder.findRequiredView(source, R.id.head, "field 'llHead'");
        target.llHead = finder.castView(view, R.id.head, "field 'llHead'");
        view = finder.findRequiredView(source, R.id.tv_charge_bonus, "field 'tvChargeBouns'");
        target.tvChargeBouns = finder.castView(view, R.id.tv_charge_bonus, "field 'tvChargeBouns'");
        view = finder.findRequiredView(source, R.id.tv_invite_bonus, "field 'tvInviteBonus'");
        target.tvInviteBonus = finder.castView(view, R.id.tv_invite_bonus, "field 'tvInviteBonus'");
    }

    /**
     * Sets every field that bind assigned back to null, so the activity holds no view references
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvRightText = null;
        target.tvTotalExchange = null;
        target.rvExchangeRecord = null;
        target.llInvite = null;
        target.llCharge = null;
        target.llHead = null;
        target.tvChargeBouns = null;
        target.tvInviteBonus = null;
    }
}
