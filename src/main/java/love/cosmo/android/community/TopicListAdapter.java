/*
 * Lists topics as "#name#" rows for a RecyclerView in two arrangements. With isShowTopBottom, row
 * 0 is an extra "join no topic" entry and the data shifts down by one. Without it, the public
 * isEmpty flag turns each row into a not-found message or a create-topic prompt. Taps pass the raw
 * adapter position and the isShowTopBottom flag to the listener. When the flag is true, the
 * listener must subtract one to reach mDataList.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.TopicDetailBean;

public class TopicListAdapter extends RecyclerView.Adapter {


    private final Context mContext;
    private final ArrayList<TopicDetailBean.DataListBean> mDataList;
    OnTopicItemClickListener mListener;
    private final boolean isShowTopBottom;
    /**
     * Both public flags are read at bind time. A change shows up only after the adapter is
     * refreshed.
     */
    public boolean isFromCommunity;//是否来自社区
    public boolean isEmpty; //是否搜索为空

    public TopicListAdapter(Context context, ArrayList<TopicDetailBean.DataListBean> dataList, boolean isShow, boolean isFromCommunity) {
        mContext = context;
        mDataList = dataList;
        isShowTopBottom = isShow;
        this.isFromCommunity = isFromCommunity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the layout parameters
        // from item_topic_list.
        View view = android.view.LayoutInflater.from(mContext).inflate(R.layout.item_topic_list, parent, false);
        return new TopicListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicListHolder ch = (TopicListHolder) holder;

        if (isShowTopBottom) {
            // Position 0 is the extra entry, and later rows read position - 1. Example: with 3
            // topics there are 4 rows, and row 2 shows mDataList.get(1).
            if (position == 0) {
                ch.tvTopic.setText("不参与任何话题");
            } else {
                ch.tvTopic.setText("#" + mDataList.get(position - 1).name + "#");
            }
        } else {
            if (isEmpty) {
                // From the community screen an empty search shows fixed not-found text. Otherwise
                // the row offers to create a topic, using the name stored at that position.
                if (isFromCommunity) {
                    ch.tvTopic.setText("没有找到该话题");
                } else {
                    ch.tvTopic.setText("没有想参与的话题?  点击创建话题: " + mDataList.get(position).name);
                }
            } else {
                ch.tvTopic.setText("#" + mDataList.get(position).name + "#");

            }
        }
    }


    @Override
    public int getItemCount() {

        // One extra row when the top entry is shown. An empty list still gives a count of 1 in
        // that mode, and 0 otherwise.
        return isShowTopBottom ? mDataList.size() + 1 : mDataList.size();
    }

    public void setOnTopicItemClickListener(OnTopicItemClickListener listener) {
        mListener = listener;
    }

    public interface OnTopicItemClickListener {
        public void onTopicItemClick(int position, boolean isShowTopBottom);
    }


    class TopicListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTopic;

        public TopicListHolder(View itemView) {
            super(itemView);
            tvTopic = (TextView) itemView.findViewById(R.id.tv_topic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is sent unadjusted, together with isShowTopBottom, so the listener
                // can tell whether row 0 is the extra entry.
                mListener.onTopicItemClick(getPosition(), isShowTopBottom);
            }
        }
    }


}
