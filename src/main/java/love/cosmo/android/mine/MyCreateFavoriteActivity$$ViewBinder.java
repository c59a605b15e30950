/*
 * Binds the name EditText of MyCreateFavoriteActivity's layout into mContentEdit and nulls it on
 * unbind. findRequiredView makes the id mandatory.
 */
package love.cosmo.android.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyCreateFavoriteActivity$$ViewBinder<T extends MyCreateFavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_create_favorite_edit, "field 'mContentEdit'");
    target.mContentEdit = (EditText) finder.castView(view, R.id.my_create_favorite_edit, "field 'mContentEdit'");
  }

  @Override public void unbind(T target) {
    target.mContentEdit = null;
  }
}
