/*
 * Looks up each view of the show detail screen by resource id in the given source and stores it in
 * the matching package-visible field of a ShowDetailActivity. unbind sets all eight fields back to
 * null. bind must run before the activity touches any of these fields.
 */
package love.cosmo.android.show;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowDetailActivity$$ViewBinder<T extends ShowDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing, and castView then
   * converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_detail_share_image, "field 'mShareImage'");
    target.mShareImage = finder.castView(view, R.id.show_detail_share_image, "field 'mShareImage'");
    view = finder.findRequiredView(source, R.id.show_detail_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.show_detail_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.show_detail_back, "field 'showDetailBack'");
    // showDetailBack, mSendView and mCoverView are declared as plain View, so they are assigned
    // without a cast.
    target.showDetailBack = view;
    view = finder.findRequiredView(source, R.id.include_comment_footer_edit, "field 'mCommentEdit'");
    target.mCommentEdit = finder.castView(view, R.id.include_comment_footer_edit, "field 'mCommentEdit'");
    view = finder.findRequiredView(source, R.id.include_comment_footer_send_text, "field 'mSendView'");
    target.mSendView = view;
    view = finder.findRequiredView(source, R.id.show_image_cover_layout, "field 'mCoverView'");
    target.mCoverView = view;
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backbutton'");
    target.backbutton = finder.castView(view, R.id.back_button, "field 'backbutton'");
  }

  @Override public void unbind(T target) {
    target.mShareImage = null;
    target.mRecyclerView = null;
    target.showDetailBack = null;
    target.mCommentEdit = null;
    target.mSendView = null;
    target.mCoverView = null;
    target.mLayout = null;
    target.backbutton = null;
  }
}
