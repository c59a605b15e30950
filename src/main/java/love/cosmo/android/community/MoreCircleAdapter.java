/*
 * Supplies a RecyclerView with a header at position 0 followed by one row per MoreTopicBean, where
 * list index i appears at adapter position i+1. getItemViewType picks a long-article layout or a
 * show-love layout from each bean's getLongShort value, and onBindViewHolder fills the matching
 * holder. A tap on a long-article row starts CommunityDetailsActivity with the article's fields as
 * intent extras. A tap on a show-love row first writes the list, index, photos, author and bean
 * into public static fields, then starts ShowLoveDetailActivity with only the uuid and a source
 * tag.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CommunityArticleAuthorBean;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.show.adapter.NineGridlayout;
import love.cosmo.android.utils.CommonUtils;

/**
 * 更多广场adapter
 */
public class MoreCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference, so changes made to it by the caller show up on the next bind.
     */
    private List<MoreTopicBean> mMoreCircleBeanList;
    /**
     * This is the single header view that is shown as-is; it stays null until setHeadView is
     * called.
     */
    private View mHeadView;
    /**
     * HEADER doubles as the adapter position of the header, because the header is always item 0.
     */
    private final int HEADER = 0;
    private final int COMMUNITY = 1;
    private final int SHOW_LOVE = 2;

    private LayoutInflater inflater;
    private Context mContext;

    public MoreCircleAdapter(Context context, List<MoreTopicBean> moreCircleBeanList) {
        this.mContext = context;
        this.mMoreCircleBeanList = moreCircleBeanList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置头部view
     */
    public void setHeadView(View headView) {
        mHeadView = headView;
        // This passes HEADER as a position, refreshing slot 0 so the new header view is used.
        notifyItemChanged(HEADER);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            // The header holder wraps the externally supplied view instead of inflating a layout.
            return new MyHeaderViewHolder(mHeadView);
        } else {
            RecyclerView.ViewHolder mViewHolder;
            if (viewType == COMMUNITY) {
                View view = inflater.inflate(R.layout.adapter_more_circle, parent, false);
                mViewHolder = new MyViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.community_show_love, parent, false);
                mViewHolder = new ShowLoveHolder(view);
            }
            return mViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        Log.e("@@@type@@@", "" + type);
        // Position 0 is the header, which has no bean to bind.
        if (position > 0) {
            // Positions are offset by the header, so position 3 reads list index 2.
            final MoreTopicBean communityArticle = mMoreCircleBeanList.get(position - 1);
            if (type == COMMUNITY) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                CommonUtils.setWebDraweeImage(myViewHolder.im_header, communityArticle.getAuthor().getAvatar());
                myViewHolder.tv_title.setText(communityArticle.getTitle());
                myViewHolder.tv_name.setText(communityArticle.getAuthor().getNickname());
                // The label shows only the first topic, so COMMUNITY beans need a non-empty topic
                // list here.
                myViewHolder.tv_lable.setText(communityArticle.getTopicList().get(0).getName());
                // FIT_XY stretches the cover to fill the image view regardless of aspect ratio.
                myViewHolder.im_pic.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(mContext).load(communityArticle.getCover()).into(myViewHolder.im_pic);

                // The listener captures the bean bound at this moment, so a recycled holder gets a
                // fresh listener on every bind.
                myViewHolder.rel_toot_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CommunityDetailsActivity.class);  //进入详情页
                        intent.putExtra("entrance", "MoreTopicAdapter");
                        intent.putExtra("posterUuid", communityArticle.getUuid());
                        intent.putExtra("title", communityArticle.getTitle());  //  文章标题
                        intent.putExtra("cover", communityArticle.getCover());  //  封面图片
                        intent.putExtra("content", communityArticle.getContent());      //  文章内容
                        intent.putExtra("topicId", communityArticle.getTopicIds());  //  话题标签
                        intent.putExtra("author", communityArticle.getAuthor());   //  作者
                        intent.putExtra("praise", communityArticle.isPraise());
                        intent.putExtra("uuID", communityArticle.getAuthor().getUuid());
                        intent.putExtra("identity", communityArticle.getAuthor().getIdentity());
                        // The topic list goes through the Serializable overload of putExtra, so
                        // the runtime list object must actually be Serializable.
                        intent.putExtra("topicList", (Serializable) communityArticle.getTopicList());
                        mContext.startActivity(intent);
                    }
                });

            } else if (type == SHOW_LOVE) {
                ShowLoveHolder showLoveHolder = (ShowLoveHolder) holder;

                CommonUtils.setWebDraweeImage(showLoveHolder.user_header_image, communityArticle.getAuthor().getAvatar());
                showLoveHolder.user_name.setText(communityArticle.getAuthor().getNickname());
                showLoveHolder.show_title.setText(communityArticle.getTitle());
                // The grid receives the whole list and this row's list index alongside its own
                // photo URLs.
                showLoveHolder.iv_ngrid_layout.setImagesData5(mContext, mMoreCircleBeanList, communityArticle.getUrlList(), position - 1, false);
                showLoveHolder.show_single_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The statics are filled before startActivity so the detail screen can
                        // read them. Each tap overwrites the values from the previous tap.
                        detailList = mMoreCircleBeanList;
                        // This stores the list index: a tap at adapter position 3 stores 2.
                        selectPostion = position - 1;
                        Log.e("@@@selectPostion@@@", selectPostion + "");

                        picList = communityArticle.getUrlList();
                        authorBean = communityArticle.getAuthor();
                        detailBean = communityArticle;
                        Intent intent = new Intent(mContext, ShowLoveDetailActivity.class);
                        intent.putExtra("posterUuid", communityArticle.getUuid());
                        intent.putExtra("source", "MoreCircleAdapter");
                        mContext.startActivity(intent);

                    }
                });

            }
        }

    }


    @Override
    public int getItemCount() {
        // One extra item is added for the header, so 5 beans give 6 items. A null list gives 0
        // items, which also hides the header.
        return mMoreCircleBeanList != null ? mMoreCircleBeanList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }
        // Only getLongShort equal to 1 selects the long-article row; any other value falls through
        // to SHOW_LOVE.
        if (mMoreCircleBeanList.get(position - 1).getLongShort() == 1) {
            return COMMUNITY;
        } else {
            return SHOW_LOVE;
        }
    }

    /**
     * Holder for long-article rows; ButterKnife.bind fills the annotated fields from the inflated
     * row at construction.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rel_toot_view)
        RelativeLayout rel_toot_view;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.im_header)
        SimpleDraweeView im_header;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_lable)
        TextView tv_lable;
        @Bind(R.id.im_pic)
        ImageView im_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The header holder carries no fields, because its view is never rebound.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for show-love rows; its fields are bound from community_show_love when it is
     * constructed.
     */
    class ShowLoveHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.show_single_item)
        RelativeLayout show_single_item;
        @Bind(R.id.user_header_image)
        SimpleDraweeView user_header_image;
        @Bind(R.id.show_time)
        TextView show_time;
        @Bind(R.id.user_name)
        TextView user_name;
        @Bind(R.id.show_title)
        TextView show_title;
        @Bind(R.id.iv_ngrid_layout)
        NineGridlayout iv_ngrid_layout;

        public ShowLoveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * These static fields are shared by every adapter instance and written only by the show-love
     * click handler. detailList is then the adapter's own list object, not a separate copy.
     */
    public static List<MoreTopicBean> detailList = new ArrayList<>();
    public static MoreTopicBean detailBean;
    public static CommunityArticleAuthorBean authorBean;
    public static int selectPostion;
    public static List<ShowSinglePhoto> picList = new ArrayList<>();
}
