/*
 * Fills the view fields of the business page header holder from its inflated layout, and clears
 * them again, in the binder form ButterKnife uses for HeaderHolder. bind resolves every field by
 * resource id from the source through the finder. unbind sets the same eighteen fields back to
 * null. The two methods must name the same fields, so a field added to the holder needs an entry
 * in both.
 */
package love.cosmo.android.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

/**
 * 属性绑定
 */
public class MyBusinessHomePageAdapterOld$HeaderHolder$$ViewBinder<T extends MyBusinessHomePageAdapterOld.HeaderHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("ResourceType")
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source. castView then checks the found view against the field's type. So
        // header_business_home_page_old must contain every id below, each with a matching widget
        // kind.
        target.mAvatarDrawee = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_drawee, "field 'mAvatarDrawee'"), R.id.header_business_drawee, "field 'mAvatarDrawee'");
        target.mNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_name_text, "field 'mNameText'"), R.id.header_business_name_text, "field 'mNameText'");
        // Fields typed as plain View skip castView, since any found view already fits the field.
        target.mScoreView = (View) finder.findRequiredView(source, R.id.header_business_score_layout, "field 'mScoreView'");
        target.mFocusView = (View) finder.findRequiredView(source, R.id.header_business_focus_layout, "field 'mFocusView'");
        target.mFocusImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_focus_image, "field 'mFocusImage'"), R.id.header_business_focus_image, "field 'mFocusImage'");
        target.mFocusText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_focus_text, "field 'mFocusText'"), R.id.header_business_focus_text, "field 'mFocusText'");
        target.mChatView = (View) finder.findRequiredView(source, R.id.header_business_chat_layout, "field 'mChatView'");
        target.mCompanyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_company_text, "field 'mCompanyText'"), R.id.header_business_company_text, "field 'mCompanyText'");
        target.mWechatView = (View) finder.findRequiredView(source, R.id.header_business_wechat_view, "field 'mWechatView'");
        target.mWechatText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_wechat_text, "field 'mWechatText'"), R.id.header_business_wechat_text, "field 'mWechatText'");
        target.mWeiboView = (View) finder.findRequiredView(source, R.id.header_business_weibo_view, "field 'mWeiboView'");
        target.mWeiboText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_weibo_text, "field 'mWeiboText'"), R.id.header_business_weibo_text, "field 'mWeiboText'");
        target.mPhoneView = (View) finder.findRequiredView(source, R.id.header_business_phone_view, "field 'mPhoneView'");
        target.mPhoneText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_phone_text, "field 'mPhoneText'"), R.id.header_business_phone_text, "field 'mPhoneText'");
        target.mAddressView = (View) finder.findRequiredView(source, R.id.header_business_location_view, "field 'mAddressView'");
        target.mAddressText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_address_text, "field 'mAddressText'"), R.id.header_business_address_text, "field 'mAddressText'");
        target.mCasusNumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_business_casus_num_text, "field 'mCasusNumText'"), R.id.header_business_casus_num_text, "field 'mCasusNumText'");
        // The five diamond views are collected in id order 0 to 4, so array index i is diamond i.
        // showRating relies on this when it indexes from the rating up to 4. Every one of the five
        // ids is required, so a layout with fewer diamonds fails here.
        target.mDimandViews = butterknife.ButterKnife.Finder.arrayOf(new View[]{
                (View) finder.findRequiredView(source, R.id.header_business_diamond_image_0, "field 'mDimandViews'"),
                (View) finder.findRequiredView(source, R.id.header_business_diamond_image_1, "field 'mDimandViews'"),
                (View) finder.findRequiredView(source, R.id.header_business_diamond_image_2, "field 'mDimandViews'"),
                (View) finder.findRequiredView(source, R.id.header_business_diamond_image_3, "field 'mDimandViews'"),
                (View) finder.findRequiredView(source, R.id.header_business_diamond_image_4, "field 'mDimandViews'")
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference lets the holder drop its hold on the layout's views. Any field
        // read after unbind gives null until bind runs again.
        target.mAvatarDrawee = null;
        target.mNameText = null;
        target.mScoreView = null;
        target.mFocusView = null;
        target.mFocusImage = null;
        target.mFocusText = null;
        target.mChatView = null;
        target.mCompanyText = null;
        target.mWechatView = null;
        target.mWechatText = null;
        target.mWeiboView = null;
        target.mWeiboText = null;
        target.mPhoneView = null;
        target.mPhoneText = null;
        target.mAddressView = null;
        target.mAddressText = null;
        target.mCasusNumText = null;
        target.mDimandViews = null;
    }
}
