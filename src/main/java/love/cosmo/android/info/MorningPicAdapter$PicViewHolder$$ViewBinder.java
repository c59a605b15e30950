/*
 * Binds PicViewHolder's picture image and date text to views found by id in the item view, and
 * clears both fields on unbind.
 */
package love.cosmo.android.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MorningPicAdapter$PicViewHolder$$ViewBinder<T extends MorningPicAdapter.PicViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required: a layout missing either one makes findRequiredView fail when the holder
   * is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field 'mPicture'");
    target.mPicture = finder.castView(view, R.id.picture, "field 'mPicture'");
    view = finder.findRequiredView(source, R.id.date_view, "field 'mDateView'");
    target.mDateView = finder.castView(view, R.id.date_view, "field 'mDateView'");
  }

  @Override public void unbind(T target) {
    target.mPicture = null;
    target.mDateView = null;
  }
}
