/*
 * Binds the activity's picture grid: bind looks up the required recycler view by its id in the
 * source and casts it into the target field, and unbind sets that field back to null.
 */
package love.cosmo.android.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyFavoritePicturesActivity$$ViewBinder<T extends MyFavoritePicturesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_favorite_pictures_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_favorite_pictures_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
