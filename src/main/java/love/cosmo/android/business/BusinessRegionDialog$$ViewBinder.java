/*
 * Binds BusinessRegionDialog's only list view: bind finds the RecyclerView by id in the source and
 * casts it, naming the field if it is absent or the wrong type, and unbind clears it.
 */
package love.cosmo.android.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BusinessRegionDialog$$ViewBinder<T extends BusinessRegionDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.album_dialog_recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
