/*
 * Connects the three view fields of MarryCountDownActivity to views in its layout: bind fills them
 * from the source, and unbind sets them back to null.
 */
package love.cosmo.android.home.marry;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MarryCountDownActivity$$ViewBinder<T extends love.cosmo.android.home.marry.MarryCountDownActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by id with findRequiredView, which fails with the quoted field
     * description if the id is absent, and is then cast to the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.marry_recycler_view, "field 'marryRecyclerView'");
        target.marryRecyclerView = finder.castView(view, R.id.marry_recycler_view, "field 'marryRecyclerView'");
        view = finder.findRequiredView(source, R.id.marry_swipe_refresh, "field 'marrySwipeRefresh'");
        target.marrySwipeRefresh = finder.castView(view, R.id.marry_swipe_refresh, "field 'marrySwipeRefresh'");
        view = finder.findRequiredView(source, R.id.marry_finish, "field 'marryFinish'");
        target.marryFinish = finder.castView(view, R.id.marry_finish, "field 'marryFinish'");
    }

    /**
     * The fields stay null from here until bind runs again, so nothing may touch them in between.
     */
    @Override public void unbind(T target) {
        target.marryRecyclerView = null;
        target.marrySwipeRefresh = null;
        target.marryFinish = null;
    }
}
