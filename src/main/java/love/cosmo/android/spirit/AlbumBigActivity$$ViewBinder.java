/*
 * Looks up each of the five views that AlbumBigActivity binds, by id in source, and stores each
 * one in the matching field of target; unbind sets those same fields back to null. Views whose
 * field type is narrower than View go through castView, while the two plain View fields are
 * assigned directly.
 */
package love.cosmo.android.spirit;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

// Generated code from Butter Knife. Do not modify!
public class AlbumBigActivity$$ViewBinder<T extends AlbumBigActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView with the field's description, so a layout that lacks one
     * of these ids fails at bind time instead of leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.album_big_view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.album_big_view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.picture_footer_share_image, "field 'mShareView'");
        target.mShareView = view;
        view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
        target.mLayout = (RelativeLayout) finder.castView(view, R.id.layout, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.picture_footer_collect_image, "field 'mCollectImage'");
        target.mCollectImage = (ImageView) finder.castView(view, R.id.picture_footer_collect_image, "field 'mCollectImage'");
        view = finder.findRequiredView(source, R.id.picture_footer_detail_text, "field 'mDetailView'");
        target.mDetailView = view;
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mShareView = null;
        target.mLayout = null;
        target.mCollectImage = null;
        target.mDetailView = null;
    }
}
