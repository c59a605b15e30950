/*
 * Shows a list of discount coupons in a RecyclerView, one row per coupon with a single row layout.
 * onCreateViewHolder inflates that layout into a MyViewHolder, whose view fields ButterKnife
 * fills, and onBindViewHolder copies the cover, title, points cost, introduction and seller of
 * coupons.get(position) into it.
 */
package love.cosmo.android.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.DiscountCoupon;

/**
 * 注册我的优惠适配器
 *
 */
public class InfoSignMyDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DiscountCoupon> coupons;

    public InfoSignMyDiscountAdapter(Context context, List<DiscountCoupon> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    /**
     * Only one row type exists, so viewType is not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sign_my_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions map one to one onto list indexes, with no header offset.
        DiscountCoupon discountCoupon = coupons.get(position);
        MyViewHolder mHolder = (MyViewHolder) holder;
        // Picasso loads the cover URL into the image view without blocking binding.
        Picasso.with(context).load(discountCoupon.getCover()).into(mHolder.mDiscountImage);
        mHolder.mDiscountTitle.setText(discountCoupon.getTitle());//优惠劵标题
        // The points value is shown with 积分 appended, so 200 appears as 200积分.
        mHolder.mDiscountIntegeral.setText(discountCoupon.getIntegeral()+"积分");//多少积分兑换
        mHolder.mDiscountIntroduction.setText(discountCoupon.getIntroduction());//优惠劵介绍
        mHolder.mDiscountSeller.setText(discountCoupon.getSeller());//优惠劵商家
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return coupons != null ? coupons.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.discount_image)
        ImageView mDiscountImage;
        @Bind(R.id.discount_title)
        TextView mDiscountTitle;
        @Bind(R.id.discount_introduction)
        TextView mDiscountIntroduction;
        @Bind(R.id.discount_integeral)
        TextView mDiscountIntegeral;
        @Bind(R.id.discount_seller)
        TextView mDiscountSeller;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
