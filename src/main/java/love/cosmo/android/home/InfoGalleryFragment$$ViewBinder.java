/*
 * Connects InfoGalleryFragment's six view fields to its inflated layout, and clears them on
 * unbind. mTitleView and mShadowView are plain View fields and take the found view directly; the
 * other four are cast to their drawee or text types.
 */
package love.cosmo.android.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class InfoGalleryFragment$$ViewBinder<T extends InfoGalleryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the field description if the id is absent from the fragment layout.
    view = finder.findRequiredView(source, R.id.info_gallery_section_drawee, "field 'mSectionDrawee'");
    target.mSectionDrawee = finder.castView(view, R.id.info_gallery_section_drawee, "field 'mSectionDrawee'");
    view = finder.findRequiredView(source, R.id.info_gallery_section_title_layout, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.info_gallery_section_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.info_gallery_section_title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.info_gallery_section_theme_title_text, "field 'mThemeTitleText'");
    target.mThemeTitleText = finder.castView(view, R.id.info_gallery_section_theme_title_text, "field 'mThemeTitleText'");
    view = finder.findRequiredView(source, R.id.info_gallery_section_content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.info_gallery_section_content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.info_gallery_section_bottom_shadow_image, "field 'mShadowView'");
    target.mShadowView = view;
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind set.
    target.mSectionDrawee = null;
    target.mTitleView = null;
    target.mTitleText = null;
    target.mThemeTitleText = null;
    target.mContentText = null;
    target.mShadowView = null;
  }
}
