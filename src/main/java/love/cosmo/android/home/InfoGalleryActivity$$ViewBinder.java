/*
 * Connects InfoGalleryActivity's view fields to the views of its layout, and releases them again
 * when the activity is unbound. bind looks up each id in the source through the finder and stores
 * the view on the target, casting it where the field has a narrower type than View. unbind sets
 * the same nine fields to null. bind must run before any code reads these fields.
 */
package love.cosmo.android.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import me.relex.circleindicator.CircleIndicator;

public class InfoGalleryActivity$$ViewBinder<T extends InfoGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. The string passed with each id names the
    // field, and ButterKnife uses it in its error when a required view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.info_gallery_header_layout, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.info_gallery_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.info_gallery_collect_image, "field 'mCollectImage'");
    // castView converts the found view to the field's declared type, here ImageView. The plain
    // View fields just above take the view unchanged.
    target.mCollectImage = finder.castView(view, R.id.info_gallery_collect_image, "field 'mCollectImage'");
    view = finder.findRequiredView(source, R.id.info_gallery_share_image, "field 'mShareView'");
    target.mShareView = view;
    view = finder.findRequiredView(source, R.id.info_gallery_comment_image, "field 'mCommentView'");
    target.mCommentView = view;
    view = finder.findRequiredView(source, R.id.info_gallery_comment_num_text, "field 'mCommentNumText'");
    target.mCommentNumText = finder.castView(view, R.id.info_gallery_comment_num_text, "field 'mCommentNumText'");
    view = finder.findRequiredView(source, R.id.info_gallery_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.info_gallery_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.info_gallery_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.info_gallery_indicator, "field 'mIndicator'");
    // This is the RelativeLayout that the activity passes as the parent view to every cosmoToast
    // call.
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the target holds no views after
    // unbinding.
    target.headerView = null;
    target.mLeftView = null;
    target.mCollectImage = null;
    target.mShareView = null;
    target.mCommentView = null;
    target.mCommentNumText = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mLayout = null;
  }
}
