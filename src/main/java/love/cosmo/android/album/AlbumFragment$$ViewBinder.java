/*
 * Looks up every view the album fragment needs in the given source by id and stores each one in
 * its matching field. Where a field is typed narrower than View, the found view is cast first.
 * unbind sets all eleven fields back to null.
 */
package love.cosmo.android.album;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumFragment$$ViewBinder<T extends AlbumFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so a layout missing any of these
   * views cannot be bound; the quoted field name only appears in that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_header_layout, "field 'mHeaderView'");
    target.mHeaderView = view;
    view = finder.findRequiredView(source, R.id.album_category_layout, "field 'mCategoryView'");
    target.mCategoryView = view;
    view = finder.findRequiredView(source, R.id.album_category_text, "field 'mCategoryText'");
    target.mCategoryText = finder.castView(view, R.id.album_category_text, "field 'mCategoryText'");
    view = finder.findRequiredView(source, R.id.album_style_layout, "field 'mStyleView'");
    target.mStyleView = view;
    view = finder.findRequiredView(source, R.id.album_style_text, "field 'mStyleText'");
    target.mStyleText = finder.castView(view, R.id.album_style_text, "field 'mStyleText'");
    view = finder.findRequiredView(source, R.id.album_color_layout, "field 'mColorView'");
    target.mColorView = view;
    view = finder.findRequiredView(source, R.id.album_color_text, "field 'mColorText'");
    target.mColorText = finder.castView(view, R.id.album_color_text, "field 'mColorText'");
    view = finder.findRequiredView(source, R.id.album_search_image, "field 'mSearchView'");
    target.mSearchView = view;
    view = finder.findRequiredView(source, R.id.album_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.album_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.album_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.album_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.album_empty_layout, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  /**
   * The fragment's request callbacks test mRefreshLayout for null, so clearing it here is how they
   * tell that the view is gone.
   */
  @Override public void unbind(T target) {
    target.mHeaderView = null;
    target.mCategoryView = null;
    target.mCategoryText = null;
    target.mStyleView = null;
    target.mStyleText = null;
    target.mColorView = null;
    target.mColorText = null;
    target.mSearchView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
