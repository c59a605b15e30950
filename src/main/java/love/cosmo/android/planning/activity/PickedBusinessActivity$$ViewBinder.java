/*
 * Fills the nine view fields of PickedBusinessActivity from its content view, and clears them
 * again. bind looks up each id with findRequiredView and casts it with castView to the field's
 * type: the title text, the title bar's right icon, one MyGridView and one ImageView for each of
 * the three categories, and the empty text. unbind sets the same nine fields to null; the activity
 * calls it through ButterKnife.unbind in onDestroy.
 */
package love.cosmo.android.planning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.customui.MyGridView;

public class PickedBusinessActivity$$ViewBinder<T extends PickedBusinessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon'");
        target.ivRightIcon = finder.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'");
        view = finder.findRequiredView(source, R.id.gv_wedding, "field 'gvWedding'");
        target.gvWedding = finder.castView(view, R.id.gv_wedding, "field 'gvWedding'");
        view = finder.findRequiredView(source, R.id.gv_wedding_dress, "field 'gvWeddingDress'");
        target.gvWeddingDress = finder.castView(view, R.id.gv_wedding_dress, "field 'gvWeddingDress'");
        view = finder.findRequiredView(source, R.id.gv_makeup, "field 'gvMakeup'");
        target.gvMakeup = finder.castView(view, R.id.gv_makeup, "field 'gvMakeup'");
        view = finder.findRequiredView(source, R.id.img_wedding, "field 'imgWedding'");
        target.imgWedding = finder.castView(view, R.id.img_wedding, "field 'imgWedding'");
        view = finder.findRequiredView(source, R.id.img_wedding_dress, "field 'imgWeddingDress'");
        target.imgWeddingDress = finder.castView(view, R.id.img_wedding_dress, "field 'imgWeddingDress'");
        view = finder.findRequiredView(source, R.id.img_makeup, "field 'imgMakeup'");
        target.imgMakeup = finder.castView(view, R.id.img_makeup, "field 'imgMakeup'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.gvWedding = null;
        target.gvWeddingDress = null;
        target.gvMakeup = null;
        target.imgWedding = null;
        target.imgWeddingDress = null;
        target.imgMakeup = null;
        target.tvEmpty = null;
    }
}
