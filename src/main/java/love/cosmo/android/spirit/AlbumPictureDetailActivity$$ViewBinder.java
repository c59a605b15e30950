/*
 * Binds the five views AlbumPictureDetailActivity uses: the recycler view, the comment input, the
 * send button, the comment_back overlay and the header's left view. Each is looked up as a
 * required view by id. The recycler view, edit text and linear layout are cast to their types,
 * while the send and back views are kept as plain View.
 */
package love.cosmo.android.spirit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumPictureDetailActivity$$ViewBinder<T extends AlbumPictureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.album_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.album_recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.include_comment_footer_edit, "field 'mCommentEdit'");
    target.mCommentEdit = (EditText) finder.castView(view, R.id.include_comment_footer_edit, "field 'mCommentEdit'");
    view = (View) finder.findRequiredView(source, R.id.include_comment_footer_send_text, "field 'mSendView'");
    target.mSendView = view;
    view = (View) finder.findRequiredView(source, R.id.comment_back, "field 'mCommendBack'");
    target.mCommendBack = view;
    view = (View) finder.findRequiredView(source, R.id.base_header_left_view, "field 'baseHeaderLeftView'");
    target.baseHeaderLeftView = (LinearLayout) finder.castView(view, R.id.base_header_left_view, "field 'baseHeaderLeftView'");
  }

  /**
   * Clears every field that bind set, so the activity holds no bound view afterwards.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mCommentEdit = null;
    target.mSendView = null;
    target.mCommendBack = null;
    target.baseHeaderLeftView = null;
  }
}
