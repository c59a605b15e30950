/*
 * Shows community posts as cards in a RecyclerView and lets the user like or unlike a post from
 * its card. The list passed to the constructor is held by reference, not copied, so its owner adds
 * posts to it and then notifies the adapter. onBindViewHolder reads each post from that list and
 * fills the holder's views, which ButterKnife binds in the holder's constructor. A tap on the row
 * goes to the item-click listener, a tap on the like area posts a praise request, and a long press
 * goes to the long-click listener. On a successful praise reply, the post in the list is updated
 * and its row is redrawn.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.ArticleDetailBean;
import love.cosmo.android.community.bean.CommunityArticleBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommunityArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommunityArticleBean.DataListBean> mArticleList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnLongClickListener mLongClickListener;
    /**
     * Written on every bind and on each successful like reply, so it holds the praise flag of
     * whichever post was handled last rather than any one row's state.
     */
    private boolean mIsPrise;
    private LayoutInflater inflater;

    /**
     * getItemCount and every bind read the given list live, so callers must call a notify method
     * after changing it.
     */
    public CommunityArticleAdapter(Context context, List<CommunityArticleBean.DataListBean>
            communityReplyList) {
        this.mContext = context;
        this.mArticleList = communityReplyList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_community_article, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CommunityArticleBean.DataListBean communityArticle = mArticleList.get(i);

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        CommonUtils.setWebDraweeImage(myViewHolder.ivArticle, communityArticle.cover);
        mIsPrise = communityArticle.praise;
        // A praise flag of true shows icon_like2_love_3x and false shows icon_like; the like
        // callback makes the same choice again after a reply.
        myViewHolder.ivLike.setImageResource(communityArticle.praise ? R.drawable.icon_like2_love_3x : R.drawable.icon_like);
        String title = communityArticle.titleText;
        // Prefers titleText and falls back to title when titleText is null or empty; for example,
        // titleText "" with title "Spring" shows "Spring".
        if (TextUtils.isEmpty(title)) {
            myViewHolder.tvTitle.setText(communityArticle.title);
        } else {
            myViewHolder.tvTitle.setText(title);
        }

        // Appending "" turns the count into text, because passing the int on its own would be read
        // as a string resource id.
        myViewHolder.tvLikedNum.setText(communityArticle.praiseNumber + "");
        CommunityArticleBean.DataListBean.AuthorBean author = communityArticle.author;
        // author is used without a null check, so every post in the list must carry one.
        CommonUtils.setWebDraweeImage(myViewHolder.ivAvatar, author.avatar);
        myViewHolder.tvUsername.setText(author.nickname);
        myViewHolder.ivVip.setVisibility(author.userIsVip == 1 ? View.VISIBLE : View.GONE);
        CommonUtils.setUserVImage(myViewHolder.ivV, author.identity);
        //广告位欧就就不显示点赞
        if (communityArticle.advertId != 0) {
            myViewHolder.rlLike.setVisibility(View.GONE);
        } else {
            myViewHolder.rlLike.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mArticleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type of 0 is returned.
        return 0;
    }

    /**
     * The holder looks up the adapter's listeners when a tap happens, so they can be set after the
     * rows already exist.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        SimpleDraweeView ivArticle;
        ImageView ivVip;
        ImageView ivV;
        ImageView ivLike;
        SimpleDraweeView ivAvatar;
        TextView tvTitle;
        TextView tvLikedNum;
        TextView tvUsername;
        RelativeLayout rlLike;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before rlLike.setOnClickListener, because bind is what assigns rlLike.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            rlLike.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both the row and the like area send clicks here, and comparing v tells which one was
            // tapped.
            if (v == itemView) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(getPosition());
            } else if (v == rlLike) {
                LogUtils.e("onClick");
                // This holder's own views are passed in, so the reply can update them directly as
                // well as the list entry.
                changeLikeStatus(getPosition(), tvLikedNum, ivLike);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemClick(getPosition());
                // The long press is consumed, so the row's click does not also fire when the
                // finger lifts.
                return true;
            }
            // With no long-click listener the press is left unconsumed, so the row's click may
            // fire when the finger lifts.
            return false;
        }
    }

    /**
     * Sends the opposite of the post's current praise flag: a flag of true sends "0" and false
     * sends "1". A produceType of 1 uses the community praise URL, and any other value uses the
     * home one. Nothing changes on screen until the server replies.
     */
    private void changeLikeStatus(final int pos, final TextView tvLikedNum,
                                  final ImageView ivLike) {
        RequestParams taskParams = new RequestParams(mArticleList.get(pos).produceType == 1
                ? love.cosmo.android.global.Constants.COMMUNITY_POSTER_PRAISE
                : love.cosmo.android.global.Constants.HOME_POSTER_PRAISE);
        taskParams.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        taskParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        taskParams.addBodyParameter("posterUuid", mArticleList.get(pos).uuid);
        taskParams.addBodyParameter("praise", mArticleList.get(pos).praise ? "0" : "1");

        x.http().post(taskParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("json:" + result);
                Gson gson = new Gson();
                ArticleDetailBean articleDetailBean = gson.fromJson(result, ArticleDetailBean.class);
                // Only a reply with status 0 is applied; other statuses, errors and cancellations
                // leave the card as it was.
                if (articleDetailBean.status == 0) {
                    mIsPrise = articleDetailBean.data.praise;
                    ivLike.setImageResource(mIsPrise ? R.drawable.icon_like2_love_3x : R.drawable.icon_like);
                    tvLikedNum.setText(articleDetailBean.data.praiseNumber + "");
                    // The list entry is updated as well as the views, so a later rebind of this
                    // position shows the server's values and not the old ones.
                    CommunityArticleBean.DataListBean dataListBean = mArticleList.get(pos);
                    dataListBean.praise = articleDetailBean.data.praise;
                    dataListBean.praiseNumber = articleDetailBean.data.praiseNumber;
                    // Rebinds the row from the updated entry at pos, the position captured when
                    // the like area was tapped.
                    notifyItemChanged(pos);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("onError:" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e("onCancelled:" + cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }


    public void setOnCommunityItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.mLongClickListener = onLongClickListener;
    }

    public interface OnLongClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
