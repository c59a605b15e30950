/*
 * Binds five required views from the source onto the activity: the back image, detail layout,
 * recycler view, confirm text and empty-state layout. Each is cast to its field type, and unbind
 * clears all five references.
 */
package love.cosmo.android.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsDiscountActivity$$ViewBinder<T extends love.cosmo.android.goods.GoodsDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks the id, so the layout must
    // define all five ids.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'mDetailLayout'");
    target.mDetailLayout = finder.castView(view, R.id.detail_layout, "field 'mDetailLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    // The activity's network callback tests this field for null, so it must be bound here and
    // cleared on unbind.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, and the activity's coupon callback checks mEmptyLayout
    // before touching any view.
    target.mBack = null;
    target.mDetailLayout = null;
    target.mRecyclerView = null;
    target.mConfirm = null;
    target.mEmptyLayout = null;
  }
}
