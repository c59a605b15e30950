/*
 * Wires the activity's view fields to its inflated layout. bind looks up each view by resource id
 * in the given source and stores it on the target, and unbind clears the same fields. bind must
 * run before the activity touches any of these fields.
 */
package love.cosmo.android.info;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSignMyDiscountActivity$$ViewBinder<T extends InfoSignMyDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception naming the quoted field when an id is absent, so a
    // layout missing any of these views fails at bind time rather than on first use. castView then
    // converts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.info_sign_my_discount_recycler_view, "field 'mInfoSignMyDiscountRecyclerView'");
    target.mInfoSignMyDiscountRecyclerView = finder.castView(view, R.id.info_sign_my_discount_recycler_view, "field 'mInfoSignMyDiscountRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'mImageBack'");
    target.mImageBack = finder.castView(view, R.id.image_back, "field 'mImageBack'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_introduce, "field 'mBtnIntroduce'");
    target.mBtnIntroduce = finder.castView(view, R.id.btn_introduce, "field 'mBtnIntroduce'");
    view = finder.findRequiredView(source, R.id.btn_exchage, "field 'mBtnExchage'");
    target.mBtnExchage = finder.castView(view, R.id.btn_exchage, "field 'mBtnExchage'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    // No cast is needed here because the field is declared as a plain View.
    target.emptyLayout = view;
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'mDetailLayout'");
    target.mDetailLayout = finder.castView(view, R.id.detail_layout, "field 'mDetailLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mInfoSignMyDiscountRecyclerView = null;
    target.mImageBack = null;
    target.mSwipeRefreshLayout = null;
    target.mBtnIntroduce = null;
    target.mBtnExchage = null;
    target.emptyLayout = null;
    target.mDetailLayout = null;
  }
}
