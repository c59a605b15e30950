/*
 * Wires an AlbumColorDialogRecyclerAdapter holder to its row layout. bind finds the root layout,
 * the circular image and the text view by id in source, and casts the last two to their widget
 * types. unbind nulls all three fields so the holder drops its view references.
 */
package love.cosmo.android.spirit.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import love.cosmo.android.R;

public class AlbumColorDialogRecyclerAdapter$MyViewHolder$$ViewBinder<T extends AlbumColorDialogRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_dialog_root_layout, "field 'mRootView'");
    // The root is kept as a plain View because the adapter only sets a click listener on it.
    target.mRootView = view;
    view = (View) finder.findRequiredView(source, R.id.item_dialog_image, "field 'mImage'");
    target.mImage = (CircleImageView) finder.castView(view, R.id.item_dialog_image, "field 'mImage'");
    view = (View) finder.findRequiredView(source, R.id.item_dialog_text, "field 'mText'");
    target.mText = (TextView) finder.castView(view, R.id.item_dialog_text, "field 'mText'");
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mImage = null;
    target.mText = null;
  }
}
