/*
 * Connects a magazine-row holder's root, image and text fields to their views. bind looks each id
 * up under the source, and unbind clears the three fields.
 */
package love.cosmo.android.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoMagazineRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoMagazineRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The root is kept as a plain View because the adapter only changes its background.
		target.mRootView = (View) finder.findRequiredView(
				source, R.id.item_info_magazine_root_layout, "field 'mRootView'");
		target.mDrawee = finder.castView((View) finder.findRequiredView(
				source, R.id.item_info_magazine_drawee, "field 'mDrawee'"), R.id.item_info_magazine_drawee, "field 'mDrawee'");
		target.mText = finder.castView((View) finder.findRequiredView(
				source, R.id.item_info_magazine_text, "field 'mText'"), R.id.item_info_magazine_text, "field 'mText'");
	}

	@Override
	public void unbind(T target) {
		target.mRootView = null;
		target.mDrawee = null;
		target.mText = null;
	}
}
