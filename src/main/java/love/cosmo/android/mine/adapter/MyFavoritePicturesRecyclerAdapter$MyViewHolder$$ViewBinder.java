/*
 * Fills the picture and description fields of a favorite-picture cell holder from the inflated
 * cell, and nulls both on unbind. Each id is required, so binding fails if the cell layout lacks
 * one. Both fields are cast to their declared types.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class MyFavoritePicturesRecyclerAdapter$MyViewHolder$$ViewBinder<T extends MyFavoritePicturesRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_favorite_picture_drawee, "field 'mDrawee'");
    target.mDrawee = finder.castView(view, R.id.item_favorite_picture_drawee, "field 'mDrawee'");
    view = finder.findRequiredView(source, R.id.item_favorite_picture_description_text, "field 'mDescriptionText'");
    target.mDescriptionText = finder.castView(view, R.id.item_favorite_picture_description_text, "field 'mDescriptionText'");
  }

  @Override
  public void unbind(T target) {
    target.mDrawee = null;
    target.mDescriptionText = null;
  }
}
