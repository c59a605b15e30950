/*
 * Looks up the five views the activity's layout must contain by resource id and assigns them, cast
 * to their expected types, to the activity's package-visible fields; unbind later nulls those same
 * fields. Both findRequiredView and castView receive a field description, so a missing or mistyped
 * view can be reported by field name.
 */
package love.cosmo.android.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import resonlei.top.popmenuview.PopMenu;

public class TopicRankDetailsActivity$$ViewBinder<T extends TopicRankDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view holds each looked-up view only until it is cast and stored in its
        // target field.
        view = (View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'tv_activity_title'");
        target.tv_activity_title = (TextView) finder.castView(view, R.id.tv_activity_title, "field 'tv_activity_title'");
        view = (View) finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
        target.im_back = (ImageView) finder.castView(view, R.id.im_back, "field 'im_back'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.popmenu, "field 'mPopupMenu'");
        target.mPopupMenu = (PopMenu) finder.castView(view, R.id.popmenu, "field 'mPopupMenu'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to its views; it is reached
        // through ButterKnife.unbind in the activity's onDestroy.
        target.tv_activity_title = null;
        target.im_back = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mPopupMenu = null;
    }
}
