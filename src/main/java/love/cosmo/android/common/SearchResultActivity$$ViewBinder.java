/*
 * Looks up the search result screen's five views by id in the given source and stores them on the
 * activity's package-visible fields. The text input and the list are cast to EditText and
 * RecyclerView, and the other three stay plain Views. unbind clears the same five fields, so the
 * activity no longer holds those views.
 */
package love.cosmo.android.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the layout, ButterKnife fails with the
   * quoted field description instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_result_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.search_result_input_layout, "field 'mInputLayout'");
    target.mInputLayout = view;
    view = finder.findRequiredView(source, R.id.search_result_input_edit, "field 'mInputEdit'");
    target.mInputEdit = finder.castView(view, R.id.search_result_input_edit, "field 'mInputEdit'");
    view = finder.findRequiredView(source, R.id.search_result_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.search_result_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_result_empty_layout, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  /**
   * Nulls exactly the fields that bind assigned, so calling bind again later sets them all afresh.
   */
  @Override public void unbind(T target) {
    target.mLeftView = null;
    target.mInputLayout = null;
    target.mInputEdit = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
