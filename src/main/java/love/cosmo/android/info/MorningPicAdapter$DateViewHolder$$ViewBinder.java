/*
 * Binds the date_text view into DateViewHolder's mDateText and nulls it on unbind;
 * findRequiredView fails if the item layout lacks that id.
 */
package love.cosmo.android.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MorningPicAdapter$DateViewHolder$$ViewBinder<T extends MorningPicAdapter.DateViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
  }

  @Override public void unbind(T target) {
    target.mDateText = null;
  }
}
