/*
 * Wires the activity's layout views into HoroscopeMyReportActivity's four annotated fields. bind
 * looks each id up as a required view and casts it to the field's declared type where that type is
 * narrower than View. unbind sets all four fields back to null, so the activity stops holding the
 * views.
 */
package love.cosmo.android.horoscope;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class HoroscopeMyReportActivity$$ViewBinder<T extends HoroscopeMyReportActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.banner_activity_back, "field 'mBannerActivityBack'");
		target.mBannerActivityBack = finder.castView(view, R.id.banner_activity_back, "field 'mBannerActivityBack'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.no_report_layout, "field 'mReportView'");
		// mReportView and mExplorerView are declared as plain View, so the found view is assigned
		// without a cast.
		target.mReportView = view;
		view = finder.findRequiredView(source, R.id.empty_article_explorer_layout, "field 'mExplorerView'");
		target.mExplorerView = view;
	}

	@Override
	public void unbind(T target) {

		target.mBannerActivityBack = null;
		target.mRecyclerView = null;
		target.mReportView = null;
		target.mExplorerView = null;

	}
}
