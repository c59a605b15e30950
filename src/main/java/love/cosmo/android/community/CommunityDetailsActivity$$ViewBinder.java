/*
 * Fills CommunityDetailsActivity's eighteen view fields from the layout by resource id, and unbind
 * sets all eighteen back to null. bind has to run before the activity reads any of these fields.
 * After unbind each field reads as null, so code running later cannot count on them being set.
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

public class CommunityDetailsActivity$$ViewBinder<T extends CommunityDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the layout lacks this id; every
        // lookup here is required, so one missing id aborts the rest of bind.
        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        // castView checks the view against the field's declared type, so a layout using another
        // widget class for this id fails here.
        target.rootView = (RelativeLayout) finder.castView(view, R.id.rootView, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.rel_top_change, "field 'rel_top_change'");
        target.rel_top_change = (RelativeLayout) finder.castView(view, R.id.rel_top_change, "field 'rel_top_change'");
        view = finder.findRequiredView(source, R.id.rel_total_replys_change, "field 'rel_total_replys_change'");
        target.rel_total_replys_change = (RelativeLayout) finder.castView(view, R.id.rel_total_replys_change, "field 'rel_total_replys_change'");
        view = finder.findRequiredView(source, R.id.tv_total_replys_change, "field 'tv_total_replys_change'");
        target.tv_total_replys_change = (TextView) finder.castView(view, R.id.tv_total_replys_change, "field 'tv_total_replys_change'");
        view = finder.findRequiredView(source, R.id.line_total_replys_change, "field 'line_total_replys_change'");
        // The two line_ fields are declared as plain View, so the found view is assigned without
        // castView and any widget type is accepted.
        target.line_total_replys_change = view;
        view = finder.findRequiredView(source, R.id.rel_look_floor_host_change, "field 'rel_look_floor_host_change'");
        target.rel_look_floor_host_change = (RelativeLayout) finder.castView(view, R.id.rel_look_floor_host_change, "field 'rel_look_floor_host_change'");
        view = finder.findRequiredView(source, R.id.tv_look_floor_host_change, "field 'tv_look_floor_host_change'");
        target.tv_look_floor_host_change = (TextView) finder.castView(view, R.id.tv_look_floor_host_change, "field 'tv_look_floor_host_change'");
        view = finder.findRequiredView(source, R.id.line_look_floor_host_change, "field 'line_look_floor_host_change'");
        target.line_look_floor_host_change = view;
        view = finder.findRequiredView(source, R.id.rel_zan_change, "field 'rel_zan_change'");
        target.rel_zan_change = (RelativeLayout) finder.castView(view, R.id.rel_zan_change, "field 'rel_zan_change'");
        view = finder.findRequiredView(source, R.id.im_zan_change, "field 'im_zan_change'");
        target.im_zan_change = (ImageView) finder.castView(view, R.id.im_zan_change, "field 'im_zan_change'");
        view = finder.findRequiredView(source, R.id.im_share, "field 'im_share'");
        target.im_share = (ImageView) finder.castView(view, R.id.im_share, "field 'im_share'");
        view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
        target.im_back = (ImageView) finder.castView(view, R.id.im_back, "field 'im_back'");
        view = finder.findRequiredView(source, R.id.im_more, "field 'im_more'");
        target.im_more = (ImageView) finder.castView(view, R.id.im_more, "field 'im_more'");
        // The layout id swipeRefreshLayout is stored under the field name mSwipeRefreshLayout.
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // SwipeRefreshLayout and RecyclerView come from the support libraries named in the
        // imports, so the layout must use those same classes for the casts to succeed.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // ed_input, im_select_pic and tv_publish are bound like the rest; nothing here attaches
        // listeners, so any click handling is up to the activity.
        view = finder.findRequiredView(source, R.id.ed_input, "field 'ed_input'");
        target.ed_input = (EditText) finder.castView(view, R.id.ed_input, "field 'ed_input'");
        view = finder.findRequiredView(source, R.id.im_select_pic, "field 'im_select_pic'");
        target.im_select_pic = (ImageView) finder.castView(view, R.id.im_select_pic, "field 'im_select_pic'");
        view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
        target.tv_publish = (TextView) finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    }

    /**
     * Clears exactly the fields bind set, in the same order, dropping the activity's references to
     * the view tree.
     */
    @Override
    public void unbind(T target) {
        target.rootView = null;
        target.rel_top_change = null;
        target.rel_total_replys_change = null;
        target.tv_total_replys_change = null;
        target.line_total_replys_change = null;
        target.rel_look_floor_host_change = null;
        target.tv_look_floor_host_change = null;
        target.line_look_floor_host_change = null;
        target.rel_zan_change = null;
        target.im_zan_change = null;
        target.im_share = null;
        target.im_back = null;
        target.im_more = null;
        target.mSwipeRefreshLayout = null;
        target.recyclerView = null;
        target.ed_input = null;
        target.im_select_pic = null;
        target.tv_publish = null;
    }
}
