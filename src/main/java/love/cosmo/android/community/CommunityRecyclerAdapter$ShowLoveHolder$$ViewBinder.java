/*
 * Binds the eight views of a show-love row in CommunityRecyclerAdapter.ShowLoveHolder on
 * ButterKnife.bind and nulls them on unbind.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityRecyclerAdapter$ShowLoveHolder$$ViewBinder<T extends CommunityRecyclerAdapter.ShowLoveHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the community_show_love layout must contain all eight ids or
   * binding fails with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_single_item, "field 'show_single_item'");
    target.show_single_item = finder.castView(view, R.id.show_single_item, "field 'show_single_item'");
    view = finder.findRequiredView(source, R.id.user_header_image, "field 'user_header_image'");
    target.user_header_image = finder.castView(view, R.id.user_header_image, "field 'user_header_image'");
    view = finder.findRequiredView(source, R.id.show_love_user_v_image, "field 'show_love_user_v_image'");
    target.show_love_user_v_image = finder.castView(view, R.id.show_love_user_v_image, "field 'show_love_user_v_image'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.show_title, "field 'show_title'");
    target.show_title = finder.castView(view, R.id.show_title, "field 'show_title'");
    // iv_ngrid_layout is cast to NineGridlayout, the field's type, so that id must name that
    // custom view in the layout.
    view = finder.findRequiredView(source, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'");
    target.iv_ngrid_layout = finder.castView(view, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line is stored as a plain View, so it needs no cast step, unlike the other seven
    // fields.
    target.view_line = view;
  }

  /**
   * Clears all eight fields, matching bind one for one.
   */
  @Override public void unbind(T target) {
    target.show_single_item = null;
    target.user_header_image = null;
    target.show_love_user_v_image = null;
    target.show_time = null;
    target.user_name = null;
    target.show_title = null;
    target.iv_ngrid_layout = null;
    target.view_line = null;
  }
}
