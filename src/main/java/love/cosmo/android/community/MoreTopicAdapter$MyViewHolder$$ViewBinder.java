/*
 * Binds the six views of a MoreTopicAdapter.MyViewHolder to its fields and clears them again. Each
 * bind step looks up a view by ID in the source row, casts it to the field's type and assigns it.
 * unbind must come after bind and drops every reference.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class MoreTopicAdapter$MyViewHolder$$ViewBinder<T extends MoreTopicAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row lacks the ID, so every
    // ID here must exist in the inflated item layout.
    view = finder.findRequiredView(source, R.id.rel_toot_view, "field 'rel_toot_view'");
    // castView fails the same way if the view's class does not fit the field's declared type, e.g.
    // a TextView where rel_toot_view expects a RelativeLayout.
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
    target.rel_toot_view = null;
    target.tv_title = null;
    target.im_header = null;
    target.tv_name = null;
    target.tv_lable = null;
    target.im_pic = null;
  }
}
