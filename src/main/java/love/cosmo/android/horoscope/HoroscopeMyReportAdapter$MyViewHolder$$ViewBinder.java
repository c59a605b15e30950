/*
 * Binds the nine views of one report row to MyViewHolder's fields; the holder's constructor
 * triggers this through ButterKnife.bind(this, itemView). bind finds each view by id and casts
 * every one except mItemView, which stays a plain View. unbind sets every field back to null.
 */
package love.cosmo.android.horoscope;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class HoroscopeMyReportAdapter$MyViewHolder$$ViewBinder<T extends HoroscopeMyReportAdapter.MyViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
		target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
		view = finder.findRequiredView(source, R.id.name_text, "field 'mNameText'");
		target.mNameText = finder.castView(view, R.id.name_text, "field 'mNameText'");
		view = finder.findRequiredView(source, R.id.star_text, "field 'mStarText'");
		target.mStarText = finder.castView(view, R.id.star_text, "field 'mStarText'");
		view = finder.findRequiredView(source, R.id.time_text, "field 'mTimeText'");
		target.mTimeText = finder.castView(view, R.id.time_text, "field 'mTimeText'");
		view = finder.findRequiredView(source, R.id.cover_image, "field 'mCoverImage'");
		target.mCoverImage = finder.castView(view, R.id.cover_image, "field 'mCoverImage'");
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		// mDeleteView is declared as a TextView, so the view with id delete_view must be one for
		// this cast to succeed.
		view = finder.findRequiredView(source, R.id.delete_view, "field 'mDeleteView'");
		target.mDeleteView = finder.castView(view, R.id.delete_view, "field 'mDeleteView'");
		// item_layout is the row area that the adapter makes clickable to open a report; it needs
		// no cast because the field type is View.
		view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemView'");
		target.mItemView = view;
		// now_time receives the report's creation date, as opposed to time_text, which receives
		// the birth date.
		view = finder.findRequiredView(source, R.id.now_time, "field 'mNowTime'");
		target.mNowTime = finder.castView(view, R.id.now_time, "field 'mNowTime'");
	}

	@Override
	public void unbind(T target) {

		target.mAvatar = null;
		target.mNameText = null;
		target.mStarText = null;
		target.mTimeText = null;
		target.mCoverImage = null;
		target.mTitle = null;
		target.mDeleteView = null;
		target.mItemView = null;
		target.mNowTime = null;

	}
}
