/*
 * Binds MorningPicPagerActivity's five view fields to views found by id, and clears them again, so
 * the activity's @Bind fields can be used once ButterKnife.bind has run.
 */
package love.cosmo.android.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tmall.ultraviewpager.UltraViewPager;

import love.cosmo.android.R;

public class MorningPicPagerActivity$$ViewBinder<T extends MorningPicPagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source and casts the view to the field's type; findRequiredView fails when
   * an id is absent, so the layout must contain all five views.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'ultraViewPager'");
    target.ultraViewPager = finder.castView(view, R.id.view_pager, "field 'ultraViewPager'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'mBtnDownload'");
    target.mBtnDownload = finder.castView(view, R.id.btn_download, "field 'mBtnDownload'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare'");
    target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
  }

  /**
   * Sets every bound field back to null, dropping the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.ultraViewPager = null;
    target.mImageView = null;
    target.mBtnDownload = null;
    target.mBtnShare = null;
    target.mBtnBack = null;
  }
}
