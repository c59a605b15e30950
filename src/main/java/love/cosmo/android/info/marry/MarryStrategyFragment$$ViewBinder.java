/*
 * Assigns the fragment's RecyclerView and SwipeRefreshLayout fields by resource id within the
 * source and clears both on unbind.
 */
package love.cosmo.android.info.marry;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MarryStrategyFragment$$ViewBinder<T extends love.cosmo.android.info.marry.MarryStrategyFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Both lookups are required; a missing id or a mismatched view type makes the finder fail with
     * an error that cites the quoted field description.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.marry_strategy_recycler_view, "field 'marryStrategyRecyclerView'");
        target.marryStrategyRecyclerView = finder.castView(view, R.id.marry_strategy_recycler_view, "field 'marryStrategyRecyclerView'");
        view = finder.findRequiredView(source, R.id.marry_strategy_swipe_refresh, "field 'marryStrategySwipeRefresh'");
        target.marryStrategySwipeRefresh = finder.castView(view, R.id.marry_strategy_swipe_refresh, "field 'marryStrategySwipeRefresh'");
    }

    @Override public void unbind(T target) {
        target.marryStrategyRecyclerView = null;
        target.marryStrategySwipeRefresh = null;
    }
}
