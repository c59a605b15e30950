/*
 * Assigns MostNewFragment's recycler_view field from the view with id recycler_view in the given
 * source, cast to the field's type, and clears that field on unbind.
 */
package love.cosmo.android.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MostNewFragment$$ViewBinder<T extends MostNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
  }

  /**
   * Setting the field to null drops the fragment's reference to the bound list view.
   */
  @Override public void unbind(T target) {
    target.recycler_view = null;
  }
}
