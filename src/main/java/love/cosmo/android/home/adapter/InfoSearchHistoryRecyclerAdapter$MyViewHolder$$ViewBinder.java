/*
 * Fills the search-history row holder's two view fields from its inflated row, and clears them
 * again in unbind.
 */
package love.cosmo.android.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSearchHistoryRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoSearchHistoryRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the row has no view with this id, and names the field in its
    // message, so the layout ids and the holder's fields must match.
    view = finder.findRequiredView(source, R.id.item_search_history_root_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.item_search_history_text, "field 'mHistoryText'");
    target.mHistoryText = finder.castView(view, R.id.item_search_history_text, "field 'mHistoryText'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mHistoryText = null;
  }
}
