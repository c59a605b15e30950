/*
 * Lists Favorite entries in the album dialog row layout, marking the row at mChosenPos with a
 * check and chosen text style. The click listener is passed at construction and may be null, in
 * which case taps do nothing. Callers move the selection with updateChosenPos, which redraws every
 * row so both the old and the new chosen rows update.
 */
package love.cosmo.android.spirit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Favorite;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.utils.CommonUtils;

public class AlbumFavoriteRecyclerAdapter
        extends RecyclerView.Adapter<AlbumFavoriteRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private List<Favorite> mFavoriteList;
    /**
     * Position of the favorite shown as chosen; only the constructor and updateChosenPos change
     * it.
     */
    private int mChosenPos;
    private OnItemClickListener onItemClickListener;

    public AlbumFavoriteRecyclerAdapter(Context context, List<Favorite> favoriteList,
                                        int chosenPos, OnItemClickListener onItemClickListener) {

        mContext = context;
        mFavoriteList = favoriteList;
        mChosenPos = chosenPos;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_album_dialog, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final Favorite favorite = mFavoriteList.get(position);
        if (favorite != null) {

            holder.mContentText.setText(favorite.getName());

            // Favorites have no sub-level, so the arrow is always hidden.
            holder.mRightArrowView.setVisibility(View.GONE);

            // Check visibility and text style switch together, and each branch sets both, so a
            // recycled holder loses any earlier chosen look.
            if (mChosenPos == position) {

                holder.mRightCheckView.setVisibility(View.VISIBLE);
                CommonUtils.makeTextChosen(mContext, holder.mContentText, true);

            } else {

                holder.mRightCheckView.setVisibility(View.GONE);
                CommonUtils.makeTextChosen(mContext, holder.mContentText, false);

            }

            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The null check lets the adapter run without a click handler.
                    if (onItemClickListener != null) {

                        onItemClickListener.OnItemClick(position);

                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mFavoriteList.size();
    }

    /**
     * Uses a full notifyDataSetChanged, so both the previous and the new chosen rows rebind; e.g.
     * moving from 2 to 5 redraws rows 2 and 5 along with the rest.
     */
    public void updateChosenPos(int chosenPos) {

        mChosenPos = chosenPos;
        notifyDataSetChanged();

    }

    /**
     * ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        View mRootView;
        TextView mContentText;
        View mRightArrowView;
        View mRightCheckView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
