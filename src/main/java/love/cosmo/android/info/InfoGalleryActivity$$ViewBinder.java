/*
 * Connects the views of the gallery activity's layout to its fields and clears them again. bind
 * looks up each view by resource id in source, casts it where the field is narrower than View, and
 * stores it on the target. unbind sets the same nine fields back to null. bind must run before the
 * activity touches any of these fields.
 */
package love.cosmo.android.info;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoGalleryActivity$$ViewBinder<T extends love.cosmo.android.info.InfoGalleryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // source, so a layout without this view stops binding here instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.info_gallery_header_layout, "field \'headerView\'");
        target.headerView = view;
        view = finder.findRequiredView(source, R.id.info_gallery_left_image, "field \'mLeftView\'");
        target.mLeftView = view;
        view = finder.findRequiredView(source, R.id.info_gallery_collect_image, "field \'mCollectImage\'");
        // castView converts the found View to the field's declared type; the header, back, share
        // and comment fields are plain View, so they skip this step.
        target.mCollectImage = finder.castView(view, R.id.info_gallery_collect_image, "field \'mCollectImage\'");
        view = finder.findRequiredView(source, R.id.info_gallery_share_image, "field \'mShareView\'");
        target.mShareView = view;
        view = finder.findRequiredView(source, R.id.info_gallery_comment_image, "field \'mCommentView\'");
        target.mCommentView = view;
        view = finder.findRequiredView(source, R.id.info_gallery_comment_num_text, "field \'mCommentNumText\'");
        target.mCommentNumText = finder.castView(view, R.id.info_gallery_comment_num_text, "field \'mCommentNumText\'");
        view = finder.findRequiredView(source, R.id.info_gallery_view_pager, "field \'mViewPager\'");
        target.mViewPager = finder.castView(view, R.id.info_gallery_view_pager, "field \'mViewPager\'");
        view = finder.findRequiredView(source, R.id.info_gallery_indicator, "field \'mIndicator\'");
        target.mIndicator = finder.castView(view, R.id.info_gallery_indicator, "field \'mIndicator\'");
        view = finder.findRequiredView(source, R.id.layout, "field \'mLayout\'");
        target.mLayout = finder.castView(view, R.id.layout, "field \'mLayout\'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references means the activity no longer holds its views once its layout
        // is gone.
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
