/*
 * Binds the two text cells of a region-grid row, left and right, to the holder as TextViews by id;
 * unbind sets both back to null.
 */
package love.cosmo.android.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BusinessRegionDialogAdapter$ItemViewHolder$$ViewBinder<T extends BusinessRegionDialogAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the inflated row lacks either id, so both cells are set once bind
    // returns.
    view = finder.findRequiredView(source, R.id.region_left_text, "field 'mLeftText'");
    target.mLeftText = finder.castView(view, R.id.region_left_text, "field 'mLeftText'");
    view = finder.findRequiredView(source, R.id.region_right_text, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.region_right_text, "field 'mRightText'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftText = null;
    target.mRightText = null;
  }
}
