/*
 * Lists the goods of one order in a RecyclerView framed by a header view at position 0 and a
 * footer view after the last goods row. Both views are built elsewhere and handed in through
 * setView and setViewLast, which store them and refresh their slot. onCreateViewHolder wraps the
 * stored view, so each must be set before its position is first laid out. Goods rows in between
 * show mGoodsSimples.get(position - 1) with cover, name, option, price and quantity.
 */
package love.cosmo.android.goods.adapters;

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
import love.cosmo.android.entity.GoodsSimple;

public class GoodsOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Header and footer views, wrapped as given rather than inflated.
     */
    private View mView;
    private View mViewLast;

    private List<GoodsSimple> mGoodsSimples;

    public GoodsOrderDetailAdapter(Context context, List<GoodsSimple> goodsSimples) {
        this.mContext = context;
        this.mGoodsSimples = goodsSimples;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 1 and 2 wrap the same stored view each time, so each acts as a single header or
        // footer item.
        if (viewType == 1)
            return new HeadViewHolder(mView);
        else if (viewType == 2)
            return new HeadViewHolder(mViewLast);

        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.goods_order_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips the header at 0 and the footer at size + 1, which need no binding. Example: with 3
        // goods, positions 1 to 3 bind goods 0 to 2.
        if (position > 0 && position <= mGoodsSimples.size()) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final GoodsSimple goodsSimple = mGoodsSimples.get(position - 1);

            Picasso.with(mContext).load(goodsSimple.getCover()).into
                    (myViewHolder.mGoodsCover);

            myViewHolder.mGoodsNum.setText("x" + goodsSimple.getNumber());
            myViewHolder.mGoodsIntroduction.setText(goodsSimple.getName());
            myViewHolder.mOptionName.setText(goodsSimple.getOptionName());
            myViewHolder.mGoodsPrice.setText("¥" + goodsSimple.getPrice());

        }
    }

    public void setViewLast(View view) {
        mViewLast = view;
        // The footer sits after all goods. For example, with 2 goods it is at position 3.
        notifyItemChanged(mGoodsSimples.size() + 1);
    }

    public void setView(View view) {
        mView = view;
        // The header always occupies position 0.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 goods: position 0 gives type 1 (header), position 3 gives type 2 (footer), and
        // positions 1 and 2 give type 3 (goods rows).
        if (position == 0)
            return 1;
        else if (position == mGoodsSimples.size() + 1)
            return 2;

        return 3;
    }

    @Override
    public int getItemCount() {
        // Goods plus header and footer; a null list gives 0, so neither header nor footer is
        // shown.
        return mGoodsSimples != null ? mGoodsSimples.size() + 2 : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_cover)
        ImageView mGoodsCover;
        @Bind(R.id.goods_introduction)
        TextView mGoodsIntroduction;
        @Bind(R.id.option_name)
        TextView mOptionName;
        @Bind(R.id.goods_price)
        TextView mGoodsPrice;
        @Bind(R.id.goods_num)
        TextView mGoodsNum;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a header or footer view unchanged; onBindViewHolder binds nothing to it.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
