/*
 * Assigns the six views of a MostNewAdapter.ShowLoveHolder from its row by ID, each cast to its
 * field's type, and clears the same fields on unbind. MostNewAdapter then writes the avatar, name,
 * title, a formatted time and the image grid through these fields.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;
import love.cosmo.android.show.adapter.NineGridlayout;

public class MostNewAdapter$ShowLoveHolder$$ViewBinder<T extends MostNewAdapter.ShowLoveHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of these IDs is absent from the community_show_love row, findRequiredView fails with
    // the quoted field description as soon as the holder is created.
    view = finder.findRequiredView(source, R.id.show_single_item, "field 'show_single_item'");
    target.show_single_item = finder.castView(view, R.id.show_single_item, "field 'show_single_item'");
    view = finder.findRequiredView(source, R.id.user_header_image, "field 'user_header_image'");
    target.user_header_image = finder.castView(view, R.id.user_header_image, "field 'user_header_image'");
    // show_time receives the time text that MostNewAdapter builds from the entry's creation time.
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.show_title, "field 'show_title'");
    target.show_title = finder.castView(view, R.id.show_title, "field 'show_title'");
    view = finder.findRequiredView(source, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'");
    target.iv_ngrid_layout = finder.castView(view, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'");
  }

  @Override public void unbind(T target) {
    target.show_single_item = null;
    target.user_header_image = null;
    target.show_time = null;
    target.user_name = null;
    target.show_title = null;
    target.iv_ngrid_layout = null;
  }
}
