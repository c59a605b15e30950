/*
 * Shows one comment and its replies in a single RecyclerView: row 0 is the parent comment, and
 * each later row is the reply at position minus one. getItemCount adds one row for the parent, and
 * onBindViewHolder sets the visibilities and background for each kind of row. Only the parent row
 * shows like and comment controls, and only the parent can be liked; a like updates its praise
 * flag and count in place. Avatar taps take owners from the parent comment's data, and row taps go
 * to an optional listener with the raw adapter position.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.AllCommentBean;
import love.cosmo.android.entity.AllReplyBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AllReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Reply entries, indexed one behind adapter positions because row 0 holds the parent comment.
     */
    private List<AllReplyBean.DataListBean> mReplyList;

    /**
     * Receives the adapter position of a tapped row, so 0 means the parent comment and n means
     * reply n-1; it stays null until setOnReplayListener is called.
     */
    TopCommentAdapter.OnClickToReplayListener mReplayListener;
    /**
     * The parent comment shown in row 0, and the target of every like request this adapter sends.
     */
    private AllCommentBean.DataListBean mDataBean;

    public AllReplyAdapter(Context context, AllCommentBean.DataListBean dataBean, List<AllReplyBean.DataListBean> replyList) {
        this.mContext = context;
        this.mDataBean = dataBean;
        this.mReplyList = replyList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_reply, parent, false);
        return new AllCommentHolder(view);
    }

    class AllCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_comment_date)
        TextView tvCommentDate;
        @Bind(R.id.tv_comment_num)
        TextView tvCommentNum;
        @Bind(R.id.tv_liked_num)
        TextView tvLikedNum;
        @Bind(R.id.iv1)
        ImageView iv1;
        @Bind(R.id.iv2)
        ImageView iv2;
        @Bind(R.id.tv_reply_name)
        TextView tvReplyName;
        @Bind(R.id.rl_root)
        RelativeLayout rlRoot;
        @Bind(R.id.line)
        View line;


        /**
         * Binding comes first so the fields exist before listeners are attached. Every row gets
         * the same listeners, but onBindViewHolder makes the like and comment controls invisible
         * on reply rows.
         */
        public AllCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvLikedNum.setOnClickListener(this);
            iv1.setOnClickListener(this);
            tvCommentNum.setOnClickListener(this);
            iv2.setOnClickListener(this);
            ivAvatar.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Like taps pass the row position to changeLikeStatus, which ignores every row except
            // 0.
            if (v == iv2 || v == tvLikedNum) {
                changeLikeStatus(getPosition(), iv2,tvLikedNum);
            } else if (v == iv1 || v == tvCommentNum) {
                final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }else if (v == ivAvatar) {
                // The parent's owner is used for row 0; row n takes its owner from
                // mDataBean.replys at n-1, so row 2 uses replys.get(1).
                String uuid = mDataBean.owner.uuid;
                int identity = mDataBean.owner.identity;
                if (getPosition() != 0) {
                    uuid = mDataBean.replys.get(getPosition() - 1).owner.uuid;
                    identity = mDataBean.replys.get(getPosition() - 1).owner.identity;
                }
                AppUtils.jumpToUserHomePageActivity(mContext, uuid, identity);
            } else if (v == itemView) {
                // Taps on the row itself go to the listener, if one is set.
                if (mReplayListener != null) {
                    mReplayListener.onClick(getPosition());
                }
            }

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllCommentHolder commentHolder = (AllCommentHolder) holder;
        // Each branch sets every visibility and the background explicitly, since a recycled holder
        // may last have shown the other kind of row.
        if (position == 0) {
            commentHolder.tvContent.setText(mDataBean.content);
            commentHolder.tvNickname.setText(mDataBean.owner.nickname);
            CommonUtils.setWebDraweeImage(commentHolder.ivAvatar, mDataBean.owner.avatar);
            final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            final long l = mDataBean.createTime;
            String timeText = sdf.format(l);
            commentHolder.tvCommentDate.setText(timeText);
            commentHolder.tvLikedNum.setText("" + mDataBean.praiseNumber);
            commentHolder.tvCommentNum.setText("" + mDataBean.commentNumber);
            commentHolder.iv2.setImageResource(mDataBean.praise ? R.drawable.ic_bottom_liked : R.drawable.ic_article_like);
            commentHolder.tvReplyName.setVisibility(View.GONE);
            commentHolder.iv1.setVisibility(View.VISIBLE);
            commentHolder.iv2.setVisibility(View.VISIBLE);
            commentHolder.tvLikedNum.setVisibility(View.VISIBLE);
            commentHolder.tvCommentNum.setVisibility(View.VISIBLE);
            // On the parent row the divider is INVISIBLE rather than GONE, so it still keeps its
            // space in the layout.
            commentHolder.line.setVisibility(View.INVISIBLE);
            commentHolder.rlRoot.setBackgroundColor(mContext.getColor(R.color.white));
        } else {
            // Reply rows read one index back, so position 1 shows mReplyList.get(0).
            AllReplyBean.DataListBean dataListBean = mReplyList.get(position - 1);
            commentHolder.tvContent.setText(dataListBean.content);
            commentHolder.tvNickname.setText(dataListBean.owner.nickname);
            CommonUtils.setWebDraweeImage(commentHolder.ivAvatar, dataListBean.owner.avatar);
            final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            final long l = dataListBean.createTime;
            String timeText = sdf.format(l);
            commentHolder.tvCommentDate.setText(timeText);
            commentHolder.tvReplyName.setVisibility(View.VISIBLE);
            // The label puts a reply prefix before the nickname being answered and ends with a
            // colon and space, ahead of the content.
            commentHolder.tvReplyName.setText("回复"+ dataListBean.replyToNickname + ": ");
            // Reply rows hide the like and comment controls with INVISIBLE, so the row keeps the
            // same layout as the parent row, and they use a grey background.
            commentHolder.iv1.setVisibility(View.INVISIBLE);
            commentHolder.iv2.setVisibility(View.INVISIBLE);
            commentHolder.tvLikedNum.setVisibility(View.INVISIBLE);
            commentHolder.tvCommentNum.setVisibility(View.INVISIBLE);
            commentHolder.line.setVisibility(View.VISIBLE);
            commentHolder.rlRoot.setBackgroundColor(mContext.getColor(R.color.cosmo_grey_1));
        }
    }

    public void setOnReplayListener(TopCommentAdapter.OnClickToReplayListener replayListener) {
        mReplayListener = replayListener;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the parent comment, so an empty reply list still gives one row.
        return mReplyList.size() + 1;
    }

    /**
     * Only the parent comment can be liked: any position other than 0 returns before a request is
     * built. The request always uses the community endpoint, sends the User-Agent header stored in
     * preferences, and asks for the opposite of mDataBean.praise. Example: praise true and
     * praiseNumber 4 sends "0"; on status 0 praise is cleared, the label shows 3, and 3 is stored.
     */
    private void changeLikeStatus(int position, final ImageView ivLike,final TextView tvLikedNum) {
        if (position != 0) {
            return;
        }
        String commentId = "" + mDataBean.id;
        RequestParams requestParams = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/community/poster/comment/praise");
        requestParams.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext,"user_agent"));
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("commentId", commentId);
        requestParams.addBodyParameter("praise", mDataBean.praise ? "0" : "1");

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Other statuses, or a body that cannot be parsed, leave the comment and the views
                // unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        mDataBean.praise = !mDataBean.praise;
                        ivLike.setImageResource(mDataBean.praise ? R.drawable.ic_bottom_liked : R.drawable.ic_article_like);
                        int x = mDataBean.praiseNumber;
                        if (mDataBean.praise) {
                            tvLikedNum.setText("" + (++x));
                        } else {
                            tvLikedNum.setText("" + (--x));
                        }
                        mDataBean.praiseNumber = x;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures and cancellation are only logged, and the like state is left as it was.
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

}
