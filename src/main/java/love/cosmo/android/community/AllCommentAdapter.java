/*
 * Shows a post's comments in a RecyclerView, one row per list entry, and handles taps inside each
 * row. onCreateViewHolder inflates the row, and the holder binds its views and routes clicks.
 * onBindViewHolder fills the text, avatar, time, counts and like icon from the entry at that
 * position. A like tap posts a toggle request; on status 0 it flips the entry's praise flag and
 * count in place, so later rebinds show the new state. The poster id and PGC flag given at
 * construction choose the like endpoint and are passed on to the reply screen.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.AllCommentBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AllCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<AllCommentBean.DataListBean> mAllCommentList;
    /**
     * Called with the adapter position when a whole row is tapped; while it is null, row taps do
     * nothing.
     */
    TopCommentAdapter.OnClickToReplayListener mReplayListener;
    private final String mPosterUuid;
    /**
     * When true, like requests go to the home poster endpoint instead of the community one, and
     * the flag is passed on to the reply list screen.
     */
    private final boolean mIsFromPGC;

    public AllCommentAdapter(Context context, List<AllCommentBean.DataListBean> allCommentList, String posterUuid, boolean is_from_PGC) {
        this.mContext = context;
        this.mAllCommentList = allCommentList;
        mPosterUuid = posterUuid;
        mIsFromPGC = is_from_PGC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_comment, parent, false);
        return new AllCommentHolder(view);
    }

    /**
     * Row holder that binds its views with ButterKnife and acts as the single click listener for
     * them, telling taps apart by which view was clicked.
     */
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
        @Bind(R.id.tv_total_replys)
        TextView tvTotalReplys;
        @Bind(R.id.iv1)
        ImageView iv1;
        @Bind(R.id.iv2)
        ImageView iv2;

        public AllCommentHolder(View itemView) {
            super(itemView);
            // Must run before the listener calls below, because the fields stay null until they
            // are bound.
            ButterKnife.bind(this, itemView);

            tvTotalReplys.setOnClickListener(this);
            tvLikedNum.setOnClickListener(this);
            iv1.setOnClickListener(this);
            tvCommentNum.setOnClickListener(this);
            iv2.setOnClickListener(this);
            ivAvatar.setOnClickListener(this);
            tvTotalReplys.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both the like icon and its count label toggle the like for the row's entry;
            // getPosition gives the adapter position at tap time.
            if (v == iv2 || v == tvLikedNum) {
                changeLikeStatus(getPosition(), iv2, tvLikedNum);
            } else if (v == iv1 || v == tvCommentNum) {
                // Tapping the comment icon or count only toggles the soft keyboard; no reply
                // target is set here.
                final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (v == tvTotalReplys) {
                Intent intent = new Intent(mContext, CommentReplyListActivity.class);
                // The comment entry itself is cast to Serializable and sent, along with the poster
                // id and PGC flag, to the reply list screen.
                intent.putExtra("bean", (Serializable) mAllCommentList.get(getPosition()));
                intent.putExtra("posterUuid", mPosterUuid);
                intent.putExtra("fromPGC", mIsFromPGC);
                // mContext is the application context: started as a new task.
                CommonUtils.startActivityFromContext(mContext, intent);
            } else if (v == ivAvatar) {
                // Opens the profile of the comment's author, using that owner's uuid and identity.
                AllCommentBean.DataListBean.OwnerBean owner = mAllCommentList.get(getPosition()).owner;
                String uuid = owner.uuid;
                int identity = owner.identity;
                AppUtils.jumpToUserHomePageActivity(mContext, uuid, identity);
            } else if (v == itemView) {
                // Taps on the row outside the handled child views go to the reply listener, if one
                // is set.
                if (mReplayListener != null) {
                    mReplayListener.onClick(getPosition());
                }
            }

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllCommentHolder commentHolder = (AllCommentHolder) holder;

        AllCommentBean.DataListBean dataListBean = mAllCommentList.get(position);
        commentHolder.tvContent.setText(dataListBean.content);
        commentHolder.tvNickname.setText(dataListBean.owner.nickname);
        CommonUtils.setWebDraweeImage(commentHolder.ivAvatar, dataListBean.owner.avatar);

        // A new formatter is made on each bind; createTime is formatted as epoch milliseconds into
        // month-day hour:minute in the device's default time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        final long l = dataListBean.createTime;
        String timeText = sdf.format(l);
        commentHolder.tvCommentDate.setText(timeText);
        // Counts are concatenated to an empty string so setText receives text, not an int that
        // TextView would take as a string resource id.
        commentHolder.tvLikedNum.setText("" + dataListBean.praiseNumber);
        commentHolder.tvCommentNum.setText("" + dataListBean.commentNumber);
        int replySize = dataListBean.replys.size();
        // The total-replies label is hidden when the entry has no replies and otherwise shows the
        // count. Both branches set visibility because a recycled row keeps the state of the entry
        // it showed before.
        if (replySize == 0) {
            commentHolder.tvTotalReplys.setVisibility(View.GONE);
        } else {
            commentHolder.tvTotalReplys.setVisibility(View.VISIBLE);
            commentHolder.tvTotalReplys.setText("共" + replySize + "条回复 >");
        }
        // The icon is chosen from praise on every bind, so a recycled row never keeps another
        // entry's icon.
        commentHolder.iv2.setImageResource(dataListBean.praise ? R.drawable.ic_bottom_liked : R.drawable.ic_article_like);
    }

    public void setOnReplayListener(TopCommentAdapter.OnClickToReplayListener replayListener) {
        mReplayListener = replayListener;
    }

    @Override
    public int getItemCount() {
        return mAllCommentList.size();
    }

    /**
     * Sends a like toggle for the entry at position and updates ivLike and tvLikedNum when the
     * server answers with status 0. The request asks for the opposite of the current flag: "1" to
     * like, "0" to unlike. Example: praise false and praiseNumber 5 sends "1"; on success praise
     * becomes true, the label shows 6, and 6 is stored back in praiseNumber.
     */
    private void changeLikeStatus(int position, final ImageView ivLike, final TextView tvLikedNum) {
        final AllCommentBean.DataListBean dataListBean = mAllCommentList.get(position);
        String commentId = "" + dataListBean.id;
        // The community endpoint is the default, and the PGC flag replaces it with the home
        // endpoint.
        RequestParams requestParams = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/community/poster/comment/praise");
        if (mIsFromPGC) {
            requestParams = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/home/poster/comment/praise");
        }
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("commentId", commentId);
        requestParams.addBodyParameter("praise", dataListBean.praise ? "0" : "1");

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Any other status, or a body that is not JSON with an integer status, leaves the
                // entry and the views unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        dataListBean.praise = !dataListBean.praise;
                        ivLike.setImageResource(dataListBean.praise ? R.drawable.ic_bottom_liked : R.drawable.ic_article_like);
                        int x = dataListBean.praiseNumber;
                        if (dataListBean.praise) {
                            tvLikedNum.setText("" + (++x));
                        } else {
                            tvLikedNum.setText("" + (--x));
                        }
                        dataListBean.praiseNumber = x;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures and cancellation are only logged, and the like state stays as
                // it was.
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
