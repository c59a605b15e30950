/*
 * Shows a list of Topic covers, each with its view count, and opens the poster detail when a cover
 * is tapped. Each row is inflated from one layout, and bound views are filled from the topic at
 * that position.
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

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Topic;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

public class ShowListTopicAdapter extends RecyclerView.Adapter<ShowListTopicAdapter.MyViewHolder> {

    private Context mContext; // 上下文
    private List<Topic> mTopicList; // 主题列表

    public ShowListTopicAdapter(Context context, List<Topic> topicList) {
        mContext = context;
        mTopicList = topicList;
    }

    @Override
    public int getItemCount() {
        return mTopicList == null ? 0 : mTopicList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_show_list_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Topic topic = mTopicList.get(position);
        // A null topic leaves the row untouched, so a recycled row keeps the previous topic's
        // image and text.
        if (topic != null) {
            CommonUtils.setWebDraweeImage(holder.mDrawee, topic.getCover());
            holder.mDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list again at tap time with the bound position instead of using
                    // the captured topic, so a changed list is read when the cover is tapped.
                    AppUtils.jumpToPosterDetail(mContext, mTopicList.get(position).getPosterUuid(), mTopicList.get(position).getPosterType());
                }
            });
            holder.mViewsText.setText(String.valueOf(topic.getViewNumber()));
            holder.mContainsText.setText(String.valueOf(topic.getPhotoNumber()));
            // The photo count is written but always hidden, so only the view count shows.
            holder.mContainsText.setVisibility(View.GONE);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_show_drawee)
        SimpleDraweeView mDrawee;
        @Bind(R.id.item_show_views_num_text)
        TextView mViewsText;
        @Bind(R.id.item_show_contains_num_text)
        TextView mContainsText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
