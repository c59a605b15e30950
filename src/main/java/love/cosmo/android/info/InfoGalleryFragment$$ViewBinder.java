/*
 * Connects the six views of a gallery section page to the fragment's fields and clears them again.
 * bind finds each view by resource id in source and casts the drawee and the three text views to
 * their field types; the title layout and the shadow stay plain View. unbind nulls all six fields.
 */
package love.cosmo.android.info;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoGalleryFragment$$ViewBinder<T extends love.cosmo.android.info.InfoGalleryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with an error naming the field if the id is absent from
        // source.
        view = finder.findRequiredView(source, R.id.info_gallery_section_drawee, "field \'mSectionDrawee\'");
        target.mSectionDrawee = finder.castView(view, R.id.info_gallery_section_drawee, "field \'mSectionDrawee\'");
        view = finder.findRequiredView(source, R.id.info_gallery_section_title_layout, "field \'mTitleView\'");
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.info_gallery_section_title_text, "field \'mTitleText\'");
        target.mTitleText = finder.castView(view, R.id.info_gallery_section_title_text, "field \'mTitleText\'");
        view = finder.findRequiredView(source, R.id.info_gallery_section_theme_title_text, "field \'mThemeTitleText\'");
        target.mThemeTitleText = finder.castView(view, R.id.info_gallery_section_theme_title_text, "field \'mThemeTitleText\'");
        view = finder.findRequiredView(source, R.id.info_gallery_section_content_text, "field \'mContentText\'");
        target.mContentText = finder.castView(view, R.id.info_gallery_section_content_text, "field \'mContentText\'");
        view = finder.findRequiredView(source, R.id.info_gallery_section_bottom_shadow_image, "field \'mShadowView\'");
        target.mShadowView = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the page drop its views after its layout is torn down.
        target.mSectionDrawee = null;
        target.mTitleView = null;
        target.mTitleText = null;
        target.mThemeTitleText = null;
        target.mContentText = null;
        target.mShadowView = null;
    }
}
