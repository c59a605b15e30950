/*
 * Looks up each of the twelve views that BusinessActivity uses, by resource id, and stores it in
 * the matching field of the target activity. Fields declared as TextView, ImageView,
 * SwipeRefreshLayout or RecyclerView go through castView, and the rest are stored as plain View.
 * unbind sets the same twelve fields back to null, and the activity relies on that null after it
 * is destroyed.
 */
package love.cosmo.android.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BusinessActivity$$ViewBinder<T extends BusinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the id is missing from the layout,
   * and castView fails the same way if the view has another type. So every view must be present
   * for binding to finish.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header, region, category, sort, search and empty views are only clicked or shown and
    // hidden, so they are kept as plain View with no cast.
    view = (View) finder.findRequiredView(source, R.id.business_header_layout, "field 'mHeaderView'");
    target.mHeaderView = view;
    view = (View) finder.findRequiredView(source, R.id.business_region_text, "field 'mRegionText'");
    target.mRegionText = (TextView) finder.castView(view, R.id.business_region_text, "field 'mRegionText'");
    view = (View) finder.findRequiredView(source, R.id.business_region_layout, "field 'mRegionView'");
    target.mRegionView = view;
    view = (View) finder.findRequiredView(source, R.id.business_category_text, "field 'mCategoryText'");
    target.mCategoryText = (TextView) finder.castView(view, R.id.business_category_text, "field 'mCategoryText'");
    view = (View) finder.findRequiredView(source, R.id.business_category_layout, "field 'mCategoryView'");
    target.mCategoryView = view;
    view = (View) finder.findRequiredView(source, R.id.business_sort_layout, "field 'mSortView'");
    target.mSortView = view;
    view = (View) finder.findRequiredView(source, R.id.business_sort_text, "field 'mSortText'");
    target.mSortText = (TextView) finder.castView(view, R.id.business_sort_text, "field 'mSortText'");
    view = (View) finder.findRequiredView(source, R.id.business_filter_image, "field 'mFilterImage'");
    target.mFilterImage = (ImageView) finder.castView(view, R.id.business_filter_image, "field 'mFilterImage'");
    view = (View) finder.findRequiredView(source, R.id.business_search_image, "field 'mSearchView'");
    target.mSearchView = view;
    view = (View) finder.findRequiredView(source, R.id.business_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.business_refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.business_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.business_recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.business_empty_layout, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  /**
   * Called by ButterKnife.unbind in BusinessActivity.onDestroy. After this, getWebData's result
   * callback sees a null mRefreshLayout and returns without touching any view.
   */
  @Override public void unbind(T target) {
    target.mHeaderView = null;
    target.mRegionText = null;
    target.mRegionView = null;
    target.mCategoryText = null;
    target.mCategoryView = null;
    target.mSortView = null;
    target.mSortText = null;
    target.mFilterImage = null;
    target.mSearchView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
