/*
 * Binds the five views of one coupon list item to the fields of a MyCouponAdapter.CouponHolder,
 * and clears them again. The holder's constructor calls ButterKnife.bind, which runs bind here
 * before the holder sets its click listener.
 */
package love.cosmo.android.ebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyCouponAdapter$CouponHolder$$ViewBinder<T extends MyCouponAdapter.CouponHolder> implements ButterKnife.ViewBinder<T> {

    public MyCouponAdapter$CouponHolder$$ViewBinder() {
    }

    /**
     * Each lookup fails with an error naming the field if its id is missing from the layout, and
     * castView checks the view's type before assigning it.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.tv_coupon_title, "field \'tvCouponTitle\'");
        target.tvCouponTitle = (TextView) finder.castView(view, R.id.tv_coupon_title, "field \'tvCouponTitle\'");
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_code, "field \'tvCouponCode\'");
        target.tvCouponCode = (TextView) finder.castView(view, R.id.tv_coupon_code, "field \'tvCouponCode\'");
        view = (View) finder.findRequiredView(source, R.id.iv_coupon_cover, "field \'ivCouponCover\'");
        target.ivCouponCover = (ImageView) finder.castView(view, R.id.iv_coupon_cover, "field \'ivCouponCover\'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field \'tvTime\'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field \'tvTime\'");
        view = (View) finder.findRequiredView(source, R.id.tv_is_used, "field \'tvIsUsed\'");
        target.tvIsUsed = (TextView) finder.castView(view, R.id.tv_is_used, "field \'tvIsUsed\'");
    }

    /**
     * After this, the holder's fields are null, so the click listener set in its constructor would
     * fail if it ran.
     */
    public void unbind(T target) {
        target.tvCouponTitle = null;
        target.tvCouponCode = null;
        target.ivCouponCover = null;
        target.tvTime = null;
        target.tvIsUsed = null;
    }
}
