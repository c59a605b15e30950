/*
 * Connects the views of the gift screen layout to the matching fields of MyGiftActivity, and later
 * clears them. bind finds each view by resource id inside source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same seventeen fields back to null.
 * ButterKnife.bind in the activity's onCreate reaches bind, and ButterKnife.unbind in its
 * onDestroy reaches unbind, so the activity can only use these fields between those two calls.
 */
package love.cosmo.android.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

/**
 * The bound type is T, a subclass of MyGiftActivity. It writes the target's package-private fields
 * directly, so it has to sit in the same package as the activity.
 */
public class MyGiftActivity$$ViewBinder<T extends MyGiftActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View btnBackView = (View) finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
        target.mBtnBack = (ImageView) finder.castView(btnBackView, R.id.btn_back, "field 'mBtnBack'");

        View posterImageView = (View) finder.findRequiredView(source, R.id.poster_image, "field 'mPosterImage'");
        // The poster image field is a Fresco SimpleDraweeView, so the layout must use that class
        // for poster_image or the cast fails.
        target.mPosterImage = (SimpleDraweeView) finder.castView(posterImageView, R.id.poster_image, "field 'mPosterImage'");

        View posterTextView = (View) finder.findRequiredView(source, R.id.poster_text, "field 'mPosterText'");
        target.mPosterText = (TextView) finder.castView(posterTextView, R.id.poster_text, "field 'mPosterText'");

        View posterInformationView = (View) finder.findRequiredView(source, R.id.poster_information, "field 'mPosterInformation'");
        target.mPosterInformation = (TextView) finder.castView(posterInformationView, R.id.poster_information, "field 'mPosterInformation'");

        View nameView = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) finder.castView(nameView, R.id.name, "field 'mName'");

        View phoneView = (View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = (TextView) finder.castView(phoneView, R.id.phone, "field 'mPhone'");

        View addressView = (View) finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = (TextView) finder.castView(addressView, R.id.address, "field 'mAddress'");

        View addressLayoutView = (View) finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout'");
        target.mAddressLayout = (RelativeLayout) finder.castView(addressLayoutView, R.id.address_layout, "field 'mAddressLayout'");

        View itemViewView = (View) finder.findRequiredView(source, R.id.item_view, "field 'mItemView'");
        target.mItemView = (LinearLayout) finder.castView(itemViewView, R.id.item_view, "field 'mItemView'");

        View myGiftMoneyNumView = (View) finder.findRequiredView(source, R.id.my_gift_money_num, "field 'mMyGiftMoneyNum'");
        target.mMyGiftMoneyNum = (TextView) finder.castView(myGiftMoneyNumView, R.id.my_gift_money_num, "field 'mMyGiftMoneyNum'");

        View posterItemView = (View) finder.findRequiredView(source, R.id.poster_item, "field 'mPosterItem'");
        target.mPosterItem = (RelativeLayout) finder.castView(posterItemView, R.id.poster_item, "field 'mPosterItem'");

        View noDefaultAddressView = (View) finder.findRequiredView(source, R.id.no_default_address, "field 'mNoDefaultAddress'");
        target.mNoDefaultAddress = (LinearLayout) finder.castView(noDefaultAddressView, R.id.no_default_address, "field 'mNoDefaultAddress'");

        View selectItem2View = (View) finder.findRequiredView(source, R.id.select_item_2, "field 'mSelectItem2'");
        target.mSelectItem2 = (RelativeLayout) finder.castView(selectItem2View, R.id.select_item_2, "field 'mSelectItem2'");

        View confirmView = (View) finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
        target.mConfirm = (TextView) finder.castView(confirmView, R.id.confirm, "field 'mConfirm'");

        // The id text is also used by each inflated problem row. bind runs in onCreate before
        // initData adds any rows, so this lookup reaches the view in the activity layout itself.
        View textView = (View) finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = (TextView) finder.castView(textView, R.id.text, "field 'mText'");

        View problemsLayoutView = (View) finder.findRequiredView(source, R.id.problems_layout, "field 'mProblemsLayout'");
        target.mProblemsLayout = (LinearLayout) finder.castView(problemsLayoutView, R.id.problems_layout, "field 'mProblemsLayout'");
        // problems_layout_ is a separate id from problems_layout. The first holds the inflated
        // problem rows; this one is the clickable area that opens the problem poster.
        View problemsLayoutView_ = (View)finder.findRequiredView(source, R.id.problems_layout_, "field 'mProblemsLayout_'");
        target.mProblemsLayout_ = (LinearLayout) finder.castView(problemsLayoutView_, R.id.problems_layout_, "field 'mProblemsLayout_'");
    }

    @Override
    public void unbind(T target) {
        target.mBtnBack = null;
        target.mPosterImage = null;
        target.mPosterText = null;
        target.mPosterInformation = null;
        target.mName = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mAddressLayout = null;
        target.mItemView = null;
        target.mMyGiftMoneyNum = null;
        target.mPosterItem = null;
        target.mNoDefaultAddress = null;
        target.mSelectItem2 = null;
        target.mConfirm = null;
        target.mText = null;
        target.mProblemsLayout = null;
        target.mProblemsLayout_ = null;
    }

}
