/*
 * Binds the views that BusinessFragment declares by resource id: bind finds each one in the source
 * and assigns it to the fragment's field of the same name, casting where the field is narrower
 * than View. unbind sets all twelve of those fields back to null. BusinessFragment.onDestroyView
 * reaches unbind through ButterKnife.unbind, and its network callback relies on that null to tell
 * that the view is gone.
 */
package love.cosmo.android.business;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BusinessFragment$$ViewBinder<T extends BusinessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is
    // missing from the layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.business_header_layout, "field 'mHeaderView'");
    target.mHeaderView = view;
    view = finder.findRequiredView(source, R.id.business_region_text, "field 'mRegionText'");
    // castView converts the found view to the field's declared type, here TextView, and names the
    // field in the error when the layout holds a different widget.
    target.mRegionText = finder.castView(view, R.id.business_region_text, "field 'mRegionText'");
    view = finder.findRequiredView(source, R.id.business_region_layout, "field 'mRegionView'");
    target.mRegionView = view;
    view = finder.findRequiredView(source, R.id.business_category_text, "field 'mCategoryText'");
    target.mCategoryText = finder.castView(view, R.id.business_category_text, "field 'mCategoryText'");
    view = finder.findRequiredView(source, R.id.business_category_layout, "field 'mCategoryView'");
    target.mCategoryView = view;
    view = finder.findRequiredView(source, R.id.business_sort_layout, "field 'mSortView'");
    target.mSortView = view;
    view = finder.findRequiredView(source, R.id.business_sort_text, "field 'mSortText'");
    target.mSortText = finder.castView(view, R.id.business_sort_text, "field 'mSortText'");
    view = finder.findRequiredView(source, R.id.business_filter_image, "field 'mFilterImage'");
    target.mFilterImage = finder.castView(view, R.id.business_filter_image, "field 'mFilterImage'");
    view = finder.findRequiredView(source, R.id.business_search_image, "field 'mSearchView'");
    target.mSearchView = view;
    view = finder.findRequiredView(source, R.id.business_refresh_layout, "field 'mRefreshLayout'");
    // The refresh layout is the field that BusinessFragment checks for null when a late list
    // response arrives.
    target.mRefreshLayout = finder.castView(view, R.id.business_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.business_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.business_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.business_empty_layout, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every field keeps the fragment from holding views after they are destroyed, and it
    // makes later UI work detectable by a null check.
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
