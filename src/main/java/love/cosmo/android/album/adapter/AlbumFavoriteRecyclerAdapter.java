/*
 * Lists favorites by name in a dialog and marks one of them as chosen. The constructor takes the
 * list, the chosen position and the click listener. bindViewHolder hides every arrow and shows the
 * check and the selected text style only on the chosen row. It also reports clicks with the row
 * position. setSelectedPosition changes the choice and rebinds every row, which moves the mark.
 */
package love.cosmo.android.album.adapter;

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
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.entity.Favorite;

public class AlbumFavoriteRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Favorite> favorites;
    /**
     * This is the row to mark. A value outside 0 to size-1 marks no row.
     */
    private int selectedPosition;
    private OnItemClickListener itemSelectListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public AlbumFavoriteRecyclerAdapter(Context context,List<Favorite> favorites,int selectedPosition,OnItemClickListener itemSelectListener){
        this.context = context;
        this.favorites = favorites;
        this.selectedPosition = selectedPosition;
        // The listener may be null, and clicks are then ignored.
        this.itemSelectListener = itemSelectListener;
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_dialog, parent, false));
    }

    public void bindViewHolder(MyViewHolder holder, final int position) {
        final Favorite favorite = this.favorites.get(position);
        // A null favorite skips all setup, including the click listener, so the row keeps whatever
        // an earlier bind left on it.
        if(null != favorite){
            holder.mContentText.setText(favorite.getName());
            holder.mRightArrowView.setVisibility(View.GONE);
            // For example, with selectedPosition 1 only row 1 shows the check and the selected
            // style, and rows 0 and 2 get the plain style.
            if(this.selectedPosition==position){
                holder.mRightCheckView.setVisibility(View.VISIBLE);
                AppUtils.setSelectedTextStyle(this.context, holder.mContentText, true);
            }else{
                holder.mRightCheckView.setVisibility(View.GONE);
                AppUtils.setSelectedTextStyle(this.context, holder.mContentText, false);
            }
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because position is captured as final, each row reports the position it was
                    // bound at.
                    if(itemSelectListener!=null) itemSelectListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // This requires a non-null list, and the row count is its size.
        return this.favorites.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // notifyDataSetChanged rebinds all rows, so both the old and the new chosen row update.
        this.notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_album_root_layout)
        View mRootView;

        @Bind(R.id.item_album_dialog_text)
        TextView mContentText;

        @Bind(R.id.item_album_right_arrow_image)
        View mRightArrowView;

        @Bind(R.id.item_album_right_check_image)
        View mRightCheckView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
