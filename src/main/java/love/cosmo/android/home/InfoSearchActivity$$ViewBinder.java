/*
 * Binds the search screen's views from a layout source onto the activity's fields, and clears
 * those fields again. bind looks up each view by resource id, and the lookup throws with the
 * quoted field name when the view is missing. It casts the edit text and the two recycler views to
 * their declared types. unbind sets every field back to null so the target no longer holds the
 * views.
 */
package love.cosmo.android.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSearchActivity$$ViewBinder<T extends InfoSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding, before the activity uses any of these fields; a failed lookup stops
   * binding there, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_result_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.info_result_search_layout, "field 'mSearchView'");
    target.mSearchView = view;
    view = finder.findRequiredView(source, R.id.info_result_search_edit, "field 'mSearchEdit'");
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
   * Must cover the same nine fields that bind sets, so a field added there needs its null here
   * too.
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
