/*
 * Copies thirteen required views from the pay screen's layout into HoroscopePayActivity's
 * package-private fields, and clears them again. bind looks up each id through the ButterKnife
 * Finder and casts the view to the field's declared type. unbind sets the same fields to null, so
 * the two lists must name the same fields.
 */
package love.cosmo.android.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The type parameter lets one binder serve HoroscopePayActivity and any subclass, since it only
 * touches fields declared in HoroscopePayActivity.
 */
public class HoroscopePayActivity$$ViewBinder<T extends HoroscopePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view local is reused for every lookup. It only carries the found view into the
        // matching castView call.
        View view;
        view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = (ImageView) finder.castView(view, R.id.back, "field 'mBack'");
        view = (View) finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = (TextView) finder.castView(view, R.id.money, "field 'mMoney'");
        view = (View) finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
        target.mDetail = (TextView) finder.castView(view, R.id.detail, "field 'mDetail'");
        view = (View) finder.findRequiredView(source, R.id.detail_btn, "field 'mDetailBtn'");
        target.mDetailBtn = (RelativeLayout) finder.castView(view, R.id.detail_btn, "field 'mDetailBtn'");
        view = (View) finder.findRequiredView(source, R.id.choose_image_no, "field 'mChooseImageNo'");
        target.mChooseImageNo = (ImageView) finder.castView(view, R.id.choose_image_no, "field 'mChooseImageNo'");
        view = (View) finder.findRequiredView(source, R.id.choose_image_yes, "field 'mChooseImageYes'");
        target.mChooseImageYes = (ImageView) finder.castView(view, R.id.choose_image_yes, "field 'mChooseImageYes'");
        view = (View) finder.findRequiredView(source, R.id.choose_circle, "field 'mChooseCircle'");
        target.mChooseCircle = (RelativeLayout) finder.castView(view, R.id.choose_circle, "field 'mChooseCircle'");
        view = (View) finder.findRequiredView(source, R.id.zhifubao_layout, "field 'mZhifubaoLayout'");
        target.mZhifubaoLayout = (RelativeLayout) finder.castView(view, R.id.zhifubao_layout, "field 'mZhifubaoLayout'");
        view = (View) finder.findRequiredView(source, R.id.choose_image2_no, "field 'mChooseImage2No'");
        target.mChooseImage2No = (ImageView) finder.castView(view, R.id.choose_image2_no, "field 'mChooseImage2No'");
        view = (View) finder.findRequiredView(source, R.id.choose_image2_yes, "field 'mChooseImage2Yes'");
        target.mChooseImage2Yes = (ImageView) finder.castView(view, R.id.choose_image2_yes, "field 'mChooseImage2Yes'");
        view = (View) finder.findRequiredView(source, R.id.choose_circle2, "field 'mChooseCircle2'");
        target.mChooseCircle2 = (RelativeLayout) finder.castView(view, R.id.choose_circle2, "field 'mChooseCircle2'");
        view = (View) finder.findRequiredView(source, R.id.weixin_layout, "field 'mWeixinLayout'");
        target.mWeixinLayout = (RelativeLayout) finder.castView(view, R.id.weixin_layout, "field 'mWeixinLayout'");
        view = (View) finder.findRequiredView(source, R.id.pay, "field 'mPay'");
        target.mPay = (TextView) finder.castView(view, R.id.pay, "field 'mPay'");
    }

    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mMoney = null;
        target.mDetail = null;
        target.mDetailBtn = null;
        target.mChooseImageNo = null;
        target.mChooseImageYes = null;
        target.mChooseCircle = null;
        target.mZhifubaoLayout = null;
        target.mChooseImage2No = null;
        target.mChooseImage2Yes = null;
        target.mChooseCircle2 = null;
        target.mWeixinLayout = null;
        target.mPay = null;
    }
}
