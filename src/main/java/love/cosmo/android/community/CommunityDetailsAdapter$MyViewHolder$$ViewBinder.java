/*
 * Fills the view fields of a CommunityDetailsAdapter.MyViewHolder from an inflated row and clears
 * them again. bind looks up each field's view by resource id through the ButterKnife finder, casts
 * it to the field's declared type and stores it on the holder. unbind sets the same eleven fields
 * back to null. A holder should be bound before its fields are read, because they stay null until
 * then.
 */
package love.cosmo.android.community;

import android.view.View;

public class CommunityDetailsAdapter$MyViewHolder$$ViewBinder<T extends love.cosmo.android.community.CommunityDetailsAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, love.cosmo.android.R.id.rel_toot, "field 'rel_toot'");
		target.rel_toot = finder.castView(view, love.cosmo.android.R.id.rel_toot, "field 'rel_toot'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.im_header, "field 'im_header'");
		target.im_header = finder.castView(view, love.cosmo.android.R.id.im_header, "field 'im_header'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.im_level, "field 'im_level'");
		target.im_level = finder.castView(view, love.cosmo.android.R.id.im_level, "field 'im_level'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_user_name, "field 'tv_user_name'");
		target.tv_user_name = finder.castView(view, love.cosmo.android.R.id.tv_user_name, "field 'tv_user_name'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_level, "field 'tv_level'");
		target.tv_level = finder.castView(view, love.cosmo.android.R.id.tv_level, "field 'tv_level'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_floor, "field 'tv_floor'");
		target.tv_floor = finder.castView(view, love.cosmo.android.R.id.tv_floor, "field 'tv_floor'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_time, "field 'tv_time'");
		target.tv_time = finder.castView(view, love.cosmo.android.R.id.tv_time, "field 'tv_time'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_content, "field 'tv_content'");
		target.tv_content = finder.castView(view, love.cosmo.android.R.id.tv_content, "field 'tv_content'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.im_more, "field 'im_more'");
		target.im_more = finder.castView(view, love.cosmo.android.R.id.im_more, "field 'im_more'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.tv_more, "field 'tv_more'");
		target.tv_more = finder.castView(view, love.cosmo.android.R.id.tv_more, "field 'tv_more'");
		view = finder.findRequiredView(source, love.cosmo.android.R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'");
		target.iv_ngrid_layout = finder.castView(view, love.cosmo.android.R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'");
	}

	@Override
	public void unbind(T target) {
		target.rel_toot = null;
		target.im_header = null;
		target.im_level = null;
		target.tv_user_name = null;
		target.tv_level = null;
		target.tv_floor = null;
		target.tv_time = null;
		target.tv_content = null;
		target.im_more = null;
		target.tv_more = null;
		target.iv_ngrid_layout = null;
	}
}
