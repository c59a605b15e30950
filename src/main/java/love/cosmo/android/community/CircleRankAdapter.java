/*
 * Shows a ranked list of circles in a RecyclerView: position 0 is a header holding the first three
 * entries of one list, and each later position p shows entry p-1 of a second list. Each slot has a
 * "new" badge, shown unless a click time stored in shared preferences under a per-slot key is
 * later than the entry's update time. Header slots use keys clickTime1 to clickTime3 and the row
 * at position p uses clickTime(p+3), so no two slots share a key. Clicking a slot stores the
 * current time under its key and opens TopicRankDetailsActivity with the entry's fields as extras.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CircleRankBean;
import love.cosmo.android.utils.SharedPreferencesUtils;

public class CircleRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type code for the header; getItemViewType returns the literal 1 while
     * onCreateViewHolder tests against this constant, so the two must stay equal.
     */
    public static final int ONE_ITEM = 1;
    /**
     * View-type code for every other row; onCreateViewHolder treats any type other than ONE_ITEM
     * as a row, so this value is never tested directly.
     */
    public static final int TWO_ITEM = 2;

    private Context mContext;
    /**
     * Entries shown in the header; indices 0, 1 and 2 are read, so it must hold at least three.
     */
    private List<CircleRankBean> mTopThreeList;
    /**
     * Entries for the rows after the header; entry i appears at adapter position i+1.
     */
    private List<CircleRankBean> mCommunityArticles;
    private View mHeadView;

    /**
     * Leaves both lists null, so getItemCount reports 0 items.
     */
    public CircleRankAdapter(Context context) {
        mContext = context;
    }

    public CircleRankAdapter(Context context, List<CircleRankBean> topThreeList, List<CircleRankBean> communityArticles) {
        mContext = context;
        mTopThreeList = topThreeList;
        mCommunityArticles = communityArticles;
    }

    //判断当前索引位置是否是header
    public boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Only the header type gets the three-slot layout; any other type gets the single-row
        // layout.
        if (viewType == ONE_ITEM) {
            return new MyHeaderViewHolder(mInflater.inflate(R.layout.adapter_cir_rank_top_three, parent, false));
        }
        return new MyViewHolder(mInflater.inflate(R.layout.adapter_cir_rank, parent, false));
    }

    /**
     * Stores the view and asks the RecyclerView to bind position 0 again, so the header is redrawn
     * from the current list data and stored click times.
     */
    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyItemChanged(0);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Binding the header needs mTopThreeList to hold at least three entries; getItemCount
        // shows nothing while it holds fewer.
        if (isHeader(position)) {
            final MyHeaderViewHolder headerViewHolder = (MyHeaderViewHolder) holder;
            // Each slot's image is loaded by Picasso from the entry's cover into its rounded image
            // view, and both of the slot's text views receive the entry's name.
            Picasso.with(mContext).load(mTopThreeList.get(0).getCover()).into(headerViewHolder.image_first);
            headerViewHolder.tv_circle_name_first.setText(mTopThreeList.get(0).getName());
            headerViewHolder.tv_circlr_describe_first.setText(mTopThreeList.get(0).getName());

            Picasso.with(mContext).load(mTopThreeList.get(1).getCover()).into(headerViewHolder.image_second);
            headerViewHolder.tv_circle_name_second.setText(mTopThreeList.get(1).getName());
            headerViewHolder.tv_circlr_describe_second.setText(mTopThreeList.get(1).getName());

            Picasso.with(mContext).load(mTopThreeList.get(2).getCover()).into(headerViewHolder.imag_third);
            headerViewHolder.tv_circle_name_third.setText(mTopThreeList.get(2).getName());
            headerViewHolder.tv_circlr_describe_third.setText(mTopThreeList.get(2).getName());

            //点击赋值对比是否显示new
            long time1 = (long) SharedPreferencesUtils.getSharedPreferences(mContext, "clickTime1");
            // The comparison is strict: with a stored click of 1000 and an update time of 1000 the
            // badge stays visible, and only a later click hides it. The stored value is cast to
            // long, so it must be kept as a Long.
            if (time1 > mTopThreeList.get(0).getUpdateTime()) {
                headerViewHolder.rel_news_first.setVisibility(View.GONE);
            } else {
                headerViewHolder.rel_news_first.setVisibility(View.VISIBLE);
            }

            //点击赋值对比是否显示new
            long time2 = (long) SharedPreferencesUtils.getSharedPreferences(mContext, "clickTime2");
            if (time2 > mTopThreeList.get(1).getUpdateTime()) {
                headerViewHolder.rel_news_second.setVisibility(View.GONE);
            } else {
                headerViewHolder.rel_news_second.setVisibility(View.VISIBLE);
            }

            //点击赋值对比是否显示new
            long time3 = (long) SharedPreferencesUtils.getSharedPreferences(mContext, "clickTime3");
            if (time3 > mTopThreeList.get(2).getUpdateTime()) {
                headerViewHolder.rel_news_third.setVisibility(View.GONE);
            } else {
                headerViewHolder.rel_news_third.setVisibility(View.VISIBLE);
            }


            // Header clicks only store the time and open the details screen; the badge is worked
            // out again the next time the header is bound.
            headerViewHolder.rel_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long clickTime = Calendar.getInstance().getTimeInMillis();
                    SharedPreferencesUtils.putSharedPreferences(mContext, "clickTime1", clickTime);
                    intentDetailActivity(0);
                }
            });

            headerViewHolder.rel_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long clickTime = Calendar.getInstance().getTimeInMillis();
                    SharedPreferencesUtils.putSharedPreferences(mContext, "clickTime2", clickTime);
                    intentDetailActivity(1);
                }
            });

            headerViewHolder.rel_third.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long clickTime = Calendar.getInstance().getTimeInMillis();
                    SharedPreferencesUtils.putSharedPreferences(mContext, "clickTime3", clickTime);
                    intentDetailActivity(2);
                }
            });


        } else {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Position 0 is the header, so rows are offset by one: position 1 reads entry 0.
            final CircleRankBean communityArticle = mCommunityArticles.get(position - 1);

            Picasso.with(mContext).load(communityArticle.getCover()).into(myViewHolder.image_icon);
            myViewHolder.mArticleTitle.setText(communityArticle.getName());

            // hide the "new" badge when the last click is newer than the update time
            if (position == 1) {
                long time3 = (long) SharedPreferencesUtils.getSharedPreferences(mContext, "clickTime4");
                if (time3 > communityArticle.getUpdateTime()) {
                    myViewHolder.rel_news.setVisibility(View.GONE);
                } else {
                    myViewHolder.rel_news.setVisibility(View.VISIBLE);
                }
            } else if (position == 2) {
                long time3 = (long) SharedPreferencesUtils.getSharedPreferences(mContext, "clickTime5");
                if (time3 > communityArticle.getUpdateTime()) {
                    myViewHolder.rel_news.setVisibility(View.GONE);
                } else {
                    myViewHolder.rel_news.setVisibility(View.VISIBLE);
                }
            } else {
                // For example, position 7 reads clickTime10.
                int site = position + 3;
                long time3 = (long) SharedPreferencesUtils.getSharedPreferences(mContext, "clickTime" + site);
                if (time3 > communityArticle.getUpdateTime()) {
                    myViewHolder.rel_news.setVisibility(View.GONE);
                } else {
                    myViewHolder.rel_news.setVisibility(View.VISIBLE);
                }
            }
            // The listener keeps the position and entry it was bound with, and writes the key this
            // row reads, so the next bind agrees with the badge set here.
            myViewHolder.rel_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int site = position + 3;//position是从0开始排序，前面还有3个照片所以需要加3
                    long clickTime = Calendar.getInstance().getTimeInMillis();//更新点击时间
                    SharedPreferencesUtils.putSharedPreferences(mContext, "clickTime" + site, clickTime);

                    //点击赋值对比是否显示new
                    long updateTime = communityArticle.getUpdateTime();
                    // Sets the badge from the fresh click time at once, without waiting for a
                    // rebind; it hides unless the entry's update time is at or after the click.
                    if (clickTime > updateTime) {
                        myViewHolder.rel_news.setVisibility(View.GONE);
                    } else {
                        myViewHolder.rel_news.setVisibility(View.VISIBLE);
                    }
                    Log.d("@@@site@@@", "clickTime" + site);


                    // Sends the same extra keys as intentDetailActivity, so the details screen
                    // gets one format from header and row clicks.
                    Intent intent10 = new Intent(mContext, TopicRankDetailsActivity.class);
                    intent10.putExtra("source", "CircleRankAdapter");
                    intent10.putExtra("id", communityArticle.getId());
                    intent10.putExtra("topicId", communityArticle.getTopicId());
                    intent10.putExtra("cover", communityArticle.getCover());
                    intent10.putExtra("name", communityArticle.getName());
                    intent10.putExtra("praiseNum", communityArticle.getPraiseNumber());
                    intent10.putExtra("title", communityArticle.getTitle());
                    mContext.startActivity(intent10);
                }
            });
        }
    }

    /**
     * Opens the details screen for header slot postion, 0 to 2, of mTopThreeList, starting the
     * activity from the adapter's context.
     */
    private void intentDetailActivity(int postion) {
        Intent intent10 = new Intent(mContext, TopicRankDetailsActivity.class);
        intent10.putExtra("source", "CircleRankAdapter");
        intent10.putExtra("id", mTopThreeList.get(postion).getId());
        intent10.putExtra("topicId", mTopThreeList.get(postion).getTopicId());
        intent10.putExtra("cover", mTopThreeList.get(postion).getCover());
        intent10.putExtra("name", mTopThreeList.get(postion).getName());
        intent10.putExtra("praiseNum", mTopThreeList.get(postion).getPraiseNumber());
        intent10.putExtra("title", mTopThreeList.get(postion).getTitle());
        mContext.startActivity(intent10);
    }

    /**
     * With three or more top entries and ten row entries the count is 11, covering positions 0
     * through 10.
     */
    @Override
    public int getItemCount() {
        // The extra item is the header. A null list, or fewer than three top circles for the
        // header, gives 0 items.
        return mCommunityArticles != null && mTopThreeList.size() >= 3 ? mCommunityArticles.size() + 1 : 0;
    }

    /**
     * Position 0 maps to 1, ONE_ITEM, and every other position to 2, TWO_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 1 : 2;
    }


    /**
     * Holds the views of the three header slots; ButterKnife.bind in the constructor runs
     * CircleRankAdapter$MyHeaderViewHolder$$ViewBinder, so every field is set before the adapter
     * binds the holder.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_first;
        RelativeLayout rel_news_first;
        SelectableRoundedImageView image_first;
        TextView tv_circle_name_first;
        TextView tv_circlr_describe_first;
        RelativeLayout rel_second;
        RelativeLayout rel_news_second;
        SelectableRoundedImageView image_second;
        TextView tv_circle_name_second;
        TextView tv_circlr_describe_second;
        RelativeLayout rel_third;
        RelativeLayout rel_news_third;
        SelectableRoundedImageView imag_third;
        TextView tv_circle_name_third;
        TextView tv_circlr_describe_third;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds one row's container, badge, image and name view, filled by
     * CircleRankAdapter$MyViewHolder$$ViewBinder when ButterKnife.bind runs in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_root;
        RelativeLayout rel_news;
        SelectableRoundedImageView image_icon;
        TextView mArticleTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
