/*
 * Binds the favorites fragment's RecyclerView from the inflated root view and nulls it on unbind.
 * A missing id, or a view that is not a RecyclerView, fails at bind time with an error naming
 * mRecyclerView.
 */
package love.cosmo.android.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

// Generated code from Butter Knife. Do not modify!
public class MyFavoriteFragment$$ViewBinder<T extends love.cosmo.android.mine.MyFavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.my_favorite_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.my_favorite_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
