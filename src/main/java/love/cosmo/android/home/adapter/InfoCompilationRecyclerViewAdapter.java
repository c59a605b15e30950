/*
 * Binds a list of Poster objects into small compilation cards in a RecyclerView, one row per
 * poster. onCreateViewHolder inflates one item layout, and the inner ViewHolder looks up its child
 * views once. onBindViewHolder then fills those views from the poster at the same index. It also
 * routes a tap on the card root to the listener set through setOnRecyclerViewItemClickListener,
 * passing the row position. The list is held by reference, so changes the caller makes to it only
 * show once the adapter is notified.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.utils.CommonUtils;

public class InfoCompilationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller. A null list gives zero rows from getItemCount and makes
     * onBindViewHolder skip all work.
     */
    public List<Poster> data;
    public Context mContext;
    /**
     * Receives the row position on a card tap. Set it before rows can be tapped, because the click
     * handler calls it directly.
     */
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public InfoCompilationRecyclerViewAdapter(List<Poster> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. Passing false leaves attaching
        // the row to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.info_banner_jump_to_compilation_recyclerview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (data != null) {
            Poster poster = data.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Type 4 shows the video marker and type 2 shows the favor layout. Both branches set
            // visibility, because a recycled holder would otherwise keep the state of the poster
            // it showed before.
            if (poster.getType() == 4) {
                viewHolder.video.setVisibility(View.VISIBLE);
            } else {
                viewHolder.video.setVisibility(View.GONE);
            }
            if (poster.getType() == 2) {
                viewHolder.mFavorLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mFavorLayout.setVisibility(View.GONE);
            }
            viewHolder.item_item_compilation_recyclerview_title_text.setText(poster.getTitle());
            viewHolder.item_compilation_recyclerview_subtitle_text.setText(poster.getSubTitle());
            // View counts above 100000 are capped in the text. For example, 250000 shows
            // "100000+", while exactly 100000 shows "100000".
            if (poster.getViewNumber() > 100000L) {
                viewHolder.mReadNum.setText("100000+");
            } else {
                viewHolder.mReadNum.setText(String.valueOf(poster.getViewNumber()));
            }
            viewHolder.mLoveNum.setText(String.valueOf(poster.getPraiseNumber()));
            CommonUtils.setWebDraweeImage(viewHolder.item_compilation_recyclerview_imageview, poster.getCover());
            // The listener captures the position from bind time, and each rebind replaces the
            // previous listener on the same root view.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRecyclerViewItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Starts at zero so that a null list reports an empty adapter.
        int count = 0;
        if (data != null) {
            count += data.size();
        }
        return count;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener mRecyclerViewItemClickListener) {
        this.mRecyclerViewItemClickListener = mRecyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated, so that binding only
     * sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mReadNum;
        public TextView mLoveNum;
        public LinearLayout mFavorLayout;
        public SimpleDraweeView item_compilation_recyclerview_imageview;
        public TextView item_item_compilation_recyclerview_title_text;
        public TextView item_compilation_recyclerview_subtitle_text;
        public View rootView;
        public View video;

        public ViewHolder(View itemView) {
            super(itemView);
            mReadNum = (TextView) itemView.findViewById(R.id.read_num);
            mLoveNum = (TextView) itemView.findViewById(R.id.love_num);
            mFavorLayout = (LinearLayout) itemView.findViewById(R.id.favor_layout);
            item_compilation_recyclerview_imageview = (SimpleDraweeView) itemView.findViewById(R.id.item_compilation_recyclerview_imageview);
            item_item_compilation_recyclerview_title_text = (TextView) itemView.findViewById(R.id.item_compilation_recyclerview_title_text);
            item_compilation_recyclerview_subtitle_text = (TextView) itemView.findViewById(R.id.item_compilation_recyclerview_subtitle_text);
            rootView = itemView.findViewById(R.id.item_compilation_small_root_layout);
            video = itemView.findViewById(R.id.small_video_play);
        }
    }
}
