/*
 * Shows a header view followed by Goods cards in a RecyclerView: the header sits at position 0 and
 * the goods follow from position 1. getItemViewType returns 0 for the first row, so
 * onCreateViewHolder wraps the view given to setHeaderView. All other rows get type 1 and a
 * freshly inflated card. onBindViewHolder skips position 0 and maps position p to goods p-1. A
 * card tap opens GoodsDetailActivity with the Goods object in its extras.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.goods.GoodsDetailActivity;
import love.cosmo.android.utils.CommonUtils;

public class InfoMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Must be set before position 0 is first created, because a RecyclerView.ViewHolder needs a
     * non-null item view.
     */
    private View mHeaderView;
    private Context mContext;
    private List<Goods> data;

    public InfoMainAdapter(Context context, List<Goods> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The header view is used as is. MyHolder's lookups find nothing unless the header has
            // those ids, and binding never touches them because position 0 is skipped.
            return new MyHolder(mHeaderView);
        } else {
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.my_grid_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position > 0) {
            MyHolder myHolder = (MyHolder) holder;
            // Position 3 shows data.get(2), the third goods item.
            final Goods goods = data.get(position - 1);
            CommonUtils.setDraweeImageLarge(myHolder.goodsImage, goods.getCover());
            myHolder.goodsTitle.setText(goods.getName());

            myHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Goods is passed whole as a Serializable extra, so the receiving activity
                    // must read it under the key "goods".
                    bundle.putSerializable("goods", goods);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // Both prices get the yuan sign as a prefix, and the member-price views are made
            // visible on every bind.
            myHolder.goodsMoney.setText("¥" + goods.getPrice());
            myHolder.vip.setVisibility(View.VISIBLE);
            myHolder.tvVipPrice.setVisibility(View.VISIBLE);
            myHolder.tvVipPrice.setText("¥" + goods.getVipPrice());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the header. Otherwise one extra slot is added
        // for the header, so 5 goods make 6 rows.
        return data != null ? data.size()+1 : 0;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Tells the list the row at position 0 changed; its slot is counted whether set or not.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView goodsImage;
        private TextView goodsTitle;
        private TextView goodsMoney;
        private TextView tvVipPrice;
        private View vip;
        private View itemLayout;

        public MyHolder(View itemView) {
            super(itemView);
            goodsImage = (SimpleDraweeView) itemView.findViewById(R.id.goods_image);
            goodsTitle = (TextView) itemView.findViewById(R.id.goods_name);
            goodsMoney = (TextView) itemView.findViewById(R.id.goods_money);
            tvVipPrice = (TextView) itemView.findViewById(R.id.tv_vip_price);
            // The vip view is cast to TextView but stored as a View, and only its visibility is
            // changed.
            vip = (TextView) itemView.findViewById(R.id.vip);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
