/*
 * Binds the twelve view fields of OrderPayActivity to views found by resource id in source, and
 * clears them again. bind looks up each id through the finder, which fails with the quoted field
 * name if the view is absent. It then casts the view to the field's declared type. unbind sets
 * every one of those fields back to null, so the activity stops holding references to its views.
 */
package love.cosmo.android.ebook;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class OrderPayActivity$$ViewBinder<T extends love.cosmo.android.ebook.OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so source must already hold the whole order-pay layout. The string
   * passed with each id only labels the error raised for a missing or wrongly typed view.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_des_detail, "field 'tvDesDetail'");
    target.tvDesDetail = finder.castView(view, R.id.tv_des_detail, "field 'tvDesDetail'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.detail_btn, "field 'mDetailBtn'");
    target.mDetailBtn = finder.castView(view, R.id.detail_btn, "field 'mDetailBtn'");
    view = finder.findRequiredView(source, R.id.choose_image_no, "field 'mChooseImageNo'");
    target.mChooseImageNo = finder.castView(view, R.id.choose_image_no, "field 'mChooseImageNo'");
    view = finder.findRequiredView(source, R.id.choose_image_yes, "field 'mChooseImageYes'");
    target.mChooseImageYes = finder.castView(view, R.id.choose_image_yes, "field 'mChooseImageYes'");
    view = finder.findRequiredView(source, R.id.choose_circle, "field 'mChooseCircle'");
    target.mChooseCircle = finder.castView(view, R.id.choose_circle, "field 'mChooseCircle'");
    // These are the zhifubao and weixin option rows and their check images. OrderPayActivity puts
    // click listeners on the two layouts and toggles the two yes images.
    view = finder.findRequiredView(source, R.id.zhifubao_layout, "field 'mZhifubaoLayout'");
    target.mZhifubaoLayout = finder.castView(view, R.id.zhifubao_layout, "field 'mZhifubaoLayout'");
    view = finder.findRequiredView(source, R.id.choose_image2_no, "field 'mChooseImage2No'");
    target.mChooseImage2No = finder.castView(view, R.id.choose_image2_no, "field 'mChooseImage2No'");
    view = finder.findRequiredView(source, R.id.choose_image2_yes, "field 'mChooseImage2Yes'");
    target.mChooseImage2Yes = finder.castView(view, R.id.choose_image2_yes, "field 'mChooseImage2Yes'");
    view = finder.findRequiredView(source, R.id.choose_circle2, "field 'mChooseCircle2'");
    target.mChooseCircle2 = finder.castView(view, R.id.choose_circle2, "field 'mChooseCircle2'");
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'mWeixinLayout'");
    target.mWeixinLayout = finder.castView(view, R.id.weixin_layout, "field 'mWeixinLayout'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
  }

  /**
   * Nulls exactly the fields that bind set. After this the activity's view fields must not be
   * dereferenced.
   */
  @Override public void unbind(T target) {
    target.tvDesDetail = null;
    target.tvOrderPrice = null;
    target.mDetailBtn = null;
    target.mChooseImageNo = null;
    target.mChooseImageYes = null;
    target.mChooseCircle = null;
    target.mZhifubaoLayout = null;
    target.mChooseImage2No = null;
    target.mChooseImage2Yes = null;
    target.mChooseCircle2 = null;
    target.mWeixinLayout = null;
    target.tvPay = null;
  }
}
