/*
 * Binds the pay screen's eleven view fields to the views of its layout by id, and clears them
 * again when the screen is done with them.
 */
package love.cosmo.android.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView looks the id up in source, which is the
   * activity here, and fails with the quoted field description if the view is absent. castView
   * then converts the view to the field's declared type and again names the field in any error.
   * The fields must be package-visible so they can be assigned directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup, so each pair of calls must use the same id for
    // the cast to apply to the view just found.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.detail, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.detail_btn, "field 'mDetailBtn'");
    target.mDetailBtn = finder.castView(view, R.id.detail_btn, "field 'mDetailBtn'");
    view = finder.findRequiredView(source, R.id.zhifubao_layout, "field 'mZhifubaoLayout'");
    target.mZhifubaoLayout = finder.castView(view, R.id.zhifubao_layout, "field 'mZhifubaoLayout'");
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'mWeixinLayout'");
    target.mWeixinLayout = finder.castView(view, R.id.weixin_layout, "field 'mWeixinLayout'");
    view = finder.findRequiredView(source, R.id.pay, "field 'mPay'");
    target.mPay = finder.castView(view, R.id.pay, "field 'mPay'");
    view = finder.findRequiredView(source, R.id.choose_image_yes, "field 'mChooseImageYes'");
    target.mChooseImageYes = finder.castView(view, R.id.choose_image_yes, "field 'mChooseImageYes'");
    view = finder.findRequiredView(source, R.id.choose_circle, "field 'mChooseCircle'");
    target.mChooseCircle = finder.castView(view, R.id.choose_circle, "field 'mChooseCircle'");
    view = finder.findRequiredView(source, R.id.choose_image2_yes, "field 'mChooseImage2Yes'");
    target.mChooseImage2Yes = finder.castView(view, R.id.choose_image2_yes, "field 'mChooseImage2Yes'");
    view = finder.findRequiredView(source, R.id.choose_circle2, "field 'mChooseCircle2'");
    target.mChooseCircle2 = finder.castView(view, R.id.choose_circle2, "field 'mChooseCircle2'");
  }

  /**
   * Dropping all eleven references lets the views be collected once the target no longer shows
   * them. bind must run again before any field is used.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mMoney = null;
    target.mDetail = null;
    target.mDetailBtn = null;
    target.mZhifubaoLayout = null;
    target.mWeixinLayout = null;
    target.mPay = null;
    target.mChooseImageYes = null;
    target.mChooseCircle = null;
    target.mChooseImage2Yes = null;
    target.mChooseCircle2 = null;
  }
}
