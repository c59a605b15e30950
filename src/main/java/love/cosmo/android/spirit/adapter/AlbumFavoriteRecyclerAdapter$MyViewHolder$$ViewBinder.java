/*
 * Binds the views of an AlbumFavoriteRecyclerAdapter row to its holder fields. bind finds the root
 * layout, the text view, the right arrow and the right check by id in source, casting just the
 * text, and unbind resets all four to null. The ids match those of the album dialog row because
 * both adapters inflate item_album_dialog.
 */
package love.cosmo.android.spirit.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumFavoriteRecyclerAdapter$MyViewHolder$$ViewBinder<T extends AlbumFavoriteRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_album_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = (View) finder.findRequiredView(source, R.id.item_album_dialog_text, "field 'mContentText'");
    target.mContentText = (TextView) finder.castView(view, R.id.item_album_dialog_text, "field 'mContentText'");
    view = (View) finder.findRequiredView(source, R.id.item_album_right_arrow_image, "field 'mRightArrowView'");
    target.mRightArrowView = view;
    view = (View) finder.findRequiredView(source, R.id.item_album_right_check_image, "field 'mRightCheckView'");
    target.mRightCheckView = view;
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mContentText = null;
    target.mRightArrowView = null;
    target.mRightCheckView = null;
  }
}
