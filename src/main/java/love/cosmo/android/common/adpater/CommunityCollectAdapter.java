/*
 * Feeds a RecyclerView a list of community articles, one card each showing a cover, title, first
 * topic, author avatar and nickname. onCreateViewHolder inflates the item layout into a
 * MyViewHolder, whose annotated fields ButterKnife fills. onBindViewHolder reads the article at
 * the given position and writes it into those fields. It also resets the cover and topic when an
 * article lacks them, so a recycled holder shows none of the previous article's data. Clicks on
 * the card root go to the listener given to setOnRecyclerViewItemClickListener, and that listener
 * must be set before the first click.
 */
package love.cosmo.android.common.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.utils.CommonUtils;

public class CommunityCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<CommunityArticle> mCommunityArticles;

    /**
     * Stays null until setOnRecyclerViewItemClickListener is called, and the click handler calls
     * it without a null check.
     */
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;

    /**
     * 使用RecyclerView第一步需要自定义Adapter新建一个ViewHolder内部类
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

        @Bind(R.id.article_user_name)
        TextView mArticleUserName;

        @Bind(R.id.community_article_topic)
        TextView mCommunityArticleTopic;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field from itemView through the matching ViewBinder, which fails
            // at once if the layout lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 自定义点击事件接口（参数根据实际需要来定）
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the position that was captured when the row was last bound.
         */
        public void onItemClick(int position);
    }


    /**
     * The list is kept by reference, not copied, so the caller's later changes are seen after a
     * notify call.
     */
    public CommunityCollectAdapter(Context context, List<CommunityArticle> list) {
        this.mContext = context;
        this.mCommunityArticles = list;
    }

    /**
     * 此方法是创建ViewHolder时的方法就是在什么是候创建布局的Item
     * 就是把XML文件加载进View然后返回布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在这里进行了处理优化把View的加载直接放进ViewHolder类里面，调用就方便了
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.community_recycler_item_layout, parent, false));
    }

    /**
     * 此方法是绑定ViewHolder时的方法，就是为Item里面的子View填充视图及数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates a MyViewHolder, and there is
        // a single view type.
        MyViewHolder myViewHolder = ((MyViewHolder)holder);

        final CommunityArticle communityArticle = mCommunityArticles.get(position);

        // Only the first photo is used as the cover, and it must be a ShowSinglePhoto. With no
        // photos, any pending load is cancelled and the cover is cleared.
        if (communityArticle.getUrlList() != null && communityArticle.getUrlList().size() > 0) {
            // Picasso loads the image asynchronously and ties the request to this ImageView, so a
            // later load into the same view replaces this one.
            Picasso.with(mContext)
                    .load(communityArticle.getUrlList().get(0).getUrl())
                    .into(myViewHolder.mArticleCover);
        } else {
            // Cancelling is needed because a recycled holder may still have an earlier article's
            // load in flight, which would otherwise land in this cover after it was cleared.
            Picasso.with(mContext).cancelRequest(myViewHolder.mArticleCover);
            myViewHolder.mArticleCover.setImageDrawable(null);
        }


        // 初始化文章标题
        myViewHolder.mArticleTitle.setText(communityArticle.getTitle());

        // 初始化社区话题
        if (communityArticle.getTopicList() != null && communityArticle.getTopicList().size() > 0) {
            // Only the first topic is shown. Appending "" turns the name into a String, and a null
            // name shows as the text null.
            myViewHolder.mCommunityArticleTopic.setText(communityArticle.getTopicList().get(0).getName() + "");
            myViewHolder.mCommunityArticleTopic.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the topic's space in the layout. It must be set explicitly, because
            // a recycled holder may still be VISIBLE from a previous article.
            myViewHolder.mCommunityArticleTopic.setVisibility(View.INVISIBLE);
        }

        // 初始化文章作者头像
        CommonUtils.setWebDraweeImage(myViewHolder.mArticleUserAvatar, communityArticle.getAuthor().getAvatar());
        // 初始化文章作者昵称
        myViewHolder.mArticleUserName.setText(communityArticle.getAuthor().getNickname());

        // A new listener is attached on every bind, replacing the one from the holder's previous
        // use.
        myViewHolder.rel_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewItemClickListener.onItemClick(position);
            }
        });


    }

    /**
     * 点击事件的方法
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener){
        mRecyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    /**
     * 获取Item的个数
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never reached with it.
        return mCommunityArticles != null ? mCommunityArticles.size() : 0;
    }

}
