/*
 * Binds the activity's view fields to the views found by resource id in the given source, and
 * clears them again. ButterKnife.bind in InfoArticleActivity.onCreate runs bind, and
 * ButterKnife.unbind in onDestroy runs unbind. For each field, bind looks up the required view and
 * then casts it to the field's declared type. unbind nulls the same 22 fields, so the activity no
 * longer holds references to them after it is destroyed.
 */
package love.cosmo.android.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

/**
 * The bound T extends InfoArticleActivity lets the binder assign the activity's package-private
 * fields directly. That works because both classes sit in the same package.
 */
public class InfoArticleActivity$$ViewBinder<T extends InfoArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each pair of lines overwrites it before the
    // next field is read.
    View view;
    // ButterKnife's findRequiredView fails when the id is absent from the inflated layout. The
    // quoted field description is only used to name the field in that error.
    view = (View) finder.findRequiredView(source, R.id.info_article_recycler_view, "field 'mRecyclerView'");
    // castView converts the found view to the field's declared type. If the layout puts a
    // different widget type at this id, this call fails and reports the same field description.
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.info_article_recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    // ivShare and back are declared as plain View in the activity, so they are assigned without a
    // castView step.
    target.ivShare = view;
    view = (View) finder.findRequiredView(source, R.id.pay_text, "field 'payText'");
    target.payText = (TextView) finder.castView(view, R.id.pay_text, "field 'payText'");
    view = (View) finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = (RelativeLayout) finder.castView(view, R.id.layout, "field 'mLayout'");
    view = (View) finder.findRequiredView(source, R.id.rv_bottom_suggestion, "field 'rvBottomSuggestion'");
    target.rvBottomSuggestion = (RecyclerView) finder.castView(view, R.id.rv_bottom_suggestion, "field 'rvBottomSuggestion'");
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    // The back view only needs click handling in the activity, which is why no widget type is
    // required here.
    target.back = view;
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (SimpleDraweeView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
    view = (View) finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.ivVip = (ImageView) finder.castView(view, R.id.iv_vip, "field 'ivVip'");
    view = (View) finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
    target.ivV = (ImageView) finder.castView(view, R.id.iv_v, "field 'ivV'");
    view = (View) finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow'");
    target.ivFollow = (ImageView) finder.castView(view, R.id.iv_follow, "field 'ivFollow'");
    view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = (LinearLayout) finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = (View) finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = (LinearLayout) finder.castView(view, R.id.ll_like, "field 'llLike'");
    view = (View) finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
    target.llCollect = (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'llCollect'");
    view = (View) finder.findRequiredView(source, R.id.iv_bottom_like, "field 'ivBottomLike'");
    target.ivBottomLike = (ImageView) finder.castView(view, R.id.iv_bottom_like, "field 'ivBottomLike'");
    view = (View) finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = (View) finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
    target.tvLikeNum = (TextView) finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_fav_num, "field 'tvFavNum'");
    target.tvFavNum = (TextView) finder.castView(view, R.id.tv_fav_num, "field 'tvFavNum'");
    view = (View) finder.findRequiredView(source, R.id.et_bottom, "field 'etBottom'");
    target.etBottom = (EditText) finder.castView(view, R.id.et_bottom, "field 'etBottom'");
    view = (View) finder.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment'");
    target.tvAllComment = (TextView) finder.castView(view, R.id.tv_all_comment, "field 'tvAllComment'");
    view = (View) finder.findRequiredView(source, R.id.rv_top_comment, "field 'rvTopComment'");
    target.rvTopComment = (RecyclerView) finder.castView(view, R.id.rv_top_comment, "field 'rvTopComment'");
    view = (View) finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = (RelativeLayout) finder.castView(view, R.id.rl_comment, "field 'rlComment'");
  }

  /**
   * Each field that bind set is nulled here, in the same order. Any field later added to bind must
   * also be cleared here, or the destroyed activity keeps a view reference.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.ivShare = null;
    target.payText = null;
    target.mLayout = null;
    target.rvBottomSuggestion = null;
    target.back = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.ivVip = null;
    target.ivV = null;
    target.ivFollow = null;
    target.llComment = null;
    target.llLike = null;
    target.llCollect = null;
    target.ivBottomLike = null;
    target.ivCollect = null;
    target.tvLikeNum = null;
    target.tvFavNum = null;
    target.etBottom = null;
    target.tvAllComment = null;
    target.rvTopComment = null;
    target.rlComment = null;
  }
}
