/*
 * Shows a list of discount coupons under one fixed header view in a RecyclerView. Adapter position
 * 0 is always the header, and every later position p shows coupon data.get(p - 1), so the item
 * count is the list size plus one, or zero when the list is null. getItemViewType marks the header
 * as type 0, onCreateViewHolder hands back the stored header view for that type, and
 * onBindViewHolder leaves position 0 alone. Row taps go to the ItemClick callback set through
 * setItemClick.
 */
package love.cosmo.android.home.marry.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.DiscountCoupon;

public class InfoSignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<DiscountCoupon> data;
    private ItemClick mItemClick;
    private View mHeaderView;

    public InfoSignAdapter(Context context, List<DiscountCoupon> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the single stored header view instead of inflating one, so setHeaderView must be
        // called before the list first lays out; otherwise mHeaderView reaches the holder as null.
        if (viewType == 0) return new MyViewHolder(mHeaderView);
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sign_my_layout
                , parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            // Copied into a final local so the click listener can report the adapter position,
            // which counts the header: the first coupon reports 1, not 0.
            final int pos = position ;
            MyViewHolder myViewHolder  = (MyViewHolder) holder;
            final DiscountCoupon discountCoupon = data.get(position - 1);
            myViewHolder.mTitle.setText(discountCoupon.getTitle());
            // Only position 2, the second coupon, shows its amount in red with the alternate
            // label; every other coupon row uses the plain amount label.
            if (position == 2){
                myViewHolder.mIntegeral.setTextColor(mContext.getResources().getColor(R.color.cosmo_red_1));
                myViewHolder.mIntegeral.setText("赠送"+discountCoupon.getIntegeral()+"福利币");
            } else
                myViewHolder.mIntegeral.setText(discountCoupon.getIntegeral()+"爱米");
            myViewHolder.mIntroduction.setText(discountCoupon.getIntroduction());
            Picasso.with(mContext).load(discountCoupon.getCover()).placeholder(R.drawable.img_default_f)
                    .into(myViewHolder.mDiscountImage);
            myViewHolder.mSeller.setText(discountCoupon.getSeller());
            myViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClick.onItemClick(discountCoupon,pos);
                }
            });

        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Tells the list the top row changed; its slot is counted whether set or not.
        notifyItemChanged(0);
    }
    public void setItemClick(ItemClick itemClick) {
        mItemClick = itemClick;
    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        return 1;

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() + 1 : 0;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private View itemLayout;
        private ImageView mDiscountImage;
        private TextView mIntroduction, mIntegeral, mTitle, mSeller;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The header holder skips all view lookups, so its fields stay null; this is why
            // onBindViewHolder must never touch position 0.
            if (itemView == mHeaderView) return;
            mDiscountImage = (ImageView) itemView.findViewById(R.id.discount_image);
            mIntroduction = (TextView) itemView.findViewById(R.id.discount_introduction);
            mIntegeral = (TextView) itemView.findViewById(R.id.discount_integeral);
            mTitle = (TextView) itemView.findViewById(R.id.discount_title);
            mSeller = (TextView) itemView.findViewById(R.id.discount_seller);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public interface ItemClick {
        void onItemClick(DiscountCoupon discountCoupon, int position);
    }

}
