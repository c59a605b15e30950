/*
 * Binds the eighteen views of the draft details screen into a MyDraftDetailsActivity's fields, and
 * nulls them again on unbind. They are layouts, text views, image views, plain divider views, a
 * swipe refresh layout with its recycler view, and an input field, each found by id in the source
 * passed to bind.
 */
package love.cosmo.android.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyDraftDetailsActivity$$ViewBinder<T extends MyDraftDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rootView is the first required view, so a layout without it fails before any other field is
    // set.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.rel_top_change, "field 'rel_top_change'");
    target.rel_top_change = finder.castView(view, R.id.rel_top_change, "field 'rel_top_change'");
    view = finder.findRequiredView(source, R.id.rel_total_replys_change, "field 'rel_total_replys_change'");
    target.rel_total_replys_change = finder.castView(view, R.id.rel_total_replys_change, "field 'rel_total_replys_change'");
    view = finder.findRequiredView(source, R.id.tv_total_replys_change, "field 'tv_total_replys_change'");
    target.tv_total_replys_change = finder.castView(view, R.id.tv_total_replys_change, "field 'tv_total_replys_change'");
    view = finder.findRequiredView(source, R.id.line_total_replys_change, "field 'line_total_replys_change'");
    // This field is a plain View, so the found view is assigned without castView and any view type
    // is accepted.
    target.line_total_replys_change = view;
    view = finder.findRequiredView(source, R.id.rel_look_floor_host_change, "field 'rel_look_floor_host_change'");
    target.rel_look_floor_host_change = finder.castView(view, R.id.rel_look_floor_host_change, "field 'rel_look_floor_host_change'");
    view = finder.findRequiredView(source, R.id.tv_look_floor_host_change, "field 'tv_look_floor_host_change'");
    target.tv_look_floor_host_change = finder.castView(view, R.id.tv_look_floor_host_change, "field 'tv_look_floor_host_change'");
    // The error text names the target field line_lr_host_change, while the id is
    // line_look_floor_host_change, so a failure here reports the field name and not the id.
    view = finder.findRequiredView(source, R.id.line_look_floor_host_change, "field 'line_lr_host_change'");
    target.line_lr_host_change = view;
    view = finder.findRequiredView(source, R.id.rel_zan_change, "field 'rel_zan_change'");
    target.rel_zan_change = finder.castView(view, R.id.rel_zan_change, "field 'rel_zan_change'");
    view = finder.findRequiredView(source, R.id.im_zan_change, "field 'im_zan_change'");
    target.im_zan_change = finder.castView(view, R.id.im_zan_change, "field 'im_zan_change'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.im_more, "field 'im_more'");
    target.im_more = finder.castView(view, R.id.im_more, "field 'im_more'");
    view = finder.findRequiredView(source, R.id.im_share, "field 'im_share'");
    target.im_share = finder.castView(view, R.id.im_share, "field 'im_share'");
    // The id swipeRefreshLayout feeds the field mSwipeRefreshLayout, so the quoted name follows
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ed_input, "field 'ed_input'");
    target.ed_input = finder.castView(view, R.id.ed_input, "field 'ed_input'");
    view = finder.findRequiredView(source, R.id.im_select_pic, "field 'im_select_pic'");
    target.im_select_pic = finder.castView(view, R.id.im_select_pic, "field 'im_select_pic'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.rel_top_change = null;
    target.rel_total_replys_change = null;
    target.tv_total_replys_change = null;
    target.line_total_replys_change = null;
    target.rel_look_floor_host_change = null;
    target.tv_look_floor_host_change = null;
    target.line_lr_host_change = null;
    target.rel_zan_change = null;
    target.im_zan_change = null;
    target.im_back = null;
    target.im_more = null;
    target.im_share = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.ed_input = null;
    target.im_select_pic = null;
    target.tv_publish = null;
  }
}
