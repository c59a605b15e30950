/*
 * Binds the single image view of a GoodsCommentAdapter row: bind finds R.id.image in the row,
 * failing if it is missing, and casts it to the holder's field type, while unbind clears that
 * field.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GoodsCommentAdapter$MyViewHolder$$ViewBinder<T extends love.cosmo.android.goods.adapters.GoodsCommentAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
  }

  @Override public void unbind(T target) {
    target.mImage = null;
  }
}
