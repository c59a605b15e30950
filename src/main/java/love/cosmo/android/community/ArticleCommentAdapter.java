/*
 * Shows an article's comments in a RecyclerView and handles the actions on each row.
 * onBindViewHolder copies each comment's owner and text into a CommentHolder; taps on the like
 * icon or the date toggle praise through a POST, a tap on the avatar opens the owner's home page,
 * and a long press by the comment's own author offers deletion through another POST. Successful
 * responses edit the caller's shared list in place and redraw only the affected view, and a
 * deletion also rewrites the comment count in the TextView handed in by the caller. mPraise is
 * scratch state, set just before each call to updateCommentStatus, which reads it.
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
import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.ArticleCommentBean;
import love.cosmo.android.community.bean.ArticleDetailBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class ArticleCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context mContext;
    /**
     * Same list object as the caller's; deleteComment removes entries from it directly.
     */
    private final ArrayList<ArticleCommentBean.DataListBean> mCommentBeanList;
    /**
     * Counter label outside the list, rewritten after each successful delete.
     */
    private final TextView tvTotalElements;
    private boolean mPraise;
    private static final String DELECT_COMMENT = "api/community/comment/delete";

    public ArticleCommentAdapter(Context context, ArrayList<ArticleCommentBean.DataListBean> commentBeanList, TextView textView) {

        mContext = context;
        mCommentBeanList = commentBeanList;
        tvTotalElements = textView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_article_comment, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CommentHolder holder1 = (CommentHolder) holder;
        ArticleCommentBean.DataListBean dataListBean = mCommentBeanList.get(position);
        ArticleCommentBean.DataListBean.OwnerBean owner = dataListBean.owner;


        CommonUtils.setWebDraweeImage(holder1.ivAvatar, owner.avatar);
        CommonUtils.setUserVImage(holder1.ivV, owner.identity);
        holder1.tvName.setText(owner.nickname);
        holder1.tvContent.setText(dataListBean.content);

        // Formats the millisecond timestamp in the device's default time zone; a comment made on
        // March 5 at 14:07 shows as 03-05 14:07.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        long time = dataListBean.createTime;
        String commentDate = format.format(time);
        holder1.tvCommentDate.setText(commentDate);
        // mPraise must be set before updateCommentStatus, which draws the icon from it rather than
        // from the bean.
        mPraise = dataListBean.praise;
        updateCommentStatus(holder1.ivLike);

        // A level of 3 shows as lv3.
        holder1.tvLevel.setText("lv" + owner.level);

        // Only a userIsVip of 0 hides the badge; any other value shows it.
        holder1.ivVip.setVisibility(owner.userIsVip == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mCommentBeanList.size();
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

        public CommentHolder(final View itemView) {
            super(itemView);
            // Binding must run before the listeners are attached, since it fills the fields used
            // below.
            ButterKnife.bind(this, itemView);
            ivLike.setOnClickListener(this);
            tvCommentDate.setOnClickListener(this);
            ivAvatar.setOnClickListener(this);
            // Only the author of a comment may delete it via long press
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Compares the signed-in user's uuid with the owner uuid of the comment at the
                    // holder's current position; long presses by other users do nothing.
                    String uuid = AppUtils.getUuid(mContext);
                    String uuid1 = mCommentBeanList.get(getPosition()).owner.uuid;
                    if (uuid.equals(uuid1)) {
                        new AlertDialog.Builder(mContext).setTitle("是否删除该评论")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The position is read again when the dialog is confirmed,
                                        // not when it opened.
                                        deleteComment(getPosition());
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });


        }


        @Override
        public void onClick(View v) {

            // The date text shares the like action, so tapping either toggles praise.
            if (v == ivLike || v == tvCommentDate) {
                changeLikeStatus(getPosition(), ivLike);
            } else if (v == ivAvatar) {
                // Passes the clicked row owner's uuid and identity to the home page opener.
                AppUtils.jumpToUserHomePageActivity(mContext, mCommentBeanList.get(getPosition()).owner.uuid, mCommentBeanList.get(getPosition()).owner.identity);
            }
        }
    }

    /**
     * Posts the user's uuid and the comment id; on a status of 0 the row at position is removed
     * from the list, the adapter is notified and the label shows the new count, so 5 comments
     * become 4. The server's message is toasted whatever the status, and a body that fails to
     * parse as JSON is only printed.
     */
    private void deleteComment(final int position) {

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("commentId", mCommentBeanList.get(position) .id +"");
        WebUtils.getPostResultString(requestParams, DELECT_COMMENT, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status ==0) {
                            mCommentBeanList.remove(position);
                            notifyItemRemoved(position);
                            tvTotalElements.setText("评论 ("+mCommentBeanList.size()+")");
                        }
                        String  message = jsonObject.getString("message");
                        CommonUtils.myToast(mContext,message);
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
     * Sends praise "1" when the item's praise is false and "0" when it is true. On status 0 it takes the
     * server's praise value and redraws only the icon passed in. Errors and cancels are only
     * logged.
     */
    private void changeLikeStatus(final int position, final ImageView ivLike) {

        String commentId = mCommentBeanList.get(position).id + "";
        final ArticleCommentBean.DataListBean commentBean = mCommentBeanList.get(position);

        // Uses the org.xutils request type, while deleteComment uses the com.lidroid one through
        // WebUtils.
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(love.cosmo.android.global.Constants.COMMENT_PRAISE);
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("commentId", commentId);
        params.addBodyParameter("praise", commentBean.praise ? "0" : "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("resul:" + result);

                // The reply is read as an ArticleDetailBean, of which only status and data.praise
                // are used.
                ArticleDetailBean articleDetailBean = new Gson().fromJson(result, ArticleDetailBean.class);
                if ((articleDetailBean.status == 0)) {
                    // Both the scratch field and the bean are updated, so a later rebind of this
                    // row keeps the new state.
                    mPraise = articleDetailBean.data.praise;
                    commentBean.praise = articleDetailBean.data.praise;
                    updateCommentStatus(ivLike);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("onError:" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtils.e("onCancelled:" + cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {
                LogUtils.e("onFinished");
            }
        });

    }

    /**
     * Picks the liked or unliked drawable from mPraise alone, so every caller sets mPraise first.
     */
    private void updateCommentStatus(ImageView ivLike) {
        ivLike.setImageResource(mPraise ? R.drawable.ic_article_liked : R.drawable.ic_comment_like);
    }
}
