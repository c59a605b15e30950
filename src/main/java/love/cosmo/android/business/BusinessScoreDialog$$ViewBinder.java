/*
 * Wires the score dialog's recycler view into its field: bind looks the view up by id in the given
 * source and casts it, and unbind sets the field back to null so the dialog no longer holds the
 * view.
 */
package love.cosmo.android.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BusinessScoreDialog$$ViewBinder<T extends BusinessScoreDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.business_dialog_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.business_dialog_recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
