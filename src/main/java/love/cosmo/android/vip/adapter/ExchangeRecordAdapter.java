/*
 * Shows the user's welfare-goods exchange records in a RecyclerView. Each row is inflated from
 * item_welfare_exchange and shows the goods name, the coin cost, the exchange date and a cover
 * image loaded with Glide. Tapping a row opens WelfareGoodsDetailActivity for that goods. The
 * adapter keeps the caller's list object itself, so getItemCount and every bind read it at that
 * moment, and the caller must notify the adapter after changing it.
 */
package love.cosmo.android.vip.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.VIPStatusBean;
import love.cosmo.android.vip.WelfareGoodsDetailActivity;

public class ExchangeRecordAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * This is the same list object the caller passed in, and no copy is made. Rows reflect later
     * changes only after a notify call.
     */
    private final List<VIPStatusBean.DataBean.WelfareGoodsExchangeListBean> mExchangeList;

    public ExchangeRecordAdapter(Context context, List<VIPStatusBean.DataBean.WelfareGoodsExchangeListBean> exchangeList) {
        this.mContext = context;
        this.mExchangeList = exchangeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(mContext).inflate(R.layout.item_welfare_exchange, parent, false);
        return new ExchangeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns an ExchangeHolder for every viewType.
        // Adding another view type would mean checking viewType here first.
        ExchangeHolder exchangeHolder = (ExchangeHolder) holder;
        exchangeHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mExchangeList.size();
    }

    class ExchangeHolder extends RecyclerView.ViewHolder {
        TextView tvExchangeName;
        TextView tvExchangeTime;
        TextView tvExchangeCost;
        ImageView ivWelfare;

        public ExchangeHolder(View itemView) {
            super(itemView);
            tvExchangeName = (TextView) itemView.findViewById(R.id.tv_exchange_name);
            tvExchangeTime = (TextView) itemView.findViewById(R.id.tv_exchange_time);
            tvExchangeCost = (TextView) itemView.findViewById(R.id.tv_exchange_cost);
            ivWelfare = (ImageView) itemView.findViewById(R.id.iv_welfare);
            // The listener is set once per holder but reads the position when the click happens,
            // so a recycled holder opens the goods of the row it shows now. Only detailId is
            // carried over, as the uuid of an otherwise empty Goods. For example, detailId 42
            // becomes the string "42".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WelfareGoodsDetailActivity.class);
                    Goods goods = new Goods();
                    goods.setUuid(mExchangeList.get(getPosition()).detailId+"");
                    intent.putExtra("goods", goods);
                    mContext.startActivity(intent);
                }
            });
        }

        public void setData(int position) {
            VIPStatusBean.DataBean.WelfareGoodsExchangeListBean welfareGoodsExchangeListBean = mExchangeList.get(position);
            tvExchangeName.setText(welfareGoodsExchangeListBean.goodsName);
            // Appends the 币 unit to the number. For example, exchangeAmount 300 is shown as 300币.
            tvExchangeCost.setText(welfareGoodsExchangeListBean.exchangeAmount+"币");
            // Keeps only year, month and day and drops the time of day. DateFormat.format accepts
            // a Date or a Number, so createTime must be one of those or an
            // IllegalArgumentException is thrown.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String time = simpleDateFormat.format(welfareGoodsExchangeListBean.createTime);
            tvExchangeTime.setText(time);
            Glide.with(mContext).load(welfareGoodsExchangeListBean.cover).into(ivWelfare);
        }
    }
}
