/*
 * Connects the coupon activity's view fields to the views in its inflated layout, and clears them
 * again. bind looks up each view by resource id through the ButterKnife Finder and casts it to the
 * field's declared type. The quoted field name is used in the error that the Finder raises when a
 * view is missing or has the wrong type. unbind nulls every field that bind set.
 */
package love.cosmo.android.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSignMyDiscountActivity$$ViewBinder<T extends InfoSignMyDiscountActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is used only by the assignment that follows
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.info_sign_my_discount_recycler_view,
        "field 'mInfoSignMyDiscountRecyclerView'");
    target.mInfoSignMyDiscountRecyclerView = finder.castView(view,
        R.id.info_sign_my_discount_recycler_view, "field 'mInfoSignMyDiscountRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'mImageBack'");
    target.mImageBack = finder.castView(view, R.id.image_back, "field 'mImageBack'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout =
        finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_introduce, "field 'mBtnIntroduce'");
    target.mBtnIntroduce = finder.castView(view, R.id.btn_introduce, "field 'mBtnIntroduce'");
    view = finder.findRequiredView(source, R.id.btn_exchage, "field 'mBtnExchage'");
    target.mBtnExchage = finder.castView(view, R.id.btn_exchage, "field 'mBtnExchage'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    // emptyLayout is declared as a plain View, so it is assigned without a cast.
    target.emptyLayout = view;
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'mDetailLayout'");
    target.mDetailLayout = finder.castView(view, R.id.detail_layout, "field 'mDetailLayout'");
  }

  /**
   * Drops the activity's references to the seven views that bind assigned, so they can be freed
   * once the layout is gone.
   */
  @Override public void unbind(T target) {
    target.mInfoSignMyDiscountRecyclerView = null;
    target.mImageBack = null;
    target.mSwipeRefreshLayout = null;
    target.mBtnIntroduce = null;
    target.mBtnExchage = null;
    target.emptyLayout = null;
    target.mDetailLayout = null;
  }
}
