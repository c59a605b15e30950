/*
 * Connects a CosmoShareBoard to the four share icons in an inflated view. bind looks each icon up
 * by id and stores it in the matching field, and unbind clears all four.
 */
package love.cosmo.android.customui;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CosmoShareBoard$$ViewBinder<T extends love.cosmo.android.customui.CosmoShareBoard> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is missing, so the layout
        // must contain all four ids.
        view = (View) finder.findRequiredView(source, R.id.share_wechat_layout, "field 'mWechatView'");
        target.mWechatView = view;
        view = (View) finder.findRequiredView(source, R.id.share_moments_layout, "field 'mMomentsView'");
        target.mMomentsView = view;
        view = (View) finder.findRequiredView(source, R.id.share_sina_layout, "field 'mSinaView'");
        target.mSinaView = view;
        view = (View) finder.findRequiredView(source, R.id.share_qq_layout, "field 'mQqView'");
        target.mQqView = view;
    }

    @Override
    public void unbind(T target) {
        target.mWechatView = null;
        target.mMomentsView = null;
        target.mSinaView = null;
        target.mQqView = null;
    }
}
