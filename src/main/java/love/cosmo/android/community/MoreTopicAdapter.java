/*
 * Feeds a RecyclerView with one header row followed by one row per MoreTopicBean, so adapter
 * position p maps to list index p - 1. getItemViewType picks the row type from the bean's
 * long/short flag. onCreateViewHolder then inflates the matching layout or wraps the stored header
 * view, and onBindViewHolder fills the views from the bean. Long entries get a click listener that
 * opens CommunityDetailsActivity with the entry's data. Short entries hand their image URLs to a
 * NineGridlayout.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.show.adapter.NineGridlayout;
import love.cosmo.android.utils.CommonUtils;

public class MoreTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder compares against the same
     * values 0 and 1 as literals, so the two must stay in step.
     */
    private final int HEADER = 0;
    private final int COMMUNITY = 1;
    private final int SHOW_LOVE = 2;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Shared with the caller by reference. Every count, type and bind call reads it directly, so
     * changes to it need a matching notify call.
     */
    private List<MoreTopicBean> mMoreCircleBeanList;
    private View mHeadView;

    public MoreTopicAdapter(Context context, List<MoreTopicBean> moreCircleBeanList) {
        mContext = context;
        mMoreCircleBeanList = moreCircleBeanList;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Stores the header view and announces a change at position 0. Call this before the header
     * row is first created, because onCreateViewHolder hands back this exact view.
     */
    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
         if (viewType == 0)
        {
            // The header holder wraps mHeadView itself rather than inflating a layout, so a null
            // header view at this point makes the ViewHolder constructor throw.
            return new MyHeaderViewHolder(mHeadView);
        }
        else if (viewType == 1) {
            View view = inflater.inflate(R.layout.adapter_more_circle, parent,
                    false);
            mViewHolder = new MyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.community_show_love, parent,
                    false);
            mViewHolder = new ShowLoveHolder(view);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int type = getItemViewType(position);
        Log.e("@@@type@@@",type+"");
        // Position 0 is the header, whose content belongs to mHeadView, so nothing is bound there.
        // Any other position reads list entry position - 1, e.g. position 3 shows entry 2.
        if (position > 0) {
            final MoreTopicBean communityArticle = mMoreCircleBeanList.get(position-1);
            if (type == 1) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                CommonUtils.setWebDraweeImage(myViewHolder.im_header, communityArticle.getAuthor().getAvatar());
                myViewHolder.tv_title.setText(communityArticle.getTitle());
                myViewHolder.tv_name.setText(communityArticle.getAuthor().getNickname());
                // Only the first topic's name is shown, so a long entry is expected to carry at
                // least one topic.
                myViewHolder.tv_lable.setText(communityArticle.getTopicList().get(0).getName());
                // FIT_XY stretches the cover to fill im_pic whatever its aspect ratio.
                myViewHolder.im_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(mContext).load(communityArticle.getCover()).into(myViewHolder.im_pic);
                // Each bind replaces the previous listener, so a recycled row always opens the
                // entry it now shows; the listener captures the final local communityArticle from
                // this call.
                myViewHolder.rel_toot_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CommunityDetailsActivity.class);
                        intent.putExtra("entrance","MoreTopicAdapter");
                        intent.putExtra("posterUuid", communityArticle.getUuid());
                        intent.putExtra("title", communityArticle.getTitle());
                        intent.putExtra("cover", communityArticle.getCover());
                        intent.putExtra("content", communityArticle.getContent());
                        intent.putExtra("topicId", communityArticle.getTopicIds());
                        intent.putExtra("author", communityArticle.getAuthor());
                        intent.putExtra("praise", communityArticle.isPraise());
                        intent.putExtra("uuID", communityArticle.getAuthor().getUuid());
                        intent.putExtra("identity", communityArticle.getAuthor().getIdentity());

                        // The cast needs the list's runtime class to implement Serializable, such
                        // as ArrayList; otherwise it throws ClassCastException before the activity
                        // starts.
                        intent.putExtra("topicList", (Serializable) communityArticle.getTopicList());
                        mContext.startActivity(intent);
                    }
                });

            } else if (type == 2) {
                ShowLoveHolder showLoveHolder = (ShowLoveHolder) holder;
                CommonUtils.setWebDraweeImage(showLoveHolder.user_header_image, communityArticle.getAuthor().getAvatar());
                showLoveHolder.user_name.setText(communityArticle.getAuthor().getNickname());
                showLoveHolder.show_title.setText(communityArticle.getTitle());

                // The grid receives the whole list plus the entry's list index (position - 1), not
                // its adapter position.
                showLoveHolder.iv_ngrid_layout.setImagesData5(mContext, mMoreCircleBeanList, communityArticle.getUrlList(), position-1, false);


            }
        }

    }

    @Override
    public int getItemCount() {

        // One extra row for the header, e.g. 5 beans give 6 rows. A null list gives 0 rows, so not
        // even the header shows.
        return mMoreCircleBeanList != null ? mMoreCircleBeanList.size() + 1: 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return HEADER;

        // A long/short flag of 1 selects the article layout; every other value, e.g. 0, falls to
        // the show-love layout.
        if (mMoreCircleBeanList.get(position-1).getLongShort() == 1) {
            return COMMUNITY;
        } else {
            return SHOW_LOVE;
        }
    }

    /**
     * Holder for a long entry. ButterKnife.bind fills its view fields through the matching
     * ViewBinder when the holder is built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_toot_view;

        TextView tv_title;
        SimpleDraweeView im_header;
        TextView tv_name;
        TextView tv_lable;
        ImageView im_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ShowLoveHolder extends RecyclerView.ViewHolder {

        RelativeLayout show_single_item;
        SimpleDraweeView user_header_image;
        TextView show_time;
        TextView user_name;
        TextView show_title;
        NineGridlayout iv_ngrid_layout;


        public ShowLoveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Wraps the header view as is. It has no fields because onBindViewHolder never touches the
     * header.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
