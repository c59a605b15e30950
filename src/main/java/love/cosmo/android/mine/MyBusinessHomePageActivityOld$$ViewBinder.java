/*
 * Binds MyBusinessHomePageActivityOld's views. bind finds the required view
 * my_business_recycler_view in the source and stores it in mRecyclerView as a RecyclerView, and
 * unbind sets that field back to null.
 */
package love.cosmo.android.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyBusinessHomePageActivityOld$$ViewBinder<T extends MyBusinessHomePageActivityOld> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_business_recycler_view, "field 'mRecyclerView'"), R.id.my_business_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
