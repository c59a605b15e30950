/*
 * Copies the views of the AlbumSearchActivity layout into the activity's package-private fields,
 * and unbind clears them again. bind looks up each required view by resource id in the given
 * source. The quoted field description is what the finder reports if that id is absent. castView
 * is used only where a field is typed more narrowly than View. unbind sets every field bound here
 * back to null.
 */
package love.cosmo.android.spirit;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumSearchActivity$$ViewBinder<T extends love.cosmo.android.spirit.AlbumSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field pairs with one id. castView converts the found view to the field's declared type,
   * which is done for mSearchEdit, the two RecyclerViews and mTagContainerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_search_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = finder.findRequiredView(source, R.id.album_search_layout, "field 'mSearchView'");
    target.mSearchView = view;
    view = finder.findRequiredView(source, R.id.album_search_edit, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.album_search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.album_search_edit_close_image, "field 'mClearSearchView'");
    target.mClearSearchView = view;
    view = finder.findRequiredView(source, R.id.album_history_layout, "field 'mHistoryView'");
    target.mHistoryView = view;
    view = finder.findRequiredView(source, R.id.album_clear_history_text, "field 'mClearHistoryView'");
    target.mClearHistoryView = view;
    view = finder.findRequiredView(source, R.id.album_history_recycler_view, "field 'mHistoryRecyclerView'");
    target.mHistoryRecyclerView = finder.castView(view, R.id.album_history_recycler_view, "field 'mHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.album_search_recycler_view, "field 'mPictureRecyclerView'");
    target.mPictureRecyclerView = finder.castView(view, R.id.album_search_recycler_view, "field 'mPictureRecyclerView'");
    view = finder.findRequiredView(source, R.id.album_search_empty_layout, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.album_search_tag_layout, "field 'mTagView'");
    target.mTagView = view;
    view = finder.findRequiredView(source, R.id.album_tag_container, "field 'mTagContainerView'");
    target.mTagContainerView = finder.castView(view, R.id.album_tag_container, "field 'mTagContainerView'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so the fields must be bound
   * again before they are used.
   */
  @Override public void unbind(T target) {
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
