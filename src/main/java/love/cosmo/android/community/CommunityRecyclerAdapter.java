/*
 * Feeds a RecyclerView with one header row followed by one row per CommunityArticle. Position 0 is
 * always the header, built from the view passed to setHeadView. Each later position p shows
 * article p - 1: as a circle article row when getLongShort() is 1, and as a show-love row
 * otherwise. onBindViewHolder fills the row from the article and sends taps to one of two
 * listeners, passing the article index rather than the adapter position. The article list is kept
 * by reference, as passed to the constructor.
 */
package love.cosmo.android.community;

import android.content.Context;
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

import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.show.adapter.NineGridlayout;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.DateUtils;

public class CommunityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * HEADER is also passed to notifyItemChanged as a position, which matches because the header
     * sits at position 0 and its type code is 0.
     */
    private final int HEADER = 0;
    private final int COMMUNITY = 1;
    private final int SHOW_LOVE = 2;

    private LayoutInflater inflater;
    private Context mContext;
    private List<CommunityArticle> mCommunityArticles; //传来请求到的所有文章(长和短)

    private View mHeadView;



    //点击事件监听
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;
    /**
     * Must be set before any show-love row is tapped, since the click handler calls it directly.
     */
    private ShowLoveItemListener mShowLoveItemListener;

    /**
     * Keeps the caller's list, so later changes to it appear after a notify call; the inflater is
     * built once from the context.
     */
    public CommunityRecyclerAdapter(Context context, List<CommunityArticle> communityArticles) {
        mContext = context;
        this.mCommunityArticles = communityArticles;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = null;
        RecyclerView.ViewHolder mViewHolder = null;
        if (viewType == HEADER) {
            return new MyHeaderViewHolder(mHeadView);
        } else if (viewType == COMMUNITY) {
            mView = inflater.inflate(R.layout.community_recycler_item_layout, parent, false);
            mViewHolder = new MyViewHolder(mView);
        } else {
            mView = inflater.inflate(R.layout.community_show_love, parent, false);
            mViewHolder = new ShowLoveHolder(mView);
        }
        return mViewHolder;
    }

    /**
     * Stores the view and asks RecyclerView to refresh position 0, the header.
     */
    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyItemChanged(HEADER);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (position > 0) {
            final CommunityArticle communityArticle = mCommunityArticles.get(position - 1);
            if (type == HEADER) {

            } else if (type == COMMUNITY) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // getCover() and getAvatar() must not be null. An empty cover clears the cover view;
                // an empty avatar skips the load, so the avatar keeps whatever image it last had.
                if (!communityArticle.getCover().isEmpty()) {
                    Picasso.with(mContext).load(communityArticle.getCover()).into(myViewHolder.mArticleCover);
                } else {
                    Picasso.with(mContext).cancelRequest(myViewHolder.mArticleCover);
                    myViewHolder.mArticleCover.setImageDrawable(null);
                }
                myViewHolder.mArticleTitle.setText(communityArticle.getTitle());
                if (!communityArticle.getAuthor().getAvatar().isEmpty()) {
                    CommonUtils.setWebDraweeImage(myViewHolder.mArticleUserAvatar, communityArticle.getAuthor().getAvatar());
                }
                // Identity 1 shows the blue badge, 2 and 3 the yellow one, and any other value
                // hides it; every branch sets visibility, so a recycled row never keeps a stale
                // badge.
                switch (communityArticle.getAuthor().getIdentity()) {
                    case 1://全蓝色 V
                        myViewHolder.show_user_v_image.setVisibility(View.VISIBLE);
                        myViewHolder.show_user_v_image.setImageResource(R.drawable.icon_v_blue);
                        break;
                    //全黄色 V
                    case 2:
                        myViewHolder.show_user_v_image.setVisibility(View.VISIBLE);
                        myViewHolder.show_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                        break;
                    //全黄色V
                    case 3:
                        myViewHolder.show_user_v_image.setVisibility(View.VISIBLE);
                        myViewHolder.show_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                        break;
                    default:
                        //无
                        myViewHolder.show_user_v_image.setVisibility(View.GONE);
                        break;
                }
                myViewHolder.mArticleUserName.setText(communityArticle.getAuthor().getNickname());
                // Shows the first topic's name; a null or empty list clears the text so a reused
                // row shows no old topic.
                if (communityArticle.getTopicList() != null && !communityArticle.getTopicList().isEmpty()) {
                    myViewHolder.mCommunityArticleTopic.setText(communityArticle.getTopicList().get(0).getName());
                    Log.e("@@@TopicList@@@", communityArticle.getTopicList() + "");
                } else {
                    myViewHolder.mCommunityArticleTopic.setText("");
                }
                // A new listener is set on every bind, replacing the one from the holder's
                // previous article.
                myViewHolder.rel_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecyclerViewItemClickListener.onItemClick(position - 1);
                    }
                });
            } else if (type == SHOW_LOVE) {
                ShowLoveHolder showLoveHolder = (ShowLoveHolder) holder;
                CommonUtils.setWebDraweeImage(showLoveHolder.user_header_image, communityArticle.getAuthor().getAvatar());
                showLoveHolder.user_name.setText(communityArticle.getAuthor().getNickname());
                showLoveHolder.show_title.setText(communityArticle.getTitle());
                switch (communityArticle.getAuthor().getIdentity()) {
                    case 1://全蓝色 V
                        showLoveHolder.show_love_user_v_image.setVisibility(View.VISIBLE);
                        showLoveHolder.show_love_user_v_image.setImageResource(R.drawable.icon_v_blue);
                        break;
                    //全黄色 V
                    case 2:
                        showLoveHolder.show_love_user_v_image.setVisibility(View.VISIBLE);
                        showLoveHolder.show_love_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                        break;
                    //全黄色V
                    case 3:
                        showLoveHolder.show_love_user_v_image.setVisibility(View.VISIBLE);
                        showLoveHolder.show_love_user_v_image.setImageResource(R.drawable.icon_v_yellow);
                        break;
                    default:
                        //无
                        showLoveHolder.show_love_user_v_image.setVisibility(View.GONE);
                        break;
                }
                // createTime is turned into a string, parsed by DateUtils.stringToDate, then
                // rendered as time text by getTimeFormatText.
                Date data = DateUtils.stringToDate(communityArticle.getCreateTime() + "");
                String timeFormatText = DateUtils.getTimeFormatText(data);
                showLoveHolder.show_time.setText(timeFormatText);
                // The grid receives the whole article list and the index p - 1 along with this
                // article's own URL list.
                showLoveHolder.iv_ngrid_layout.setImagesData3(mContext, mCommunityArticles, communityArticle.getUrlList(), position - 1, false);
                showLoveHolder.view_line.setVisibility(View.VISIBLE);
                showLoveHolder.show_single_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShowLoveItemListener.onShowLoveClick(position - 1);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header; a null list yields 0, so not even the header shows.
        // Example: 5 articles give 6 items.
        return mCommunityArticles != null ? mCommunityArticles.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return HEADER;
        if (mCommunityArticles.get(position - 1).getLongShort() == 1) {
            return COMMUNITY;//圈子文章
        }
        return SHOW_LOVE;
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        public MyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for circle article rows; its constructor binds the seven fields through the generated
     * binder, so they are ready as soon as it is built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rel_root)
        RelativeLayout rel_root;
        @Bind(R.id.article_cover)
        ImageView mArticleCover;
        @Bind(R.id.article_title)
        TextView mArticleTitle;
        @Bind(R.id.article_user_avatar)
        SimpleDraweeView mArticleUserAvatar;
        @Bind(R.id.show_user_v_image)
        ImageView show_user_v_image;
        @Bind(R.id.article_user_name)
        TextView mArticleUserName;
        @Bind(R.id.community_article_topic)
        TextView mCommunityArticleTopic;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for show-love rows; the eight fields are bound in the constructor from the
     * community_show_love item view.
     */
    class ShowLoveHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.show_single_item)
        RelativeLayout show_single_item;
        @Bind(R.id.user_header_image)
        SimpleDraweeView user_header_image;
        @Bind(R.id.show_love_user_v_image)
        ImageView show_love_user_v_image;
        @Bind(R.id.show_time)
        TextView show_time;
        @Bind(R.id.user_name)
        TextView user_name;
        @Bind(R.id.show_title)
        TextView show_title;
        @Bind(R.id.iv_ngrid_layout)
        NineGridlayout iv_ngrid_layout;
        @Bind(R.id.view_line)
        View view_line;

        public ShowLoveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //设置点击事件监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The listener receives the article index, which is the adapter position minus 1, when a
     * circle row is tapped.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mRecyclerViewItemClickListener = listener;
    }

    public void setShowLoveItemListener(ShowLoveItemListener mShowLoveItemListener) {
        this.mShowLoveItemListener = mShowLoveItemListener;
    }

    public interface ShowLoveItemListener {
        void onShowLoveClick(int position);
    }
}
