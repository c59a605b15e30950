/*
 * Shows the cart items of an order being placed in a RecyclerView: a view at position 0, one goods
 * row per ShopCartItem, then two more views after the last row. The three extra views come in
 * through setView0, setView1 and setView2 and are wrapped without inflation. Each goods row shows
 * the VIP or normal price depending on the current user, plus a quantity stepper. Minus and plus
 * taps go to the OnMinusClick and OnPlusClick callbacks with the item, its list index and the
 * quantity TextView. The adapter itself never changes a quantity.
 */
package love.cosmo.android.goods.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.ShopCartItem;
import love.cosmo.android.main.CosmoApp;

public class GoodsOrderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Extra views placed at positions 0, size + 1 and size + 2 respectively; each must be set
     * before its position is laid out.
     */
    private View mView0;
    private View mView1;
    private View mView2;

    private List<ShopCartItem> mShopCartItems;

    /**
     * Stepper callbacks; they must be set before a user taps, since the click handlers call them
     * directly.
     */
    private OnMinusClick mOnMinusClick;
    private OnPlusClick mOnPlusClick;

    public GoodsOrderRecyclerAdapter(Context context, List<ShopCartItem> shopCartItems) {
        this.mContext = context;
        this.mShopCartItems = shopCartItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 0 to 2 wrap the stored extra views; any other type inflates a goods row.
        if (viewType == 0)
            return new FirstViewHolder(mView0);
        else if (viewType == 1)
            return new FirstViewHolder(mView1);
        else if (viewType == 2)
            return new FirstViewHolder(mView2);

        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.shop_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Binds goods rows only. Example: with 2 items, positions 0, 3 and 4 are the extra views,
        // and positions 1 and 2 show items 0 and 1.
        if (position != 0 && position != mShopCartItems.size() + 1 && position != mShopCartItems.size() + 2) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final ShopCartItem shopCartItem = mShopCartItems.get(position - 1);

            final Goods goods = shopCartItem.getGoods();

            myViewHolder.mGoodsIntroduction.setText(goods.getName());
            // A getUserIsVip() value of 1 shows the VIP price; any other value shows the normal
            // price. getCurrentUser() has to return a user here.
            if (CosmoApp.getInstance().getCurrentUser().getUserIsVip() == 1) {
                myViewHolder.mGoodsPrice.setText(String.valueOf(goods.getVipPrice()));
            } else {
                myViewHolder.mGoodsPrice.setText(String.valueOf(goods.getPrice()));
            }

            Picasso.with(mContext).load(goods.getCover()).into(myViewHolder.mGoodsCover);


            myViewHolder.mGoodsNum.setText("x" + shopCartItem.getNumber());
            myViewHolder.mShopViewText.setText(String.valueOf(shopCartItem.getNumber()));

            // An empty option name hides the label with INVISIBLE, which keeps its space in the
            // row. A null name is not equal to "" and so is shown.
            if (!"".equals(goods.getOptionName())) {
                myViewHolder.mOptionName.setVisibility(View.VISIBLE);
                myViewHolder.mOptionName.setText(goods.getOptionName());
            } else {
                myViewHolder.mOptionName.setVisibility(View.INVISIBLE);
            }

            // Chooses the stepper state from the quantity. Below 1 or above 99, both buttons
            // become unclickable. At exactly 1 only plus works, at exactly 99 only minus works,
            // and from 2 to 98 both work and show the active images. Example: quantity 5 reaches
            // the last branch and wires both buttons.
            if (shopCartItem.getNumber() < 1) {
                myViewHolder.mShopMinus.setClickable(false);
                myViewHolder.mShopPlus.setClickable(false);
                myViewHolder.mShopMinus.setImageResource(R.drawable.cart_btn_minus_all_n);
            } else if (shopCartItem.getNumber() > 99) {
                myViewHolder.mShopMinus.setClickable(false);
                myViewHolder.mShopPlus.setClickable(false);
                myViewHolder.mShopPlus.setImageResource(R.drawable.cart_btn_plus_all_n);
            } else if (shopCartItem.getNumber() == 1) {
                myViewHolder.mShopMinus.setImageResource(R.drawable.cart_btn_minus_all_n);
                myViewHolder.mShopPlus.setClickable(true);
                myViewHolder.mShopMinus.setClickable(false);
                // Reports position - 1, the index in mShopCartItems, together with the quantity
                // TextView for the callback to update.
                myViewHolder.mShopPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnPlusClick.onPlusClick(shopCartItem, position - 1, myViewHolder.mShopViewText);
                    }
                });
            } else if (shopCartItem.getNumber() == 99) {
                myViewHolder.mShopPlus.setImageResource(R.drawable.cart_btn_plus_all_n);
                myViewHolder.mShopPlus.setClickable(false);
                myViewHolder.mShopMinus.setClickable(true);

                myViewHolder.mShopMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnMinusClick.onMinusClick(shopCartItem, position - 1, myViewHolder.mShopViewText);
                    }
                });
            } else {
                myViewHolder.mShopMinus.setImageResource(R.drawable.cart_btn_minus_all_y);
                myViewHolder.mShopPlus.setImageResource(R.drawable.cart_btn_plus_all_y);
                myViewHolder.mShopMinus.setClickable(true);
                myViewHolder.mShopPlus.setClickable(true);

                myViewHolder.mShopPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnPlusClick.onPlusClick(shopCartItem, position - 1, myViewHolder.mShopViewText);
                    }
                });

                myViewHolder.mShopMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnMinusClick.onMinusClick(shopCartItem, position - 1, myViewHolder.mShopViewText);
                    }
                });
            }

        }
    }

    public void setView0(View view0) {
        mView0 = view0;
        notifyItemChanged(0);
    }

    public void setView1(View view1) {
        mView1 = view1;
        // The first trailing view follows the last item: with 4 items it sits at position 5.
        notifyItemChanged(mShopCartItems.size() + 1);
    }

    public void setView2(View view2) {
        mView2 = view2;
        // The second trailing view is always the last position, size + 2.
        notifyItemChanged(mShopCartItems.size() + 2);
    }

    @Override
    public int getItemCount() {
        // Items plus three extra views; a null list gives 0 rows in total.
        return mShopCartItems != null ? mShopCartItems.size() + 3 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items: position 0 gives type 0, position 4 gives type 1, position 5 gives type 2,
        // and positions 1 to 3 give type 3.
        if (position == 0)
            return 0;
        else if (position == mShopCartItems.size() + 1)
            return 1;
        else if (position == mShopCartItems.size() + 2)
            return 2;

        return 3;
    }

    /**
     * Called by the minus button; position is the index in mShopCartItems, not the adapter
     * position.
     */
    public interface OnMinusClick {
        void onMinusClick(ShopCartItem shopCartItem, int position, TextView shopViewText);
    }

    public OnMinusClick getOnMinusClick() {
        return mOnMinusClick;
    }

    public void setOnMinusClick(OnMinusClick onMinusClick) {
        mOnMinusClick = onMinusClick;
    }

    /**
     * Called by the plus button with the same arguments as OnMinusClick.
     */
    public interface OnPlusClick {
        void onPlusClick(ShopCartItem shopCartItem, int position, TextView shopViewText);
    }

    public OnPlusClick getOnPlusClick() {
        return mOnPlusClick;
    }

    public void setOnPlusClick(OnPlusClick onPlusClick) {
        mOnPlusClick = onPlusClick;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_cover)
        ImageView mGoodsCover;
        @Bind(R.id.goods_introduction)
        TextView mGoodsIntroduction;
        @Bind(R.id.goods_price)
        TextView mGoodsPrice;
        @Bind(R.id.goods_num)
        TextView mGoodsNum;
        @Bind(R.id.shop_view_text)
        TextView mShopViewText;
        @Bind(R.id.shop_minus)
        ImageView mShopMinus;
        @Bind(R.id.shop_plus)
        ImageView mShopPlus;
        @Bind(R.id.shop_view)
        RelativeLayout mShopView;
        @Bind(R.id.option_name)
        TextView mOptionName;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps one of the extra views as given; onBindViewHolder binds nothing to it.
     */
    static class FirstViewHolder extends RecyclerView.ViewHolder {

        public FirstViewHolder(View itemView) {
            super(itemView);
        }
    }
}
