/*
 * Looks up three required views by id in the given source, casts each to the type of its target
 * field and stores it on the activity; unbind clears those same fields again.
 */
package love.cosmo.android.goods;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsCommentsListActivity$$ViewBinder<T extends love.cosmo.android.goods.GoodsCommentsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup, and findRequiredView fails with the quoted field
    // name in its message when the layout has no such id.
    View view;
    view = finder.findRequiredView(source, R.id.goods_comments_back, "field 'mGoodsCommentsBack'");
    target.mGoodsCommentsBack = finder.castView(view, R.id.goods_comments_back, "field 'mGoodsCommentsBack'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.mGoodsCommentsBack = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
