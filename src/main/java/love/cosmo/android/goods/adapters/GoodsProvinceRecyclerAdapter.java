/*
 * Shows a list of places in a RecyclerView, one row per PlaceInfo, with the city name as the row
 * text. The activity passes in the list and sets a click listener. onCreateViewHolder inflates a
 * row layout, MyViewHolder binds its fields through ButterKnife, and onBindViewHolder fills the
 * text and attaches a click handler. A tap sends the row's PlaceInfo back through
 * OnRecyclerViewItemClickListener.
 */
package love.cosmo.android.goods.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.PlaceInfo;

public class GoodsProvinceRecyclerAdapter extends RecyclerView.Adapter<GoodsProvinceRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private List<PlaceInfo> mPlaceList;
    private OnRecyclerViewItemClickListener mItemClickListener;

    /**
     * The list is kept as passed in, so the caller and the adapter share it, and getItemCount
     * reads its current size.
     */
    public GoodsProvinceRecyclerAdapter(Context context, List<PlaceInfo> citys) {
        mContext = context;
        mPlaceList = citys;
    }

    /**
     * The listener should be set before any row is tapped, because the row click handler calls it
     * without checking for null.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listerner) {
        mItemClickListener = listerner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_choose_place, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final PlaceInfo placeInfo = mPlaceList.get(position);

        // For a null entry the holder keeps the text and click handler from whatever it last
        // showed.
        if (placeInfo != null) {
            holder.mPlaceText.setText(placeInfo.getCityName());
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands back the PlaceInfo captured when the row was bound, not a lookup by
                    // the current position.
                    mItemClickListener.onItemClick(placeInfo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null here.
        return mPlaceList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_choose_place_root_layout)
        View mRootView;

        @Bind(R.id.item_choose_place_text)
        TextView mPlaceText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Implemented by the screen that owns the list, to get the place the user picked.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(PlaceInfo placeInfo);
    }
}
