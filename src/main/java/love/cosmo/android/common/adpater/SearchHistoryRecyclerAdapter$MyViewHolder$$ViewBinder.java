/*
 * Connects the single history-text field of SearchHistoryRecyclerAdapter.MyViewHolder to its view
 * by id, and sets it back to null on unbind.
 */
package love.cosmo.android.common.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SearchHistoryRecyclerAdapter$MyViewHolder$$ViewBinder<T extends SearchHistoryRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so item_search_history must contain this id.
    view = finder.findRequiredView(source, R.id.search_history_text, "field 'mHistoryText'");
    target.mHistoryText = finder.castView(view, R.id.search_history_text, "field 'mHistoryText'");
  }

  @Override
  public void unbind(T target) {
    target.mHistoryText = null;
  }
}
