/*
 * Connects the seven views of a GoodsCommentActivity to its fields: the back button, the confirm
 * button, three rating bars, the comment text box and the image grid. bind looks up each id in the
 * given source with findRequiredView, which fails if the view is absent, then casts it with
 * castView to the field's declared type before assigning it. unbind sets all seven fields back to
 * null so the activity stops referencing its views. The string passed with each lookup names the
 * field, and ButterKnife uses it in its error message.
 */
package love.cosmo.android.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsCommentActivity$$ViewBinder<T extends GoodsCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is bound in two steps, a required lookup followed by a checked cast, both keyed by
   * the same id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_order_back, "field 'mGoodsOrderBack'");
    target.mGoodsOrderBack = finder.castView(view, R.id.goods_order_back, "field 'mGoodsOrderBack'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
    target.mConfirmBtn = finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.comment_detail, "field 'mCommentDetail'");
    target.mCommentDetail = finder.castView(view, R.id.comment_detail, "field 'mCommentDetail'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.post_rating_bar, "field 'mPostRatingBar'");
    target.mPostRatingBar = finder.castView(view, R.id.post_rating_bar, "field 'mPostRatingBar'");
    view = finder.findRequiredView(source, R.id.serve_rating_bar, "field 'mServeRatingBar'");
    target.mServeRatingBar = finder.castView(view, R.id.serve_rating_bar, "field 'mServeRatingBar'");
  }

  /**
   * Every field set in bind is cleared here.
   */
  @Override public void unbind(T target) {
    target.mGoodsOrderBack = null;
    target.mConfirmBtn = null;
    target.mRatingBar = null;
    target.mCommentDetail = null;
    target.mGridView = null;
    target.mPostRatingBar = null;
    target.mServeRatingBar = null;
  }
}
