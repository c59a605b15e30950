/*
 * Lists the user's discount coupons, one row per DiscountCoupon in the given list. Each bind loads
 * the coupon cover into the image with Picasso. It then writes the title, the introduction, the
 * seller and the points cost with its unit suffix into the row's text views, which the holder
 * binds through ButterKnife. A null list gives an empty list view.
 */
package love.cosmo.android.home.adapter;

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
 * 我的优惠券 Adapter
 */

public class InfoSignMyDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * Held by reference, so changes the caller makes to the list appear after the adapter is
     * notified.
     */
    private List<DiscountCoupon> data;

    public InfoSignMyDiscountAdapter(Context context, List<DiscountCoupon> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same view type, so one layout serves all rows.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sign_my_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscountCoupon discountCoupon = data.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Picasso fetches the cover asynchronously and sets it on the image view once it has
        // loaded.
        Picasso.with(mContext).load(discountCoupon.getCover()).into(myViewHolder.mDiscountImage);
        myViewHolder.mDiscountTitle.setText(discountCoupon.getTitle());
        // The points value is joined to the unit text by string concatenation.
        myViewHolder.mDiscountIntegeral.setText(discountCoupon.getIntegeral() + "爱米");
        myViewHolder.mDiscountIntroduction.setText(discountCoupon.getIntroduction());
        myViewHolder.mDiscountSeller.setText(discountCoupon.getSeller());
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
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
