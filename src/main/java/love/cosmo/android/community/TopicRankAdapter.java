/*
 * Feeds a RecyclerView with one header row followed by one row per TopicRankBean. Position 0 uses
 * the header view supplied through setHeadView. Each position p from 1 upward shows
 * mCommunityArticles.get(p - 1), loads its cover with Picasso and opens TopicRankDetailsActivity
 * when tapped. getItemViewType, onCreateViewHolder and onBindViewHolder all rely on this same
 * position-0 split.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.TopicRankBean;

public class TopicRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the header at position 0; TWO_ITEM marks every article row.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private View mHeadView;
    private Context mContext;

    private List<TopicRankBean> mHeaderList;
    private List<TopicRankBean> mCommunityArticles;


    public TopicRankAdapter(Context context, List<TopicRankBean> communityArticles) {
        this.mContext = context;
        this.mCommunityArticles = communityArticles;
    }

    /**
     * Set the header before the list is shown: ViewHolder rejects a null item view, so creating
     * position 0 while mHeadView is still null throws. notifyItemChanged(0) rebinds the header
     * slot.
     */
    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (viewType == ONE_ITEM) {
            return new MyHeaderViewHolder(mHeadView);
        } else {
            return new MyViewHolder(mInflater.inflate(R.layout.adapter_topic_rank, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header and needs no binding. Other positions subtract one to skip it,
        // e.g. position 1 reads article index 0.
        if (position > 0) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final TopicRankBean communityArticle = mCommunityArticles.get(position - 1);
            Picasso.with(mContext).load(communityArticle.getCover()).into(myViewHolder.image_icon);
            myViewHolder.tv_title.setText(communityArticle.getName());
            myViewHolder.tv_rd_num.setText(communityArticle.getViewNumber() + "热度");
            // The listener is replaced on each bind, so a recycled row opens the article it
            // currently shows.
            myViewHolder.lin_root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the article's id, cover, name, view number and title as extras, plus
                    // a source tag naming this adapter.
                    Intent intent = new Intent(mContext, TopicRankDetailsActivity.class);
                    intent.putExtra("source", "TopicRankAdapter");
                    intent.putExtra("topicId", communityArticle.getId());
                    intent.putExtra("cover", communityArticle.getCover());
                    intent.putExtra("name", communityArticle.getName());
                    intent.putExtra("praiseNum", communityArticle.getViewNumber());
                    intent.putExtra("title", communityArticle.getTitle());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so three articles give four items; a null list gives zero
        // items, with no header either.
        return mCommunityArticles != null ? mCommunityArticles.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ONE_ITEM;
        } else {
            return TWO_ITEM;
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_root_view;
        SelectableRoundedImageView image_icon;
        TextView tv_title;
        TextView tv_rd_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        public MyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
