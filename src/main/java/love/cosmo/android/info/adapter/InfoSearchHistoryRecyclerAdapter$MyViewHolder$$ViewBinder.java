/*
 * Connects a search-history holder's root and text fields to their views. bind finds both by id
 * under the source, casting the text one, and unbind nulls them.
 */
package love.cosmo.android.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSearchHistoryRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoSearchHistoryRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mRootView = (View) finder.findRequiredView(
				source, R.id.item_search_history_root_layout, "field 'mRootView'");
		target.mHistoryText = finder.castView((View) finder.findRequiredView(
				source, R.id.item_search_history_text, "field 'mHistoryText'"), R.id.item_search_history_text, "field 'mHistoryText'");
	}

	@Override
	public void unbind(T target) {
		target.mRootView = null;
		target.mHistoryText = null;
	}
}
