/*
 * Copies the ten view references of the comment screen into the activity's package-visible fields
 * and clears them again. bind looks each view up by its resource id in the given source, casts it
 * to the field's type and assigns it. unbind sets every one of those fields to null, so the
 * activity must not use them after unbinding until bind runs again.
 */
package love.cosmo.android.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up a view that must exist and then casts it. The quoted field
   * description names the field in the error ButterKnife raises when the id is absent or the view
   * has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.rv_all_comment, "field 'rvAllComment'");
    target.rvAllComment = (RecyclerView) finder.castView(view, R.id.rv_all_comment, "field 'rvAllComment'");
    view = (View) finder.findRequiredView(source, R.id.et_bottom, "field 'etBottom'");
    target.etBottom = (EditText) finder.castView(view, R.id.et_bottom, "field 'etBottom'");
    view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = (LinearLayout) finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = (View) finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = (LinearLayout) finder.castView(view, R.id.ll_like, "field 'llLike'");
    view = (View) finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
    target.llCollect = (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'llCollect'");
    view = (View) finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.ivLike = (ImageView) finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view = (View) finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = (View) finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
    target.tvLikeNum = (TextView) finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_fav_num, "field 'tvFavNum'");
    target.tvFavNum = (TextView) finder.castView(view, R.id.tv_fav_num, "field 'tvFavNum'");
  }

  /**
   * Clears the same ten fields that bind set, so no view reference outlives the binding.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.rvAllComment = null;
    target.etBottom = null;
    target.llComment = null;
    target.llLike = null;
    target.llCollect = null;
    target.ivLike = null;
    target.ivCollect = null;
    target.tvLikeNum = null;
    target.tvFavNum = null;
  }
}
