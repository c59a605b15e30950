/*
 * Connects a ShowLoveHolder to the six views of a show-love row. Each id is found in the source,
 * cast to the field's declared type and assigned to the target, and unbind resets every one of
 * those fields to null.
 */
package love.cosmo.android.common.adpater;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class SearchResultRecyclerAdapter$ShowLoveHolder$$ViewBinder<T extends SearchResultRecyclerAdapter.ShowLoveHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_single_item, "field 'show_single_item'");
    target.show_single_item = finder.castView(view, R.id.show_single_item, "field 'show_single_item'");
    view = finder.findRequiredView(source, R.id.user_header_image, "field 'user_header_image'");
    target.user_header_image = finder.castView(view, R.id.user_header_image, "field 'user_header_image'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.show_title, "field 'show_title'");
    target.show_title = finder.castView(view, R.id.show_title, "field 'show_title'");
    // iv_ngrid_layout is cast to the NineGridlayout type declared on the holder, and the adapter
    // later feeds it the image URLs for the row.
    view = finder.findRequiredView(source, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'");
    target.iv_ngrid_layout = finder.castView(view, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'");
  }

  /**
   * unbind clears the fields in the same order as bind; a view missing from the layout makes bind
   * throw before the later fields are set, which leaves them null.
   */
  @Override public void unbind(T target) {
    target.show_single_item = null;
    target.user_header_image = null;
    target.show_time = null;
    target.user_name = null;
    target.show_title = null;
    target.iv_ngrid_layout = null;
  }
}
