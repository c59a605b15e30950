/*
 * Binds five views of MyCollectionGoodsFragment's layout by id into its package-visible fields,
 * and nulls them on unbind. Every lookup uses findRequiredView, so a layout lacking any of these
 * ids fails the bind. The recycler, swipe layout, text view and explorer layout are cast to their
 * widget types. The empty layout is kept as a plain View.
 */
package love.cosmo.android.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyCollectionGoodsFragment$$ViewBinder<T extends MyCollectionGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    // The empty-state text view is bound here; the fragment sets its text right after binding.
    view = finder.findRequiredView(source, R.id.empty_article_text, "field 'mEmptyArticleText'");
    target.mEmptyArticleText = (TextView) finder.castView(view, R.id.empty_article_text, "field 'mEmptyArticleText'");
    view = finder.findRequiredView(source, R.id.empty_article_explorer_layout, "field 'mEmptyArticleExplorerLayout'");
    target.mEmptyArticleExplorerLayout = (LinearLayout) finder.castView(view, R.id.empty_article_explorer_layout, "field 'mEmptyArticleExplorerLayout'");
    view = finder.findRequiredView(source, R.id.my_collection_empty_view, "field 'mEmptyLayout'");
    target.mEmptyLayout = view;
  }

  /**
   * Clears each field bound above, matching ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyArticleText = null;
    target.mEmptyArticleExplorerLayout = null;
    target.mEmptyLayout = null;
  }
}
