/*
 * Generated binder that finds the refresh layout, recycler view and top button of InfoFragment in
 * the given source and stores them in its fields; unbind clears them.
 */
package love.cosmo.android.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_xianwen_refresh_layout, "field 'mXianWenRefreshLayout'");
    target.mXianWenRefreshLayout = finder.castView(view, R.id.info_xianwen_refresh_layout, "field 'mXianWenRefreshLayout'");
    view = finder.findRequiredView(source, R.id.info_xianwen_recycler_view, "field 'mXianWenRecyclerView'");
    target.mXianWenRecyclerView = finder.castView(view, R.id.info_xianwen_recycler_view, "field 'mXianWenRecyclerView'");
    // mTopView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.info_top_image, "field 'mTopView'");
    target.mTopView = view;
  }

  /**
   * After this the fragment's callbacks see null fields, which loadPosters checks for.
   */
  @Override public void unbind(T target) {
    target.mXianWenRefreshLayout = null;
    target.mXianWenRecyclerView = null;
    target.mTopView = null;
  }
}
