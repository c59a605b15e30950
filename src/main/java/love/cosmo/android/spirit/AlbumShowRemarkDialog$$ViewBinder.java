/*
 * Copies the remark dialog's edit control and comment text view into its fields on bind, and nulls
 * both on unbind.
 */
package love.cosmo.android.spirit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumShowRemarkDialog$$ViewBinder<T extends AlbumShowRemarkDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.dialog_edit_image, "field 'mEditView'");
    target.mEditView = view;
    view = finder.findRequiredView(source, R.id.dialog_content_text, "field 'mContentText'");
    // Only this field is cast, since it is typed as TextView; the edit control stays a plain View.
    target.mContentText = finder.castView(view, R.id.dialog_content_text, "field 'mContentText'");
  }

  /**
   * Drops the view references on unbind.
   */
  @Override public void unbind(T target) {
    target.mEditView = null;
    target.mContentText = null;
  }
}
