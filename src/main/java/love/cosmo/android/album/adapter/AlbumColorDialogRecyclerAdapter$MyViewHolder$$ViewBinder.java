/*
 * Connects the color dialog row holder to its layout. bind finds the root row, the circular image
 * and the label by id and stores them in mRootView, mImage and mText. unbind sets all three back
 * to null.
 */
package love.cosmo.android.album.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import love.cosmo.android.R;

public class AlbumColorDialogRecyclerAdapter$MyViewHolder$$ViewBinder<T extends AlbumColorDialogRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_dialog_root_layout, "field 'mRootView'");
    // The root is kept as a plain View, so it needs no cast.
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_dialog_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.item_dialog_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.item_dialog_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.item_dialog_text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mImage = null;
    target.mText = null;
  }
}
