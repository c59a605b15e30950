/*
 * ButterKnife binder for the full-screen album viewer. It fills the pager, share, layout, collect
 * and detail fields from the layout, and unbind clears them. Each view is a required lookup, so a
 * missing id fails with the field name in the message. mShareView and mDetailView are kept as
 * plain Views and not cast, because their fields are typed View.
 */
package love.cosmo.android.album;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumBigActivity$$ViewBinder<T extends AlbumBigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_big_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.album_big_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.picture_footer_share_image, "field 'mShareView'");
    target.mShareView = view;
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.picture_footer_collect_image, "field 'mCollectImage'");
    target.mCollectImage = finder.castView(view, R.id.picture_footer_collect_image, "field 'mCollectImage'");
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
