/*
 * Attaches the six view fields of a MoreCircleAdapter.MyViewHolder to views looked up by resource
 * id in a source object, and detaches them again. bind finds and casts each view in turn, and
 * unbind nulls the same six fields.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MoreCircleAdapter$MyViewHolder$$ViewBinder<T extends MoreCircleAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so a missing view fails the whole bind; the quoted field description
    // names the field in the error that ButterKnife raises.
    view = finder.findRequiredView(source, R.id.rel_toot_view, "field 'rel_toot_view'");
    // castView converts the found View to the declared type of the target field, such as
    // RelativeLayout for rel_toot_view.
    target.rel_toot_view = finder.castView(view, R.id.rel_toot_view, "field 'rel_toot_view'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.im_header, "field 'im_header'");
    target.im_header = finder.castView(view, R.id.im_header, "field 'im_header'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_lable, "field 'tv_lable'");
    target.tv_lable = finder.castView(view, R.id.tv_lable, "field 'tv_lable'");
    view = finder.findRequiredView(source, R.id.im_pic, "field 'im_pic'");
    target.im_pic = finder.castView(view, R.id.im_pic, "field 'im_pic'");
  }

  @Override public void unbind(T target) {
    // Clearing every field drops the holder's references to the views, so unbind must mirror
    // exactly the fields that bind set.
    target.rel_toot_view = null;
    target.tv_title = null;
    target.im_header = null;
    target.tv_name = null;
    target.tv_lable = null;
    target.im_pic = null;
  }
}
