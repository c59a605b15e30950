/*
 * Shows a list of orders as rows. Each row lists its goods, the item count, a computed total and
 * the postage, and has up to three action buttons whose visibility and labels depend on the
 * order's status. onCreateViewHolder inflates the row, and the holder fills its view fields
 * through ButterKnife. onBindViewHolder then fills the row from the OrderDetail at that position.
 * The three buttons pass that OrderDetail to the listeners registered through the setters, and
 * those listeners must be set before a button is tapped. A tap on the row itself opens a detail
 * screen chosen by the order's type.
 */
package love.cosmo.android.goods.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.GoodsSimple;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.goods.GoodsOrderDetailActivity;
import love.cosmo.android.planning.activity.WeddingOrderDetailActivity;

public class MyGoodsOrderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference. It may be null, in which case getItemCount reports zero rows.
     */
    private List<OrderDetail> mOrderDetails;
    private Context mContext;
    private OnLeftClick mOnLeftClick;
    private OnMiddleClick mOnMiddleClick;
    private OnRightClick mOnRightClick;

    public MyGoodsOrderRecyclerAdapter(Context context, List<OrderDetail> orderDetails) {
        mContext = context;
        mOrderDetails = orderDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not used. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_goods_order_item_layout, parent, false));
    }

    public void setOnLeftClick(OnLeftClick onLeftClick) {
        mOnLeftClick = onLeftClick;
    }

    public void setOnMiddleClick(OnMiddleClick onMiddleClick) {
        mOnMiddleClick = onMiddleClick;
    }

    public void setOnRightClick(OnRightClick onRightClick) {
        mOnRightClick = onRightClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder h = (MyViewHolder) holder;
        final OrderDetail orderDetail = mOrderDetails.get(position);

            // Each status branch sets the visibility of all three buttons, because a recycled
            // holder may still show the buttons of the order it held before. Status 1 shows left
            // and right, 2 only middle, 3 only right, 4 all three, 5 left and middle, 6 only
            // right, and 7 only left.
            if(orderDetail.getStatus() == 1) {
                h.mOrderLeftButton.setVisibility(View.VISIBLE);
                h.mOrderRightButton.setVisibility(View.VISIBLE);
                h.mOrderMiddleButton.setVisibility(View.GONE);
                h.mOrderLeftButton.setText("取消订单");
                h.mOrderRightButton.setText("立即支付");
            } else if(orderDetail.getStatus() == 2) {
                h.mOrderRightButton.setVisibility(View.GONE);
                h.mOrderMiddleButton.setVisibility(View.VISIBLE);
                h.mOrderLeftButton.setVisibility(View.GONE);
                h.mOrderMiddleButton.setText("申请退款");
            } else if(orderDetail.getStatus() == 3) {
                h.mOrderRightButton.setVisibility(View.VISIBLE);
                h.mOrderLeftButton.setVisibility(View.GONE);
                h.mOrderMiddleButton.setVisibility(View.GONE);
                h.mOrderRightButton.setText("确认收货");
                // Type 4 orders keep the single right button of status 3 but give it a different
                // label.
                if(orderDetail.type == 4) {
                    h.mOrderRightButton.setText("执事监理");
                }
            } else if(orderDetail.getStatus() == 4) {
                h.mOrderRightButton.setVisibility(View.VISIBLE);
                h.mOrderLeftButton.setVisibility(View.VISIBLE);
                h.mOrderMiddleButton.setVisibility(View.VISIBLE);
                h.mOrderLeftButton.setText("删除订单");
                h.mOrderMiddleButton.setText("申请售后");
                h.mOrderRightButton.setText("立即评价");
            } else if(orderDetail.getStatus() == 5) {
                h.mOrderRightButton.setVisibility(View.GONE);
                h.mOrderLeftButton.setVisibility(View.VISIBLE);
                h.mOrderMiddleButton.setVisibility(View.VISIBLE);
                h.mOrderMiddleButton.setText("申请售后");
                h.mOrderLeftButton.setText("删除订单");
            } else if(orderDetail.getStatus() == 6) {
                h.mOrderLeftButton.setVisibility(View.GONE);
                h.mOrderMiddleButton.setVisibility(View.GONE);
                h.mOrderRightButton.setVisibility(View.VISIBLE);
                h.mOrderRightButton.setText("售后中");
            } else if(orderDetail.getStatus() == 7) {
                h.mOrderLeftButton.setVisibility(View.VISIBLE);
                h.mOrderMiddleButton.setVisibility(View.GONE);
                h.mOrderRightButton.setVisibility(View.GONE);
                h.mOrderLeftButton.setText("删除订单");
            }

        // Totals are summed over the goods list. For example, goods of 2 × 9.9 and 1 × 5 give
        // allGoodsNum 3 and allPrice 24.8, which is displayed as "24.80".
        int allGoodsNum = 0;
        double allPrice = 0.0;
        // Removes the goods rows added by an earlier bind of this recycled holder. Without this,
        // the goods list would grow with every rebind.
        h.mGoodsLayout.removeAllViews();
        for(int i=0; i<orderDetail.getGoodsList().size(); i++) {
            GoodsSimple goodsSimple = orderDetail.getGoodsList().get(i);
            // Inflating against the parent with attachToRoot false gives the child layout params
            // suited to mGoodsLayout. The child is added to mGoodsLayout explicitly at the end of
            // each loop pass.
            View goodsLayout = LayoutInflater.from(mContext).inflate(R.layout.goods_order_detail_item, h.mGoodsLayout, false);
            ImageView goodsCover = (ImageView) goodsLayout.findViewById(R.id.goods_cover);
            TextView goodsName = (TextView) goodsLayout.findViewById(R.id.goods_introduction);
            TextView optionName = (TextView) goodsLayout.findViewById(R.id.option_name);
            TextView goodsPrice = (TextView) goodsLayout.findViewById(R.id.goods_price);
            TextView goodsNum = (TextView) goodsLayout.findViewById(R.id.goods_num);
            Picasso.with(mContext).load(goodsSimple.getCover()).into(goodsCover);
            goodsNum.setText("x" + goodsSimple.getNumber());
            goodsName.setText(goodsSimple.getName());
            optionName.setText(goodsSimple.getOptionName());
            goodsPrice.setText("¥" + goodsSimple.getPrice());

            allGoodsNum += goodsSimple.getNumber();
            // The line total multiplies quantity by unit price, while goodsPrice above shows only
            // the unit price.
            allPrice += goodsSimple.getNumber() * goodsSimple.getPrice();
            h.mGoodsLayout.addView(goodsLayout);
        }

        // The total is rounded to two decimals for display only. Postage below is shown without
        // formatting.
        String tmp = String.format("%.2f", allPrice);
        h.mGoodsAllNum.setText(String.valueOf(allGoodsNum));
        h.mGoodsAllPrice.setText(tmp);
        h.mPostagePrice.setText(String.valueOf(orderDetail.getPostage()));

        // Listeners are replaced on every bind so that each one holds this position's OrderDetail
        // rather than the order a recycled holder showed before.
        h.mOrderRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRightClick.onRightClick(orderDetail);
            }
        });

        h.mOrderLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnLeftClick.onLeftClick(orderDetail);
            }
        });

        h.mOrderMiddleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMiddleClick.onMiddleClick(orderDetail);
            }
        });

        h.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle always carries the whole OrderDetail. For type 4, the intent is
                // replaced by one for WeddingOrderDetailActivity that also carries the order
                // number. The bundle is attached after that replacement, so either screen receives
                // it.
                Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderDetail", orderDetail);
                //婚礼订单
                if(orderDetail.type == 4) {
                    intent = new Intent(mContext, WeddingOrderDetailActivity.class);
                    intent.putExtra("orderNo", orderDetail.getOrderNo());
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list, so onBindViewHolder is not called with a null
        // mOrderDetails.
        return mOrderDetails != null ? mOrderDetails.size() : 0;
    }

    /**
     * Holds one order row's views. Its fields are package-visible so the generated binder can
     * assign them, and ButterKnife.bind in the constructor fills them as the holder is created.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mGoodsLayout;
        TextView mPostagePrice;
        LinearLayout mPostageLayout;
        TextView mGoodsAllPrice;
        LinearLayout mPriceLayout;
        TextView mGoodsAllNum;
        LinearLayout mGoodsNumLayout;
        TextView mOrderRightButton;
        TextView mOrderLeftButton;
        View mItemLayout;
        TextView mOrderMiddleButton;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the OrderDetail of the row whose left button was tapped. The adapter attaches no
     * meaning to the button, so the receiver picks the action from that order's status.
     */
    public interface OnLeftClick {
        void onLeftClick(OrderDetail orderDetail);
    }

    /**
     * Receives the tapped row's OrderDetail for the right button, which statuses 1, 3, 4 and 6
     * show.
     */
    public interface OnRightClick {
        void onRightClick(OrderDetail orderDetail);
    }

    /**
     * Receives the tapped row's OrderDetail for the middle button, which statuses 2, 4 and 5 show.
     */
    public interface OnMiddleClick {
        void onMiddleClick(OrderDetail orderDetail);
    }
}
