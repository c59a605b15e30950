/*
 * Attaches the four views of an AlbumDialogRecyclerAdapter row to its holder. bind looks up the
 * root layout, the text, the right arrow and the check image by id within source, casting only the
 * text to TextView, and unbind sets each field back to null. Every lookup is required, so a layout
 * lacking any of these ids fails at bind time.
 */
package love.cosmo.android.spirit.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumDialogRecyclerAdapter$MyViewHolder$$ViewBinder<T extends AlbumDialogRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_album_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = (View) finder.findRequiredView(source, R.id.item_album_dialog_text, "field 'mContentText'");
    target.mContentText = (TextView) finder.castView(view, R.id.item_album_dialog_text, "field 'mContentText'");
    view = (View) finder.findRequiredView(source, R.id.item_album_right_arrow_image, "field 'mRightArrowView'");
    // Arrow and check stay plain Views because the adapter only toggles their visibility.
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
