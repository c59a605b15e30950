/*
 * Shows a list of discount coupons in a RecyclerView, one inflated discount_item row per coupon.
 * onCreateViewHolder inflates the row and builds a MyViewHolder, whose fields ButterKnife fills.
 * onBindViewHolder copies one coupon into those views. Tapping a row is passed on, with the
 * coupon, its position and its selection circle, to the listener set through setOnSelectClick. The
 * adapter does not change the coupons' selection itself; the listener owns that.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.DiscountCoupon;

public class GoodsDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<DiscountCoupon> mDiscountCoupons;
    /**
     * Row clicks call this listener with no null check, so setOnSelectClick must be called before
     * any row can be tapped.
     */
    private OnSelectClick mOnSelectClick;

    public interface  OnSelectClick{
        /**
         * The circle view is passed so the listener can change the row's selected look at once,
         * without rebinding.
         */
        void onSelectClick(DiscountCoupon  discountCoupon,int position,ImageView chooseCircle);
    }

    public GoodsDiscountAdapter(Context context,List<DiscountCoupon> discountCoupons){
        this.mContext=context;
        this.mDiscountCoupons=discountCoupons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.discount_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder=(MyViewHolder)holder;
        final DiscountCoupon discountCoupon = mDiscountCoupons.get(position);
        // Only the first row shows the hot icon. The else branch is needed because recycled
        // holders may still have it visible from an earlier position.
        if(position==0){
            myViewHolder.mHotIcon.setVisibility(View.VISIBLE);
        }else{
            myViewHolder.mHotIcon.setVisibility(View.GONE);
        }
        // The circle's selected state always follows the coupon's isSelect flag, so a reused
        // holder cannot keep an old row's selection.
        myViewHolder.mChooseCircle.setSelected(discountCoupon.isSelect());
        // Both fees are cut to whole numbers by the int cast, not rounded. For example, a full fee
        // of 100.0 and a minus fee of 20.5 give "满100减20".
        myViewHolder.mBusinessInformation.setText("满"+(int)(discountCoupon.getFullFee())+"减"+(int)(discountCoupon.getMinusFee()));
        myViewHolder.mMoney.setText(String.valueOf((int)(discountCoupon.getMinusFee())));
        myViewHolder.mBusinessName.setText(discountCoupon.getSeller());
        myViewHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound, not one looked up at
                // click time.
                mOnSelectClick.onSelectClick(discountCoupon,position,myViewHolder.mChooseCircle);
            }
        });

    }

    public void setOnSelectClick(OnSelectClick onSelectClick){
        this.mOnSelectClick=onSelectClick;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any coupons exist.
        return mDiscountCoupons != null ? mDiscountCoupons.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView mHotIcon;    //热
        TextView mMoney;       //金额
        TextView mBusinessName;     //商家名称
        TextView mBusinessInformation;  //商家信息
        ImageView mChooseCircle;         //选择圆圈

        View mItemLayout;
        MyViewHolder(View itemView){
            super(itemView);
            // Fills the annotated fields through the generated MyViewHolder ViewBinder. Any
            // required id missing from the row layout makes this fail.
            ButterKnife.bind(this, itemView);

        }
    }

}
