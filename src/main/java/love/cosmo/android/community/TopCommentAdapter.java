/*
 * Shows a list of top comments in a RecyclerView and lets the viewer like a comment, open its
 * author's home page, ask to reply, or delete a comment they wrote. onBindViewHolder fills each
 * row from the shared list and sets the like icon through the adapter-wide mPraise flag, which
 * updateCommentStatus reads. Clicks and long clicks in CommentHolder look up the row's list entry
 * by adapter position and hand it to changeLikeStatus or deleteComment. Their HTTP callbacks
 * change the entry and the view only when the server reports status 0, and mIsFromPGC picks the
 * praise endpoint and turns off long-click deletion.
 */
package love.cosmo.android.community;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.ArticleBean;
import love.cosmo.android.community.bean.ArticleDetailBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class TopCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * The constructor stores the caller's list as is, so removals in deleteComment shrink the
     * caller's list as well.
     */
    private List<ArticleBean.DataBean.PopularListPosterCommentBean> mTopCommentList;

    /**
     * When true, long clicks never offer deletion and likes are posted to PGC_COMMENT_PRAISE
     * instead of COMMENT_PRAISE.
     */
    private final boolean mIsFromPGC;
    //删除评论:POST
    private static final String DELECT_COMMENT = "api/community/comment/delete";
    /**
     * Like state of the row most recently bound or liked; updateCommentStatus reads only this
     * field, so it has to be set just before each call.
     */
    private boolean mPraise;

    public TopCommentAdapter(Context context, List<ArticleBean.DataBean.PopularListPosterCommentBean> dataList, boolean isFromPGC) {
        mContext = context;
        mTopCommentList = dataList;
        mIsFromPGC = isFromPGC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_comment, viewGroup, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentHolder holder = (CommentHolder) viewHolder;
        // The owner is read field by field below without a null check, so every comment needs one.
        ArticleBean.DataBean.PopularListPosterCommentBean articleDataListBean = mTopCommentList.get(position);
        ArticleBean.DataBean.PopularListPosterCommentBean.OwnerBean owner = articleDataListBean.owner;
        //设置头像
        CommonUtils.setWebDraweeImage(holder.ivAvatar, owner.avatar);
        //设置V标识
        CommonUtils.setUserVImage(holder.ivV, owner.identity);
        //设置用户昵称
        holder.tvName.setText(owner.nickname);
        //设置内容
        holder.tvContent.setText(articleDataListBean.content);
        //设置发表时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        // createTime is formatted as epoch milliseconds in the device time zone, giving month-day
        // hour:minute text with no year.
        long createTime = articleDataListBean.createTime;
        String time = sdf.format(createTime);
        holder.tvCommentDate.setText(time);
        //设置点赞状态

        mPraise = articleDataListBean.praise;
        // mPraise is set from this row first, because the icon choice comes from that field, not
        // from the bean.
        updateCommentStatus(holder.ivLike);
        //设置等级
        holder.tvLevel.setText("lv" + owner.level);
        // Any non-zero userIsVip shows the VIP badge; only 0 hides it.
        holder.ivVip.setVisibility(owner.userIsVip != 0 ? View.VISIBLE : View.GONE);
        // The divider is hidden only on the last row, e.g. with 3 comments rows 0 and 1 show it
        // and row 2 does not.
        holder.line.setVisibility(position != mTopCommentList.size() - 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return mTopCommentList.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @Bind(R.id.iv_v)
        ImageView ivV;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_comment_date)
        TextView tvCommentDate;
        @Bind(R.id.iv_like)
        ImageView ivLike;
        @Bind(R.id.iv_vip)
        ImageView ivVip;
        @Bind(R.id.tv_level)
        TextView tvLevel;
        @Bind(R.id.line)
        ImageView line;

        public CommentHolder(View itemView) {
            super(itemView);
            // Views have to be bound before the listeners below are attached, or these fields are
            // still null.
            ButterKnife.bind(this, itemView);

            ivLike.setOnClickListener(this);
            tvCommentDate.setOnClickListener(this);
            ivAvatar.setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View v) {

                    // Returning false leaves the long click unconsumed, so PGC comments never show
                    // the delete dialog.
                    if (mIsFromPGC) {
                        return false;
                    }
                    String currentUserId = AppUtils.getUuid(mContext);
                    int position = getPosition();
                    String creatorUuid = mTopCommentList.get(position).owner.uuid;
                    // Only the comment's author, matched by uuid, is offered the delete dialog;
                    // for anyone else the long click is not consumed.
                    if (currentUserId.equals(creatorUuid)) {
                        new AlertDialog.Builder(mContext).setTitle("是否删除该评论")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The position is read again on confirm, since rows may
                                        // have moved while the dialog was open.
                                        deleteComment(getPosition());
                                    }
                                }).setNegativeButton("取消", null).show();
                        return true;
                    }
                    return false;
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (v == ivLike) {
                // This holder's own icon is passed so the server reply repaints this row.
                changeLikeStatus(getPosition(), ivLike);
            } else if (v == ivAvatar) {
                AppUtils.jumpToUserHomePageActivity(mContext, mTopCommentList.get(getPosition()).owner.uuid, mTopCommentList.get(getPosition()).owner.identity);
            }else if (v==itemView){
                // Row taps reach the reply listener only when one has been set; otherwise nothing
                // happens.
                if (mOnClickToReplayListener!=null){
                    mOnClickToReplayListener.onClick(getPosition());
                }
            }
        }
    }

    /**
     * index has to be valid when this is called; the comment object is captured so the reply can
     * find it again even if the list has shifted meanwhile.
     */
    private void deleteComment(final int index) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        final ArticleBean.DataBean.PopularListPosterCommentBean comment = mTopCommentList.get(index);
        params.addBodyParameter("commentId", comment.id + "");
        WebUtils.getPostResultString(params, DELECT_COMMENT, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String response = responseInfo.result.toString();
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getInt("status") == 0) {
                            // The captured comment is searched for instead of reusing index,
                            // because rows may have been removed while the request ran; -1 means
                            // it is already gone and nothing is removed.
                            int current = mTopCommentList.indexOf(comment);
                            if (current >= 0) {
                                mTopCommentList.remove(current);
                                notifyItemRemoved(current);
                            }
                        }
                        // The server's message is shown whether the delete succeeded or not.
                        String message = json.getString("message");
                        CommonUtils.myToast(mContext, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * Optional; set through setOnClickToReplyListener and checked on every row tap.
     */
    OnClickToReplayListener mOnClickToReplayListener;

    interface OnClickToReplayListener{
        void onClick(int position);
    }

    public void setOnClickToReplyListener(OnClickToReplayListener onClickToReplayListener){
        mOnClickToReplayListener=onClickToReplayListener;
    }

    /**
     * The icon is not changed up front; it only follows the server's answer in onSuccess.
     */
    private void changeLikeStatus(int position, final ImageView ivLike) {
        final ArticleBean.DataBean.PopularListPosterCommentBean comment = mTopCommentList.get(position);
        String commentId = comment.id + "";
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(love.cosmo.android.global.Constants.COMMENT_PRAISE);
        if (mIsFromPGC) {
            params = new org.xutils.http.RequestParams(love.cosmo.android.global.Constants.PGC_COMMENT_PRAISE);
        }
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("commentId", commentId);
        // Asks for the opposite of the cached state: a comment with praise false sends "1" to like
        // it, one with praise true sends "0".
        params.addBodyParameter("praise", comment.praise ? "0" : "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("(pgc) comment praise:" + result);
                ArticleDetailBean articleDetailBean = new Gson().fromJson(result, ArticleDetailBean.class);
                // On status 0 the server's praise value is written to both mPraise and the bean,
                // so a later rebind shows the same icon.
                if (articleDetailBean.status == 0) {
                    mPraise = articleDetailBean.data.praise;
                    comment.praise = mPraise;
                    updateCommentStatus(ivLike);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so the bean and icon keep their old like state.
                LogUtils.e("onError:" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e("onCancelled:" + cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {
                LogUtils.e("onFinished");
            }
        });

    }

    /**
     * 根据点赞状态更新点赞图片
     */
    private void updateCommentStatus(ImageView ivLike) {
        // Liked shows ic_article_liked, otherwise ic_comment_like.
        ivLike.setImageResource(mPraise ? R.drawable.ic_article_liked : R.drawable.ic_comment_like);
    }
}
