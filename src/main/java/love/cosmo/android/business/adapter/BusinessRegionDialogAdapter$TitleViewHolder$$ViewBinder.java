/*
 * Binds the single heading TextView of a region-list title row by id, failing if the row lacks it,
 * and clears the field again in unbind.
 */
package love.cosmo.android.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BusinessRegionDialogAdapter$TitleViewHolder$$ViewBinder<T extends BusinessRegionDialogAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.region_title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.region_title_text, "field 'mTitleText'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
  }
}
