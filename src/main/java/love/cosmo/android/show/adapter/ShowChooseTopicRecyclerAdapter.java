/*
 * Lists Topic entries for choosing, with each row showing the topic's title. Tapping a row passes
 * that topic's title and id to the listener given through setOnRecyclerViewItemClickListener. The
 * click calls the listener without a check, so the listener has to be set before any row is
 * tapped. The topic list is held by reference and read on every count and bind.
 */
package love.cosmo.android.show.adapter;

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
import love.cosmo.android.entity.Topic;

/**
 * 选择话题的列表adapter
 */

public class ShowChooseTopicRecyclerAdapter extends RecyclerView.Adapter<ShowChooseTopicRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private List<Topic> mTopicList;
    /**
     * One listener serves all rows; the click reads this field at tap time, so setting a new one
     * also applies to rows already bound.
     */
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public ShowChooseTopicRecyclerAdapter(Context context, List<Topic> topicList) {
        mContext = context;
        mTopicList = topicList;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        mRecyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_show_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Topic topic = mTopicList.get(position);
        // A null topic leaves the holder's text and click handler as they were.
        if (topic != null) {
            holder.mContentText.setText(topic.getTitle());
            // A new handler is set on each bind, replacing the one left from the holder's previous
            // row.
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerViewItemClickListener.onItemClick(topic.getTitle(), topic.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mTopicList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_show_topic_root_view)
        View mRootView;
        @Bind(R.id.item_show_topic_content_text)
        TextView mContentText;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the chosen topic's title as content, together with its id.
     */
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(String content, long id);
    }
}
