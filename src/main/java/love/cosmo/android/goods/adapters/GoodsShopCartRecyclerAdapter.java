/*
 * Shows shopping-cart entries in a RecyclerView with a select circle, name, price, cover image,
 * option name and a quantity control. onBindViewHolder fills each row from its ShopCartItem and
 * Goods. It chooses the VIP or normal price from the current user. It then enables or disables the
 * minus and plus buttons according to the item count. Taps on the circle, minus or plus go to
 * three callback interfaces set by the owner. Minus and plus also pass the count TextView, so the
 * owner can change the quantity and update the text. The circle tap first flips the item's
 * selected flag, then reports it.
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

public class GoodsShopCartRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three listeners must be set before the matching button is tapped, since the click
     * handlers call them without a null check.
     */
    private Context mContext;
    private List<ShopCartItem> mShopCartItems;
    private OnMinusClick mOnMinusClick;
    private OnCircleClick mOnCircleClick;
    private OnPlusClick mPlusClick;

    public void setOnCircleClick(OnCircleClick onCircleClick) {
        this.mOnCircleClick = onCircleClick;
    }

    public void setOnMinusClick(OnMinusClick onMinusClick) {
        this.mOnMinusClick = onMinusClick;
    }

    public void setPlusClick(OnPlusClick plusClick) {
        this.mPlusClick = plusClick;
    }

    public GoodsShopCartRecyclerAdapter(Context context, List<ShopCartItem> cartItems) {
        mContext = context;
        mShopCartItems = cartItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder is a ShopCartHolder and the cast in
        // onBindViewHolder always holds.
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_cart_item, parent, false);
        return new ShopCartHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ShopCartHolder myViewHolder = (ShopCartHolder) holder;
        final ShopCartItem shopCartItem = mShopCartItems.get(position);
        // pos is the position at bind time and is kept by the click handlers; if items move
        // without rebinding, callbacks report the old index.
        final int pos = position;
        final ShopCartHolder finalMyViewHolder = myViewHolder;
        Goods goods = shopCartItem.getGoods();

        myViewHolder.mGoodsIntroduction.setText(goods.getName());

        // getCurrentUser must return a user here. A VIP flag of exactly 1 shows getVipPrice; any
        // other value shows getPrice.
        if (CosmoApp.getInstance().getCurrentUser().getUserIsVip() == 1) {
            myViewHolder.mGoodsPrice.setText("¥" + goods.getVipPrice());
        } else {
            myViewHolder.mGoodsPrice.setText("¥" + goods.getPrice());
        }

        // Picasso loads the cover asynchronously into the holder's image view.
        Picasso.with(mContext).load(goods.getCover())
                .into(myViewHolder.mGoodsCover);
        // getNumber is shown as plain digits, e.g. 3 becomes "3".
        myViewHolder.mShopViewText.setText(String.valueOf(shopCartItem.getNumber()));
        if (shopCartItem.isCircleSelect()) {
            myViewHolder.mChooseCircle.setSelected(true);
        } else {
            myViewHolder.mChooseCircle.setSelected(false);
        }

        // An empty option name hides the label with INVISIBLE, which keeps its layout space. Any
        // other value, including null, shows the label with that text.
        if (!"".equals(goods.getOptionName())) {
            myViewHolder.mOptionName.setVisibility(View.VISIBLE);
            myViewHolder.mOptionName.setText(goods.getOptionName());
        } else {
            myViewHolder.mOptionName.setVisibility(View.INVISIBLE);
        }

        // The toggle reads the circle's current state, flips it, and writes the same state into
        // the item, so the view and the data stay in step before the callback runs.
        myViewHolder.mChooseCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalMyViewHolder.mChooseCircle.isSelected()) {
                    finalMyViewHolder.mChooseCircle.setSelected(false);
                    shopCartItem.setCircleSelect(false);
                } else {
                    finalMyViewHolder.mChooseCircle.setSelected(true);
                    shopCartItem.setCircleSelect(true);
                }
                mOnCircleClick.onCircleClick(shopCartItem, pos);
            }
        });


        // Quantity rules: below 1 or above 99 both buttons are disabled. At 1 only plus works, at
        // 99 only minus, and from 2 to 98 both. For example, a count of 1 grays minus and keeps
        // plus active, and a count of 50 reaches the final branch with both enabled.
        if (shopCartItem.getNumber() < 1) {
            myViewHolder.mShopMinus.setClickable(false);
            myViewHolder.mShopPlus.setClickable(false);
            myViewHolder.mShopMinus.setImageResource(R.drawable.cart_btn_minus_all_n);
        } else if (shopCartItem.getNumber() > 99) {
            myViewHolder.mShopMinus.setClickable(false);
            myViewHolder.mShopPlus.setClickable(false);
            myViewHolder.mShopPlus.setImageResource(R.drawable.cart_btn_plus_all_n);
        } else {
            // At the lower edge of the valid range minus is grayed and made unclickable, so only
            // plus gets a fresh listener.
            if (shopCartItem.getNumber() == 1) {
                myViewHolder.mShopMinus.setImageResource(R.drawable.cart_btn_minus_all_n);
                myViewHolder.mShopPlus.setImageResource(R.drawable.cart_btn_plus_all_y);
                myViewHolder.mShopPlus.setClickable(true);
                myViewHolder.mShopMinus.setClickable(false);
                myViewHolder.mShopPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the count TextView so the owner can write the new number into
                        // this row directly.
                        mPlusClick.onPlusClick(shopCartItem, pos, finalMyViewHolder.mShopViewText);
                    }
                });
            } else if (shopCartItem.getNumber() == 99) {
                // At the upper edge the plus button is grayed and disabled, and only minus gets a
                // listener.
                myViewHolder.mShopPlus.setImageResource(R.drawable.cart_btn_plus_all_n);
                myViewHolder.mShopMinus.setImageResource(R.drawable.cart_btn_minus_all_y);
                myViewHolder.mShopPlus.setClickable(false);
                myViewHolder.mShopMinus.setClickable(true);
                myViewHolder.mShopMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnMinusClick.onMinusClick(shopCartItem, pos, finalMyViewHolder.mShopViewText);
                    }
                });
            } else {
                // 设置为可操作的，并设置相应的点击事件
                myViewHolder.mShopMinus.setImageResource(R.drawable.cart_btn_minus_all_y);
                // Both listeners are set again on every bind, so a recycled holder reports this
                // row's item and position.
                myViewHolder.mShopPlus.setImageResource(R.drawable.cart_btn_plus_all_y);
                myViewHolder.mShopMinus.setClickable(true);
                myViewHolder.mShopPlus.setClickable(true);
                myViewHolder.mShopPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPlusClick.onPlusClick(shopCartItem, pos, finalMyViewHolder.mShopViewText);
                    }
                });

                myViewHolder.mShopMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnMinusClick.onMinusClick(shopCartItem, pos, finalMyViewHolder.mShopViewText);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, unlike the list access in onBindViewHolder, which assumes a
        // list.
        if (mShopCartItems != null) {
            return mShopCartItems.size();
        }

        return 0;
    }

    /**
     * Fields are filled by ButterKnife in the constructor and read directly by onBindViewHolder.
     */
    class ShopCartHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.choose_circle)
        ImageView mChooseCircle;
        @Bind(R.id.goods_cover)
        ImageView mGoodsCover;
        @Bind(R.id.goods_introduction)
        TextView mGoodsIntroduction;
        @Bind(R.id.goods_price)
        TextView mGoodsPrice;
        @Bind(R.id.discount_introduce)
        TextView mDiscountIntroduce;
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

        public ShopCartHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * shopText is the row's count view; the implementer decides whether to update it.
     */
    public interface OnMinusClick {
        void onMinusClick(ShopCartItem cartItem, int position, TextView shopText);
    }

    /**
     * Called after the item's selected flag has already been flipped, so cartItem reflects the new
     * state.
     */
    public interface OnCircleClick {
        void onCircleClick(ShopCartItem cartItem, int position);
    }

    public interface OnPlusClick {
        void onPlusClick(ShopCartItem cartItem, int position, TextView shopText);
    }
}
