/*
 * Fills the root and place-text fields of a place-choice row holder from the inflated row, and
 * clears both on unbind. Both ids are required, so binding fails if the row layout lacks either
 * one. The root stays an uncast View.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyEditPlaceRecyclerAdapter$MyViewHolder$$ViewBinder<T extends MyEditPlaceRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_choose_place_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_choose_place_text, "field 'mPlaceText'");
    target.mPlaceText = finder.castView(view, R.id.item_choose_place_text, "field 'mPlaceText'");
  }

  @Override
  public void unbind(T target) {
    target.mRootView = null;
    target.mPlaceText = null;
  }
}
