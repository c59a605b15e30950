/*
 * Binds each view of a goods-comment row to the matching field of
 * GoodsCommentsAdapter.MyViewHolder, and later clears those fields. bind looks up every view by
 * resource id inside source through the finder, casts it to the field's declared type and stores
 * it on the holder. unbind sets the same twenty fields back to null. The holder's constructor
 * reaches bind through ButterKnife.bind. The two method bodies list the fields in the same order,
 * and a field added to one must be added to the other.
 */
package love.cosmo.android.goods.adapters;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class GoodsCommentsAdapter$MyViewHolder$$ViewBinder<T extends GoodsCommentsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the row layout; the quoted text names the
    // field in that error, so a missing view is reported by field name.
    view = finder.findRequiredView(source, R.id.command_text, "field 'mCommandText'");
    target.mCommandText = finder.castView(view, R.id.command_text, "field 'mCommandText'");
    view = finder.findRequiredView(source, R.id.zan_num, "field 'mZanNum'");
    target.mZanNum = finder.castView(view, R.id.zan_num, "field 'mZanNum'");
    view = finder.findRequiredView(source, R.id.zan_image, "field 'mZanImage'");
    target.mZanImage = finder.castView(view, R.id.zan_image, "field 'mZanImage'");
    // mShowFavorClick is declared as a plain View, so the found view is stored directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.show_favor_click, "field 'mShowFavorClick'");
    target.mShowFavorClick = view;
    view = finder.findRequiredView(source, R.id.say_num, "field 'mSayNum'");
    target.mSayNum = finder.castView(view, R.id.say_num, "field 'mSayNum'");
    view = finder.findRequiredView(source, R.id.say_image, "field 'mSayImage'");
    target.mSayImage = finder.castView(view, R.id.say_image, "field 'mSayImage'");
    view = finder.findRequiredView(source, R.id.show_user_footer, "field 'mShowUserFooter'");
    target.mShowUserFooter = finder.castView(view, R.id.show_user_footer, "field 'mShowUserFooter'");
    view = finder.findRequiredView(source, R.id.goods_header_image, "field 'mGoodsHeaderImage'");
    target.mGoodsHeaderImage = finder.castView(view, R.id.goods_header_image, "field 'mGoodsHeaderImage'");
    view = finder.findRequiredView(source, R.id.goods_icon_v, "field 'mGoodsIconV'");
    target.mGoodsIconV = finder.castView(view, R.id.goods_icon_v, "field 'mGoodsIconV'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.goods_time, "field 'mGoodsTime'");
    target.mGoodsTime = finder.castView(view, R.id.goods_time, "field 'mGoodsTime'");
    view = finder.findRequiredView(source, R.id.goods_comment, "field 'mGoodsComment'");
    target.mGoodsComment = finder.castView(view, R.id.goods_comment, "field 'mGoodsComment'");
    // Like mShowFavorClick, mShowImageHeaderTwo is a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.show_image_header_two, "field 'mShowImageHeaderTwo'");
    target.mShowImageHeaderTwo = view;
    view = finder.findRequiredView(source, R.id.iv_ngrid_layout, "field 'mIvNgridLayout'");
    target.mIvNgridLayout = finder.castView(view, R.id.iv_ngrid_layout, "field 'mIvNgridLayout'");
    view = finder.findRequiredView(source, R.id.iv_oneimage, "field 'mIvOneimage'");
    target.mIvOneimage = finder.castView(view, R.id.iv_oneimage, "field 'mIvOneimage'");
    view = finder.findRequiredView(source, R.id.show_user_header, "field 'mShowUserHeader'");
    target.mShowUserHeader = finder.castView(view, R.id.show_user_header, "field 'mShowUserHeader'");
    view = finder.findRequiredView(source, R.id.item_show_periscope_layout, "field 'mItemShowPeriscopeLayout'");
    target.mItemShowPeriscopeLayout = finder.castView(view, R.id.item_show_periscope_layout, "field 'mItemShowPeriscopeLayout'");
    view = finder.findRequiredView(source, R.id.show_single_item, "field 'mShowSingleItem'");
    target.mShowSingleItem = finder.castView(view, R.id.show_single_item, "field 'mShowSingleItem'");
    // The id head_scale feeds the field mLevel; id and field name differ, so a rename of either
    // must keep the @Bind annotation and this pair of lines in agreement.
    view = finder.findRequiredView(source, R.id.head_scale, "field 'mLevel'");
    target.mLevel = finder.castView(view, R.id.head_scale, "field 'mLevel'");
  }

  /**
   * Drops every reference that bind stored, in the same field order, so the holder no longer
   * points at the row's views.
   */
  @Override public void unbind(T target) {
    target.mCommandText = null;
    target.mZanNum = null;
    target.mZanImage = null;
    target.mShowFavorClick = null;
    target.mSayNum = null;
    target.mSayImage = null;
    target.mShowUserFooter = null;
    target.mGoodsHeaderImage = null;
    target.mGoodsIconV = null;
    target.mUserName = null;
    target.mRatingBar = null;
    target.mGoodsTime = null;
    target.mGoodsComment = null;
    target.mShowImageHeaderTwo = null;
    target.mIvNgridLayout = null;
    target.mIvOneimage = null;
    target.mShowUserHeader = null;
    target.mItemShowPeriscopeLayout = null;
    target.mShowSingleItem = null;
    target.mLevel = null;
  }
}
