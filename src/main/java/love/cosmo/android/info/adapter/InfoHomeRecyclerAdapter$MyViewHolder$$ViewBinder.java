/*
 * Connects each field of a poster-row holder to a view in its layout. bind looks up each id under
 * the source and casts it to the field's type. unbind clears all four fields.
 */
package love.cosmo.android.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoHomeRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoHomeRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is required, so a layout missing any of these ids fails here with the quoted
		// field name.
		target.mImageDrawee = finder.castView((View) finder.findRequiredView(
				source, R.id.item_poster_image_drawee, "field 'mImageDrawee'"), R.id.item_poster_image_drawee, "field 'mImageDrawee'");
		target.mTitleText = finder.castView((View) finder.findRequiredView(
				source, R.id.item_poster_title_text, "field 'mTitleText'"), R.id.item_poster_title_text, "field 'mTitleText'");
		// mGoodView is a plain View, so it is assigned without castView.
		target.mGoodView = (View) finder.findRequiredView(
				source, R.id.item_poster_good_image, "field 'mGoodView'");
		target.mContentText = finder.castView((View) finder.findRequiredView(
				source, R.id.item_poster_content_text, "field 'mContentText'"), R.id.item_poster_content_text, "field 'mContentText'");
	}

	@Override
	public void unbind(T target) {
		target.mImageDrawee = null;
		target.mTitleText = null;
		target.mGoodView = null;
		target.mContentText = null;
	}
}
