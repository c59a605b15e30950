/*
 * Shows a list of collected goods as cells of my_grid_layout, each with a cover image, a name and
 * a price, and passes clicks and long clicks on a cell to listeners that callers set. The caller's
 * list is held by reference and read on every bind and count, so changes to it show only after the
 * RecyclerView is notified. MyViewHolder binds its views through ButterKnife when it is created,
 * and onBindViewHolder then fills them for the goods at the given position.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.utils.CommonUtils;

public class MyCollectionGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Goods> mGoods;
    private OnItemClick mOnItemClick;
    private OnItemLongClick mOnItemLongClick;

    public MyCollectionGoodsAdapter(Context context, List<Goods> goodsList) {
        mContext = context;
        mGoods = goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_grid_layout, viewGroup, false));
    }

    public void setOnItemLongClick(OnItemLongClick longClick) {
        this.mOnItemLongClick = longClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a MyViewHolder.
        MyViewHolder holder = (MyViewHolder) viewHolder;
        final Goods goods = mGoods.get(position);
        CommonUtils.setDraweeImageLarge(holder.mGoodsImage, goods.getCover());
        holder.mGoodsName.setText(goods.getName());

        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onItemClick(goods);
            }
        });

        holder.mItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemLongClick.onItemLongClick(goods);
                // Returning true consumes the long press, so the normal click listener does not
                // also fire for the same gesture.
                return true;
            }
        });

        // The price is prefixed with a yen sign, so for example a price of 128 is shown as ¥128.
        holder.mGoodsMoney.setText("¥" + goods.getPrice());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no cells instead of failing.
        return mGoods != null ? mGoods.size() : 0;
    }

    public void setOnItemClick(OnItemClick click) {
        this.mOnItemClick = click;
    }

    public interface OnItemClick {
        void onItemClick(Goods goods);
    }

    public interface OnItemLongClick {
        void onItemLongClick(Goods goods);
    }

    /**
     * The class is static, so it holds no reference to the adapter. Its fields are filled by the
     * matching ViewBinder.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mGoodsImage;
        TextView mGoodsName;
        TextView mGoodsMoney;
        View mItemLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
