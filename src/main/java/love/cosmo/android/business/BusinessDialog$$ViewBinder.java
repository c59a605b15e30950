/*
 * Binds the dialog's single RecyclerView field from its layout id, failing through ButterKnife if
 * the view is missing or has another type. unbind clears the field.
 */
package love.cosmo.android.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BusinessDialog$$ViewBinder<T extends BusinessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
