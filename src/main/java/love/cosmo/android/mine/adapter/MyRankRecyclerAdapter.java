/*
 * Binds a ranked list of users into rows. Rows are numbered by position and show either a fan
 * count or a points value, depending on the mode passed to the constructor. Each bind resets the
 * rank marker, verification badge, gender icon and count fields so recycled rows carry nothing
 * over, and it attaches a fresh click listener that captures that row's User. Tapping a row opens
 * a business home page for corporate-authenticated users and a regular user home page for everyone
 * else.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import love.cosmo.android.entity.User;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

/**
 * 排行榜RecyclerView适配器
 */
public class MyRankRecyclerAdapter extends RecyclerView.Adapter<MyRankRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Stored as given, not copied; list position doubles as rank, so the list must already be in
     * rank order.
     */
    private List<User> mUserList;
    /**
     * Display mode: 1 shows fans and hides the heart, and any other value shows points with the
     * heart.
     */
    private int mType;

    public MyRankRecyclerAdapter(Context context, List<User> userList, int type) {
        this.mContext = context;
        this.mUserList = userList;
        this.mType = type;
    }


    @Override
    public MyRankRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(MyRankRecyclerAdapter.MyViewHolder holder, int position) {
        final User user = mUserList.get(position);
        if (user != null) {
            // Even positions get cosmo_grey_1 and odd ones white, matching the message list's
            // striping.
            holder.mRootView.setBackgroundResource(position % 2 == 0 ? R.color.cosmo_grey_1 : R.color.white);
            // The first three positions use medal icons with empty text. From position 3 on, the
            // normal icon carries the 1-based rank, so position 3 shows "4" and position 9 shows
            // "10".
            switch (position) {
                case 0:
                    holder.mPositionImage.setImageResource(R.drawable.icon_rank_one);
                    holder.mPositionText.setText("");
                    break;
                case 1:
                    holder.mPositionImage.setImageResource(R.drawable.icon_rank_two);
                    holder.mPositionText.setText("");
                    break;
                case 2:
                    holder.mPositionImage.setImageResource(R.drawable.icon_rank_three);
                    holder.mPositionText.setText("");
                    break;
                default:
                    holder.mPositionImage.setImageResource(R.drawable.icon_rank_normal);
                    holder.mPositionText.setText(String.valueOf(position + 1));
                    break;
            }

            CommonUtils.setWebDraweeImage(holder.mAvatarDrawee, user.getAvatar());
            // Identity 1 gets the blue badge, 2 and 3 both get the yellow one, and any other value
            // hides it. Visibility is set in every case because holders are reused.
            switch (user.getIdentity()) {
                case 1:  //蓝V
                    holder.mVImage.setVisibility(View.VISIBLE);
                    holder.mVImage.setImageResource(R.drawable.icon_v_blue);
                    break;
                case 2:
                    holder.mVImage.setVisibility(View.VISIBLE);
                    holder.mVImage.setImageResource(R.drawable.icon_v_yellow);
                    break;
                case 3:
                    holder.mVImage.setVisibility(View.VISIBLE);
                    holder.mVImage.setImageResource(R.drawable.icon_v_yellow);
                    break;
                default:
                    holder.mVImage.setVisibility(View.GONE);
                    break;
            }

            holder.mNickText.setText(user.getNickName());
            // Gender 0 maps to the male icon; every other value shows the female icon.
            holder.mGenderImage.setImageResource(user.getGender() == 0 ? R.drawable.icon_male : R.drawable.icon_female);
            holder.mLocationText.setText(user.getCityRegion());
            // The unused count field is cleared with an empty string rather than hidden, while the
            // heart is toggled with the points.
            if (mType == 1) {
                holder.mFansNumText.setText(mContext.getString(R.string.fans, user.getFanNumber()));
                holder.mAimiNumText.setText("");
                holder.mHeartView.setVisibility(View.GONE);
            } else {
                holder.mFansNumText.setText("");
                holder.mAimiNumText.setText(String.valueOf(user.getPoint()));
                holder.mHeartView.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind so it closes over this position's final user; it
            // replaces the listener left on a recycled holder.
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The business page needs only the uuid, while the user page also receives the
                    // identity.
                    if (user.getIdentity() == User.TYPE_AUTH_CORPERATION) {  //进入商家主页
                        AppUtils.jumpToBusinessHomePageActivity(mContext, user.getUuid());
                    } else {   //进入普通用户主页
                        AppUtils.jumpToUserHomePageActivity(mContext, user.getUuid(), user.getIdentity());
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Includes null entries, which onBindViewHolder skips without resetting the holder.
        return mUserList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_rank_root_layout)
        View mRootView;
        @Bind(R.id.item_rank_position_image)
        ImageView mPositionImage;
        @Bind(R.id.item_rank_position_text)
        TextView mPositionText;
        @Bind(R.id.item_rank_avatar_drawee)
        SimpleDraweeView mAvatarDrawee;
        @Bind(R.id.item_rank_v_image)
        ImageView mVImage;
        @Bind(R.id.item_rank_nick_text)
        TextView mNickText;
        @Bind(R.id.item_rank_gender_image)
        ImageView mGenderImage;
        @Bind(R.id.item_rank_location_text)
        TextView mLocationText;
        @Bind(R.id.item_rank_fans_num_text)
        TextView mFansNumText;
        @Bind(R.id.item_rank_heart_image)
        View mHeartView;
        @Bind(R.id.item_rank_aimi_num_text)
        TextView mAimiNumText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
