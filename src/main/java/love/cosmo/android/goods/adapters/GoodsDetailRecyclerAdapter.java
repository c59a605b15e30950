/*
 * Feeds a RecyclerView whose first six positions show header views supplied from outside through
 * setView0 to setView5, followed by one grid cell for each Goods in mData. getItemViewType maps
 * positions 0 to 5 to types 0 to 5 and all later positions to 6. onCreateViewHolder wraps the
 * stored header view for types 0 to 5 and inflates a cell otherwise. onBindViewHolder fills only
 * positions 6 and above, reading mData at position minus 6. Tapping a cell opens
 * GoodsDetailActivity for that Goods.
 */
package love.cosmo.android.goods.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.goods.GoodsDetailActivity;
import love.cosmo.android.utils.CommonUtils;

/**
 * 商品详情页面的推荐商品
 */
public class GoodsDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; the adapter then shows only the six header slots.
     */
    private List<Goods> mData;
    private Context mContext;

    /**
     * Header views for positions 0 to 5; each is held as given and wrapped, not inflated, when its
     * holder is created.
     */
    private View mView0;
    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;
    private View mView5;


    public GoodsDetailRecyclerAdapter(List<Goods> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 to 5 wrap the matching stored header, so that header must be set before
        // RecyclerView creates the holder for its position.
        switch (viewType) {
            case 0:
                return new MyViewHolder(mView0);
            case 1:
                return new MyViewHolder(mView1);
            case 2:
                return new MyViewHolder(mView2);
            case 3:
                return new MyViewHolder(mView3);
            case 4:
                return new MyViewHolder(mView4);
            case 5:
                return new MyViewHolder(mView5);
            default:
                return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.my_grid_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions 0 to 5 are headers and have no data to bind.
        if(position >= 6){
            MyHolder myHolder = (MyHolder)holder;
            // The six headers offset the index: position 8 reads mData.get(2).
            final Goods goods = mData.get(position - 6);
            CommonUtils.setDraweeImageLarge(myHolder.mGoodsImage, goods.getCover());
            myHolder.mGoodsName.setText(goods.getName());
            myHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The Goods is passed as a Serializable extra under the key "goods".
                    bundle.putSerializable("goods", goods);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // The price is shown after a yuan sign, formatted by string concatenation.
            myHolder.mGoodsMoney.setText("¥" + goods.getPrice());
        }
    }

    @Override
    public int getItemCount() {
        // Six header slots are always counted: four goods give 10 items, a null list gives 6.
        return mData != null? 6 + mData.size() : 6;
    }

    /**
     * Each setViewN stores the header for type N and reports a change at position N, whose slot
     * is always counted.
     */
    public void setView0(View view) {
        mView0 = view;
        notifyItemChanged(0);
    }

    public void setView1(View view) {
        mView1 = view;
        notifyItemChanged(1);
    }

    public void setView2(View view) {
        mView2 = view;
        notifyItemChanged(2);
    }

    public void setView3(View view) {
        mView3 = view;
        notifyItemChanged(3);
    }

    public void setView4(View view) {
        mView4 = view;
        notifyItemChanged(4);
    }

    public void setView5(View view) {
        mView5 = view;
        notifyItemChanged(5);
    }

    /**
     * Positions 0 to 5 each get their own type so each header gets its own holder; every goods
     * cell shares type 6 and can be recycled among cells.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position){
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 6;
        }
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.goods_image)
        SimpleDraweeView mGoodsImage;
        @Bind(R.id.goods_name)
        TextView mGoodsName;
        @Bind(R.id.goods_money)
        TextView mGoodsMoney;
        @Bind(R.id.item_layout)
        View mItemLayout;

        MyHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Only wraps a header view; it binds nothing, since the header's content is set by whoever
     * supplied the view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
