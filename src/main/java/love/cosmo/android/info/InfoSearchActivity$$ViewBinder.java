/*
 * Looks up each view the search screen needs from `source` by resource id and stores it in the
 * matching package-visible field of the target activity. `bind` fills all nine fields in one pass,
 * and `unbind` clears the same nine. ButterKnife's `findRequiredView` fails with the given field
 * description when an id is absent from the layout, so every one of these ids must exist in the
 * bound layout.
 */
package love.cosmo.android.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSearchActivity$$ViewBinder<T extends InfoSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_result_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.info_result_search_layout, "field 'mSearchView'");
    target.mSearchView = view;
    view = finder.findRequiredView(source, R.id.info_result_search_edit, "field 'mSearchEdit'");
    // `castView` is applied only where the field is typed narrower than `View` (`EditText` here,
    // `RecyclerView` below); plain `View` fields take the found view directly.
    target.mSearchEdit = finder.castView(view, R.id.info_result_search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.info_result_search_edit_close_image, "field 'mClearSearchView'");
    target.mClearSearchView = view;
    view = finder.findRequiredView(source, R.id.info_result_clear_text, "field 'mClearHistoryView'");
    target.mClearHistoryView = view;
    view = finder.findRequiredView(source, R.id.info_result_history_layout, "field 'mHistoryView'");
    target.mHistoryView = view;
    view = finder.findRequiredView(source, R.id.info_result_history_recycler_view, "field 'mHistoryRecyclerView'");
    target.mHistoryRecyclerView = finder.castView(view, R.id.info_result_history_recycler_view, "field 'mHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.info_result_poster_recycler_view, "field 'mPosterRecyclerView'");
    target.mPosterRecyclerView = finder.castView(view, R.id.info_result_poster_recycler_view, "field 'mPosterRecyclerView'");
    view = finder.findRequiredView(source, R.id.info_search_empty_layout, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  /**
   * Nulls exactly the fields `bind` set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLeftView = null;
    target.mSearchView = null;
    target.mSearchEdit = null;
    target.mClearSearchView = null;
    target.mClearHistoryView = null;
    target.mHistoryView = null;
    target.mHistoryRecyclerView = null;
    target.mPosterRecyclerView = null;
    target.mEmptyView = null;
  }
}
