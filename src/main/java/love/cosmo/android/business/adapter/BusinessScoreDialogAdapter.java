/*
 * Feeds a RecyclerView that shows one summary header followed by one row per appraisal. The
 * header, at position 0, shows the score rounded to two places and the number of raters. It also
 * has a close control that forwards clicks to a listener set from outside. Every later position
 * maps to list index position minus one. Each row shows the reviewer's avatar, badge, nickname,
 * intro or a fallback label, and comment text, and it opens the reviewer's home page when tapped.
 * Holders bind their views through ButterKnife in their constructors.
 */
package love.cosmo.android.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.BusinessAppraise;
import love.cosmo.android.entity.User;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

public class BusinessScoreDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int TYPE_HEADER = 1;
    private final static int TYPE_ITEM = 2;

    private Context mContext;
    private List<BusinessAppraise> mAppraiseList;
    private float mScore;
    private long mPeopleNum;

    private LayoutInflater mInflater;
    private View.OnClickListener mOnCloseClickListener;

    /**
     * The list is kept by reference, so later changes to it show up only after the caller notifies
     * the adapter.
     */
    public BusinessScoreDialogAdapter(Context context, List<BusinessAppraise> appraiseList, float score,long peopleNum) {
        mContext = context;
        mAppraiseList = appraiseList;
        mInflater = LayoutInflater.from(mContext);
        mScore = score;
        mPeopleNum = peopleNum;
    }

    /**
     * May be set before or after binding, since the header's click handler reads this field at
     * click time; a null listener makes the close view do nothing.
     */
    public void setOnCloseClickListener(View.OnClickListener clickListener) {
        mOnCloseClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; an empty list still yields a count of 1, so the header
        // always shows.
        return mAppraiseList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mInflater.inflate(R.layout.header_business_comment, parent, false));
        } else {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_business_comment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderHolder) {

            HeaderHolder headerHolder = (HeaderHolder) holder;

            headerHolder.mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCloseClickListener != null) {
                        mOnCloseClickListener.onClick(v);
                    }
                }
            });
            // Math.round on a float gives an int of hundredths, and dividing by 100f turns it back
            // into a float; for example, 4.567 becomes 457 and then 4.57.
            headerHolder.mScoreText.setText(String.valueOf(Math.round( mScore * 100) / 100f));
            // The rater count is passed as a format argument to the string resource.
            headerHolder.mNumText.setText(mContext.getString(R.string._professor_evaluation,mPeopleNum));

        } else if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // position 0 is the header, so items are shifted by one
            BusinessAppraise appraise = mAppraiseList.get(position - 1);
            // A null entry leaves the recycled row showing whatever it last held.
            if (appraise != null) {
                final User user = appraise.getUserMini();

                CommonUtils.setWebDraweeImage(itemHolder.mAvatarDrawee, user.getAvatar());
                CommonUtils.setUserVImage(itemHolder.mVImage, user.getIdentity());
                itemHolder.mNickText.setText(user.getNickName());
                // A null or empty intro falls back to the fixed label resource.
                if (!TextUtils.isEmpty(user.getIntro())) {
                    itemHolder.mUserTyepText.setText(user.getIntro());
                } else {
                    itemHolder.mUserTyepText.setText(R.string.senior_wedding_man);
                }
                itemHolder.mCommentText.setText(appraise.getAppraise());
                // The user is captured as final so the click opens the home page of this row's
                // reviewer.
                itemHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.jumpToUserHomePageActivity(mContext, user);
                    }
                });
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.business_comment_root_layout)
        View mRootView;
        @Bind(R.id.business_comment_avatar_drawee)
        SimpleDraweeView mAvatarDrawee;
        @Bind(R.id.business_comment_v_image)
        ImageView mVImage;
        @Bind(R.id.business_comment_nick_text)
        TextView mNickText;
        @Bind(R.id.business_comment_user_type_text)
        TextView mUserTyepText;
        @Bind(R.id.business_comment_comment_text)
        TextView mCommentText;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder{

        @Bind({R.id.business_dialog_score_text})
        TextView mScoreText;
        @Bind(R.id.business_dialog_num_text)
        TextView mNumText;
        @Bind(R.id.business_dialog_close_layout)
        View mCloseView;

        public HeaderHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
