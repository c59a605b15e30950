/*
 * Shows an article's top comments in a RecyclerView, with one inflated item_top_comment row per
 * list entry. Binding fills each row from the comment and its owner. The holder routes taps on the
 * like icon to a praise request, taps on the avatar to the owner's home page, and taps on the
 * whole row to a listener the host sets. A long press by the comment's own author offers deletion.
 * Like and delete both post to the server, and on status 0 they change the shared list in place
 * and refresh the affected row or icon.
 */
package love.cosmo.android.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class TempTopCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Relative path handed to WebUtils for deletion, whereas the praise endpoints come from
     * Constants.
     */
    private static final String DELECT_COMMENT = "api/community/comment/delete";
    private final Context mContext;

    /**
     * Held by reference, so deletions remove entries from the caller's own list, and getItemCount
     * reads its current size each time.
     */
    private List<ArticleBean.DataBean.PopularListPosterCommentBean> mTopCommentList;
    /**
     * The praise state the icon being drawn is set from: the bound row's, or the tapped row's
     * state from a successful reply.
     */
    private boolean mPraise;
    /**
     * When true, long-press deletion is switched off and likes go to the PGC praise endpoint.
     */
    private final boolean mIsFromPGC;

    public TempTopCommentAdapter(Context context,
                                 List<ArticleBean.DataBean.PopularListPosterCommentBean> commentBeanList, boolean isFromPGC
    ) {
        this.mContext = context;
        this.mTopCommentList = commentBeanList;
        this.mIsFromPGC = isFromPGC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_comment, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CommentHolder holder = (CommentHolder) viewHolder;
        // owner is dereferenced straight away, so every entry needs a non-null owner.
        ArticleBean.DataBean.PopularListPosterCommentBean dataListBean = mTopCommentList.get(i);
        ArticleBean.DataBean.PopularListPosterCommentBean.OwnerBean owner = dataListBean.owner;
        CommonUtils.setWebDraweeImage(holder.ivAvatar, owner.avatar);
        CommonUtils.setUserVImage(holder.ivV, owner.identity);
        holder.tvName.setText(owner.nickname);
        holder.tvContent.setText(dataListBean.content);
        // createTime is treated as epoch milliseconds and shown without a year in the device's
        // zone, for example 03-07 14:05; format takes the boxed long as a Number.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        long time = dataListBean.createTime;
        String timeStr = sdf.format(time);
        holder.tvCommentDate.setText(timeStr);

        // Setting mPraise before the call is what makes updateCommentStatus draw this row's own
        // state.
        mPraise = dataListBean.praise;
        updateCommentStatus(holder.ivLike);
        holder.tvLevel.setText("lv" + owner.level);
        // Any nonzero userIsVip shows the badge.
        holder.ivVip.setVisibility(owner.userIsVip == 0 ? View.GONE : View.VISIBLE);
        // The divider is hidden only on the last row: with 3 comments, rows 0 and 1 show it and
        // row 2 does not.
        holder.line.setVisibility(i != mTopCommentList.size()-1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mTopCommentList.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView ivAvatar;
        ImageView ivV;
        TextView tvName;
        TextView tvContent;
        TextView tvCommentDate;
        ImageView ivLike;
        ImageView ivVip;
        TextView tvLevel;
        ImageView line;

        public CommentHolder(View itemView) {
            super(itemView);
            // Must run before the listener lines below, because they dereference the bound fields.
            ButterKnife.bind(this, itemView);
            ivLike.setOnClickListener(this);
            tvCommentDate.setOnClickListener(this);
            ivAvatar.setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // PGC comments cannot be deleted here. Returning false in every case leaves
                    // the long press unconsumed.
                    if (mIsFromPGC) return false;
                    String uuid = AppUtils.getUuid(mContext);
                    // Compares the comment author with the logged-in user's uuid, so the dialog
                    // appears only on one's own comment.
                    String posterOwnerUuid = mTopCommentList.get(getPosition()).owner.uuid;
                    if (uuid.equals(posterOwnerUuid)) {
                        new AlertDialog.Builder(mContext).setTitle("是否删除该评论").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The position is read when the user confirms, not when the long
                                // press happened.
                                deleteComment(getPosition());
                            }
                        }).setNegativeButton("取消", null).show();

                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (v == ivLike) {
                changeLikeStatus(getPosition(), ivLike);

            } else if (v == ivAvatar) {
                AppUtils.jumpToUserHomePageActivity(mContext, mTopCommentList.get(getPosition()).owner.uuid, mTopCommentList.get(getPosition()).owner.identity);
            } else if (v == itemView) {
                // Row taps do nothing until setOnClickToReplyListener has been called.
                if (mOnClickToReplayListener != null) {
                    mOnClickToReplayListener.onClick(getPosition());
                }
            }
        }
    }

    /**
     * Posts the user's uuid and the comment id. The same index is used again when the reply
     * arrives, to remove that entry.
     */
    private void deleteComment(final int index) {
        RequestParams requestPostParams = new RequestParams();
        requestPostParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestPostParams.addBodyParameter("commentId", "" + mTopCommentList.get(index).id);
        WebUtils.getPostResultString(requestPostParams, DELECT_COMMENT, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        // Status 0 means the comment was deleted, so its entry is removed and only
                        // that row is animated out. The server's message is toasted whatever the
                        // status is.
                        if (status == 0) {
                            mTopCommentList.remove(index);
                            notifyItemRemoved(index);
                        }
                        String message = jsonObject.getString("message");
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

    OnClickToReplayListener mOnClickToReplayListener;

    /**
     * Host callback for a tap on a row, given the adapter position of the tapped row.
     */
    interface OnClickToReplayListener {
        void onClick(int index);
    }

    public void setOnClickToReplyListener(OnClickToReplayListener onClickToReplayListener) {
        mOnClickToReplayListener = onClickToReplayListener;
    }

    /**
     * The request asks for the opposite of the stored praise. The stored state and the icon change
     * only after the server answers with status 0, and they take the praise value the server
     * returns rather than a locally flipped one.
     */
    private void changeLikeStatus(int index, final ImageView ivLike) {
        final ArticleBean.DataBean.PopularListPosterCommentBean comment = mTopCommentList.get(index);
        String commentId = "" + comment.id;
        String s = love.cosmo.android.global.Constants.COMMENT_PRAISE;
        if (mIsFromPGC) {
            s = love.cosmo.android.global.Constants.PGC_COMMENT_PRAISE;
        }
        // The endpoint chosen above becomes the request URL for the xutils3 client.
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(s);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("commentId", commentId);
        // "1" likes and "0" unlikes, chosen from the tapped comment's own praise state.
        params.addBodyParameter("praise", comment.praise ? "0" : "1");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e("(pgc) comment praise:" + s);

                // The reply is parsed as an ArticleDetailBean, whose data.praise carries the new
                // state.
                ArticleDetailBean articleDetailBean = (new Gson()).fromJson(s, ArticleDetailBean.class);
                int status = articleDetailBean.status;
                if (status == 0) {
                    // Writing the state back into comment keeps the next tap's request and later
                    // rebinds consistent. ivLike is the icon captured when the tap happened.
                    mPraise = articleDetailBean.data.praise;
                    comment.praise = mPraise;
                    updateCommentStatus(ivLike);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.e("onError:" + throwable.getLocalizedMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                LogUtils.e("onCancelled:" + e.getLocalizedMessage());

            }

            @Override
            public void onFinished() {
                LogUtils.e("onFinished");
            }
        });
    }

    /**
     * Chooses the liked or unliked drawable from mPraise rather than from any comment, so callers
     * must set mPraise first.
     */
    private void updateCommentStatus(ImageView ivLike) {
        ivLike.setImageResource(mPraise ? R.drawable.ic_article_liked : R.drawable.ic_comment_like);
    }
}
