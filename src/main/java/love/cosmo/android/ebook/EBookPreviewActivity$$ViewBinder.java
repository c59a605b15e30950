/*
 * Binds the five preview-screen views to an EBookPreviewActivity and clears them again. bind looks
 * up each view by its resource id in the given source and casts it into the matching target field,
 * and unbind nulls those same fields.
 */
package love.cosmo.android.ebook;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class EBookPreviewActivity$$ViewBinder<T extends EBookPreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the text ButterKnife puts in its error when the id is missing
        // from the layout, so a renamed or deleted view fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.vp_preview, "field 'vpPreview'");
        target.vpPreview = finder.castView(view, R.id.vp_preview, "field 'vpPreview'");
        view = finder.findRequiredView(source, R.id.ll_circle, "field 'llCircle'");
        target.llCircle = finder.castView(view, R.id.ll_circle, "field 'llCircle'");
        view = finder.findRequiredView(source, R.id.tv_use_code, "field 'tvUseCode'");
        target.tvUseCode = finder.castView(view, R.id.tv_use_code, "field 'tvUseCode'");
        view = finder.findRequiredView(source, R.id.tv_buy_ebook, "field 'tvBuyEBook'");
        target.tvBuyEBook = finder.castView(view, R.id.tv_buy_ebook, "field 'tvBuyEBook'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the target's references to the bound views once the screen
        // is done with them.
        target.vpPreview = null;
        target.llCircle = null;
        target.tvUseCode = null;
        target.tvBuyEBook = null;
        target.tvShare = null;
    }
}
