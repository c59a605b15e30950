/*
 * Connects the album dialog row holder to its layout. bind finds the root row, the text view, the
 * arrow image and the check image by id and stores them in mRootView, mContentText,
 * mRightArrowView and mRightCheckView. unbind sets all four back to null.
 */
package love.cosmo.android.album.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumDialogRecyclerAdapter$MyViewHolder$$ViewBinder<T extends AlbumDialogRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_album_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_album_dialog_text, "field 'mContentText'");
    // Only the text view is cast. The other three stay plain View because they are only used for
    // visibility and clicks.
    target.mContentText = finder.castView(view, R.id.item_album_dialog_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.item_album_right_arrow_image, "field 'mRightArrowView'");
    target.mRightArrowView = view;
    view = finder.findRequiredView(source, R.id.item_album_right_check_image, "field 'mRightCheckView'");
    target.mRightCheckView = view;
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mContentText = null;
    target.mRightArrowView = null;
    target.mRightCheckView = null;
  }
}
