/*
 * Binds the four views of the welfare mall screen onto the activity's package-level fields, and
 * clears them again. bind looks up each id in the source and casts it to the field's type; unbind
 * sets the same four fields to null.
 */
package love.cosmo.android.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class WelfareMallActivity$$ViewBinder<T extends WelfareMallActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rv_welfare, "field 'rvWelfare'");
        target.rvWelfare = finder.castView(view, R.id.rv_welfare, "field 'rvWelfare'");
        view = finder.findRequiredView(source, R.id.tv_welfare_point, "field 'tvWelfarePoint'");
        target.tvWelfarePoint = finder.castView(view, R.id.tv_welfare_point, "field 'tvWelfarePoint'");
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
        target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
        view = finder.findRequiredView(source, R.id.iv_invite, "field 'ivInvite'");
        target.ivInvite = finder.castView(view, R.id.iv_invite, "field 'ivInvite'");
    }

    /**
     * Once unbound, the target holds no view references, so any later use of these fields sees
     * null.
     */
    @Override
    public void unbind(T target) {
        target.rvWelfare = null;
        target.tvWelfarePoint = null;
        target.ivVip = null;
        target.ivInvite = null;
    }
}
