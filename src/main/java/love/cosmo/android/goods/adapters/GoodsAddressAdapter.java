/*
 * Shows a list of delivery addresses in a RecyclerView, one goods_address_item row per
 * GoodsAddress, and forwards taps to four separately registered callbacks. onCreateViewHolder
 * inflates a row into a MyViewHolder whose views Butter Knife fills, and onBindViewHolder writes
 * the address text, styles the row by whether it is the default address, and attaches fresh click
 * listeners. The adapter only reads the caller's list and holds it by reference, so the caller
 * changes the list and notifies the adapter itself.
 */
package love.cosmo.android.goods.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.GoodsAddress;

public class GoodsAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GoodsAddress> data;
    private OnItemClick mOnItemClick;
    private OnEditClick mOnEditClick;
    private OnDeleteClick mOnDeleteClick;
    private OnSelectClick mOnSelectClick;

    public interface OnItemClick {
        void onItemClick(GoodsAddress goodsAddress);
    }

    public interface OnEditClick {
        void onEditClick(GoodsAddress goodsAddress, int position);
    }

    public interface OnDeleteClick {
        void onDeleteClick(GoodsAddress goodsAddress, int position);
    }

    public interface OnSelectClick {
        void onSelectClick(GoodsAddress goodsAddress, int position, ImageView iv);
    }

    /**
     * The list is stored as given, not copied; a null list yields zero items.
     */
    public GoodsAddressAdapter(Context context, List<GoodsAddress> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.goods_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item and holder are final so the click listeners below can capture them.
        final GoodsAddress goodsAddress = data.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.mName.setText(goodsAddress.getName());
        // Region and street address share one line, separated by a single space.
        myViewHolder.mAddress.setText(goodsAddress.getRegion() + " " + goodsAddress.getAddress());
        myViewHolder.mPhone.setText(goodsAddress.getTelephone());

        // The default address gets the address_back colour on both background views, a visible
        // marker image and a selected check view; any other address gets white, a gone marker and
        // an unselected check. Both branches set every one of these properties because a recycled
        // holder keeps the state of the row it showed before.
        if (goodsAddress.isDefault()) {
            myViewHolder.mSelectAddressBackground.setBackgroundColor(mContext.getResources().getColor(R.color.address_back));
            myViewHolder.mItemSelect.setBackgroundColor(mContext.getResources().getColor(R.color.address_back));
            myViewHolder.mLine.setVisibility(View.VISIBLE);
            myViewHolder.mSelectAddressView.setVisibility(View.VISIBLE);
            myViewHolder.mCheckView.setSelected(true);
        } else {
            myViewHolder.mSelectAddressBackground.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            myViewHolder.mItemSelect.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            myViewHolder.mLine.setVisibility(View.VISIBLE);
            myViewHolder.mSelectAddressView.setVisibility(View.GONE);
            myViewHolder.mCheckView.setSelected(false);
        }

        ((MyViewHolder) holder).mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onItemClick(goodsAddress);
            }
        });

        ((MyViewHolder) holder).mEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnEditClick.onEditClick(goodsAddress, position);
            }
        });

        ((MyViewHolder) holder).mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete reads the holder's current adapter position at click time and skips the
                // call when the holder is no longer bound to a position, while edit and select
                // pass the position given at bind time.
                int adapterPosition = myViewHolder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mOnDeleteClick.onDeleteClick(goodsAddress, adapterPosition);
                }
            }
        });

        myViewHolder.mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSelectClick.onSelectClick(goodsAddress, position, myViewHolder.mCheckView);
            }
        });
    }

    public OnItemClick getOnItemClick() {
        return mOnItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.mOnDeleteClick = onDeleteClick;
    }

    public void setOnEditClick(OnEditClick onEditClick) {
        this.mOnEditClick = onEditClick;
    }

    public void setOnSelectClick(OnSelectClick onSelectClick) {
        this.mOnSelectClick = onSelectClick;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills every field through the
     * generated ViewBinder.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mName;
        TextView mPhone;
        TextView mAddress;
        RelativeLayout mSelectAddressBackground;
        ImageView mSelectAddressView;
        View mLine;
        View mItemSelect;
        ImageView mCheckView;
        LinearLayout mDeleteView;
        LinearLayout mEditView;
        View mItemView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
