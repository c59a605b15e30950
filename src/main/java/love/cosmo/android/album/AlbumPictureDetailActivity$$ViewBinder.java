/*
 * Connects AlbumPictureDetailActivity's five view fields to the views found by id in the given
 * source, and clears them again. bind looks up each id with findRequiredView, passing a field
 * description used in the error raised when the id is missing, and uses castView only for fields
 * declared narrower than View. unbind sets all five fields back to null so the target stops
 * holding the views.
 */
package love.cosmo.android.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumPictureDetailActivity$$ViewBinder<T extends AlbumPictureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.album_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.include_comment_footer_edit, "field 'mCommentEdit'");
    target.mCommentEdit = (EditText) finder.castView(view, R.id.include_comment_footer_edit, "field 'mCommentEdit'");
    view = finder.findRequiredView(source, R.id.include_comment_footer_send_text, "field 'mSendView'");
    // mSendView and mCommendBack are plain View fields, so the found view is assigned without a
    // cast.
    target.mSendView = view;
    view = finder.findRequiredView(source, R.id.comment_back, "field 'mCommendBack'");
    target.mCommendBack = view;
    view = finder.findRequiredView(source, R.id.base_header_left_view, "field 'baseHeaderLeftView'");
    target.baseHeaderLeftView = (LinearLayout) finder.castView(view, R.id.base_header_left_view, "field 'baseHeaderLeftView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mCommentEdit = null;
    target.mSendView = null;
    target.mCommendBack = null;
    target.baseHeaderLeftView = null;
  }
}
