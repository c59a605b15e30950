/*
 * Connects the five view fields of GoodsCommentListActivity to their views in the layout and later
 * releases them. bind looks up each view by resource id in source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same five fields back to null, so the
 * target's views can be used only between the two calls.
 */
package love.cosmo.android.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsCommentListActivity$$ViewBinder<T extends love.cosmo.android.goods.GoodsCommentListActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only the label ButterKnife puts in its error when a required id is
    // absent from the layout; it has no effect on which view is found.
    view = finder.findRequiredView(source, R.id.goods_order_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.goods_order_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommentsLayout'");
    target.mCommentsLayout = finder.castView(view, R.id.comments_layout, "field 'mCommentsLayout'");
    view = finder.findRequiredView(source, R.id.post_rating_bar, "field 'mPostRatingBar'");
    target.mPostRatingBar = finder.castView(view, R.id.post_rating_bar, "field 'mPostRatingBar'");
    view = finder.findRequiredView(source, R.id.serve_rating_bar, "field 'mServerRatingBar'");
    target.mServerRatingBar = finder.castView(view, R.id.serve_rating_bar, "field 'mServerRatingBar'");
  }

  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mConfirmBtn = null;
    target.mCommentsLayout = null;
    target.mPostRatingBar = null;
    target.mServerRatingBar = null;
  }
}
