/*
 * Binds the fragment's three view fields by resource id when bind runs, and clears them again in
 * unbind. Each field is looked up with findRequiredView, so a layout without one of the ids fails
 * during bind, and the quoted field name appears in the error; castView then converts the found
 * view to the field's declared type.
 */
package love.cosmo.android.goods;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyGoodsOrderFragment$$ViewBinder<T extends MyGoodsOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same three fields that bind set. The fragment then holds no view references
        // after ButterKnife.unbind runs in onDestroyView.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mEmptyLayout = null;
    }
}
