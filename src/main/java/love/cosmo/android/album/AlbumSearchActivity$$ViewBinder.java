/*
 * Connects AlbumSearchActivity's eleven view fields to the views found by id in the source, and
 * clears them later. bind calls findRequiredView for each id, with a field description for the
 * error raised when an id is absent. It uses castView only where the field type is narrower than
 * View: EditText for the search box, RecyclerView for the history and picture lists, and ViewGroup
 * for the tag container. unbind sets every one of the eleven fields to null.
 */
package love.cosmo.android.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumSearchActivity$$ViewBinder<T extends AlbumSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup; each result is stored on the target
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.album_search_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.album_search_layout, "field 'mSearchView'");
    target.mSearchView = view;
    view = finder.findRequiredView(source, R.id.album_search_edit, "field 'mSearchEdit'");
    target.mSearchEdit = (EditText) finder.castView(view, R.id.album_search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.album_search_edit_close_image, "field 'mClearSearchView'");
    target.mClearSearchView = view;
    view = finder.findRequiredView(source, R.id.album_history_layout, "field 'mHistoryView'");
    target.mHistoryView = view;
    view = finder.findRequiredView(source, R.id.album_clear_history_text, "field 'mClearHistoryView'");
    target.mClearHistoryView = view;
    view = finder.findRequiredView(source, R.id.album_history_recycler_view, "field 'mHistoryRecyclerView'");
    target.mHistoryRecyclerView = (RecyclerView) finder.castView(view, R.id.album_history_recycler_view, "field 'mHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.album_search_recycler_view, "field 'mPictureRecyclerView'");
    target.mPictureRecyclerView = (RecyclerView) finder.castView(view, R.id.album_search_recycler_view, "field 'mPictureRecyclerView'");
    view = finder.findRequiredView(source, R.id.album_search_empty_layout, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.album_search_tag_layout, "field 'mTagView'");
    target.mTagView = view;
    view = finder.findRequiredView(source, R.id.album_tag_container, "field 'mTagContainerView'");
    target.mTagContainerView = (ViewGroup) finder.castView(view, R.id.album_tag_container, "field 'mTagContainerView'");
  }

  /**
   * Nulls exactly the eleven fields that bind set, so the target no longer references the view
   * tree.
   */
  @Override
  public void unbind(T target) {
    target.mLeftView = null;
    target.mSearchView = null;
    target.mSearchEdit = null;
    target.mClearSearchView = null;
    target.mHistoryView = null;
    target.mClearHistoryView = null;
    target.mHistoryRecyclerView = null;
    target.mPictureRecyclerView = null;
    target.mEmptyView = null;
    target.mTagView = null;
    target.mTagContainerView = null;
  }
}
