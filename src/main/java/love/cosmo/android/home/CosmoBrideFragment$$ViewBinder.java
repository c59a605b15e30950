package love.cosmo.android.home;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Fills CosmoBrideFragment's view fields from fragment_cosmo_bride by id. findRequiredView throws
 * if an id is absent, and castView throws if the view has another type.
 */
public class CosmoBrideFragment$$ViewBinder<T extends CosmoBrideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cosmo_bride_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.cosmo_bride_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.cosmo_bride_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.cosmo_bride_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.info_search, "field 'mInfoSearch'");
    target.mInfoSearch = finder.castView(view, R.id.info_search, "field 'mInfoSearch'");
    view = finder.findRequiredView(source, R.id.info_information, "field 'mInfoInformation'");
    target.mInfoInformation = finder.castView(view, R.id.info_information, "field 'mInfoInformation'");
    // mRedDot is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_red_dot, "field 'mRedDot'");
    target.mRedDot = view;
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mInfoSearch = null;
    target.mInfoInformation = null;
    target.mRedDot = null;
  }
}
