/*
 * Resolves the invite screen's list, refresh layout, back view and continue button from `source`
 * by id and assigns them to the target's fields; `unbind` nulls the same four fields. A missing id
 * makes `findRequiredView` fail with the given field description.
 */
package love.cosmo.android.info;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSignInviteFriendsActivity$$ViewBinder<T extends InfoSignInviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue'");
    // The cast narrows the found view to the field's `ImageView` type.
    target.mBtnContinue = finder.castView(view, R.id.btn_continue, "field 'mBtnContinue'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mBack = null;
    target.mBtnContinue = null;
  }
}
