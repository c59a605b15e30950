/*
 * Binds UserSearchActivity's nine view fields to the views in its layout by resource id, and
 * clears them on unbind. Each lookup is required, so a missing id makes bind fail. The EditText
 * and both RecyclerView fields go through castView to reach their declared types; the rest are
 * stored as plain View.
 */
package love.cosmo.android.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class UserSearchActivity$$ViewBinder<T extends UserSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups follow the field order. source is whatever ButterKnife.bind received, here the
   * activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_result_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.my_result_search_layout, "field 'mSearchView'");
    target.mSearchView = view;
    view = finder.findRequiredView(source, R.id.my_result_search_edit, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.my_result_search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.my_search_edit_close_image, "field 'mClearSearchView'");
    target.mClearSearchView = view;
    view = finder.findRequiredView(source, R.id.my_result_history_layout, "field 'mHistoryView'");
    target.mHistoryView = view;
    view = finder.findRequiredView(source, R.id.my_result_clear_text, "field 'mClearHistoryView'");
    target.mClearHistoryView = view;
    view = finder.findRequiredView(source, R.id.my_result_history_recycler_view, "field 'mHistoryRecyclerView'");
    target.mHistoryRecyclerView = finder.castView(view, R.id.my_result_history_recycler_view, "field 'mHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_result_poster_recycler_view, "field 'mPosterRecyclerView'");
    target.mPosterRecyclerView = finder.castView(view, R.id.my_result_poster_recycler_view, "field 'mPosterRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_search_empty_layout, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  /**
   * Clears exactly the fields bind set, so the two lists must change together.
   */
  @Override public void unbind(T target) {
    target.mLeftView = null;
    target.mSearchView = null;
    target.mSearchEdit = null;
    target.mClearSearchView = null;
    target.mHistoryView = null;
    target.mClearHistoryView = null;
    target.mHistoryRecyclerView = null;
    target.mPosterRecyclerView = null;
    target.mEmptyView = null;
  }
}
