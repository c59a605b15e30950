/*
 * Drives the invite page list: one header at position 0 that shows the current user and the invite
 * totals, followed by one row per invited user. getItemViewType gives position 0 type 0, and
 * onCreateViewHolder inflates the header or the row layout by that type. onBindViewHolder fills
 * the header from the app's current user and from the welfare and invite counts set through
 * setWelafare and setInviteCount. For any other position it fills a row from data at position
 * minus one. The counts are read only when the header is bound, so a changed count appears only
 * after the header is bound again.
 */
package love.cosmo.android.home.adapter;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.CommonUtils;

/**
 * 签到 邀请页面的adapter
 */
public class InfoSignInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<User> data;
    /**
     * Welfare total shown in the header; it stays 0 until setWelafare is called.
     */
    private int mWelfareNumber;
    private int mInviteCount;

    public InfoSignInviteAdapter(Context context, List<User> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes only from position 0 in getItemViewType, so every other type gets a friend
        // row.
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sign_invite_header_layout, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sign_invite_friends_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        //这里假设header的position是0
        if (position == 0) {
            HeaderViewHolder holder = (HeaderViewHolder) recyclerHolder;
            // Assumes a current user exists; its avatar, nickname and identity fill the header.
            User user = CosmoApp.getInstance().getCurrentUser();
            CommonUtils.setWebDraweeImage(holder.mInviteUserHeadImage, user.getAvatar());
            holder.mInviteUserNickName.setText(user.getNickName());
            CommonUtils.setUserVImage(user.getIdentity(), holder.mInviteVImage);
            // When a list is present, the header shows the counts stored by the two setters;
            // otherwise it shows fixed zero text.
            if (data != null){
                holder.mInviteUserAimiNum.setText("获得:" + mWelfareNumber + "福利币");
                holder.mLinkText.setText("您已成功邀请 " + mInviteCount + " 位好友成为时尚新娘用户");
            } else {
                holder.mInviteUserAimiNum.setText("获得：" + "0" + "爱米");
                holder.mLinkText.setText("您已成功邀请 " + 0 + " 位好友成为时尚新娘用户");
            }
        } else{
            // Rows are shifted by one to make room for the header: position 1 shows data.get(0),
            // and position 5 shows data.get(4).
            User user = data.get(position - 1);
            MyViewHolder holder = (MyViewHolder)recyclerHolder;
            CommonUtils.setWebDraweeImage(holder.mItemInviteAvatarDrawee, user.getAvatar());

            holder.mItemInviteNickText.setText(user.getNickName());
            holder.mItemInvitePhoneText.setText(user.getTelephone());

            // Stripes rows by adapter position, so position 2 gets the grey background and
            // position 3 gets white. Setting the background in both branches also resets rows that
            // the list recycles.
            if(position%2 == 0){
                holder.mItemShowCommentRootLayout.setBackgroundResource(R.color.cosmo_grey_1);
            } else {
                holder.mItemShowCommentRootLayout.setBackgroundResource(R.color.white);
            }

            // The creation time is parsed with dashes and shown with dots; only its leading
            // year-month-day part is read.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
            try {
                // Text that does not start with a yyyy-MM-dd date throws ParseException, which is
                // printed and leaves the date text empty.
                Date date = sdf1.parse(user.getCreateTime());
                String formattedDate = sdf2.format(date);
                holder.mItemInviteContent.setText(formattedDate);
            } catch (ParseException e) {
                holder.mItemInviteContent.setText("");
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so three invited users give four items. With no list the
        // count is zero, so not even the header appears.
        return data != null ? data.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_invite_avatar_drawee)
        SimpleDraweeView mItemInviteAvatarDrawee;
        @Bind(R.id.item_invite_nick_text)
        TextView mItemInviteNickText;
        @Bind(R.id.item_invite_content)
        TextView mItemInviteContent;
        @Bind(R.id.item_invite_phone_text)
        TextView mItemInvitePhoneText;
        @Bind(R.id.item_show_comment_root_layout)
        RelativeLayout mItemShowCommentRootLayout;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.invite_user_head_image)
        SimpleDraweeView mInviteUserHeadImage;
        @Bind(R.id.invite_v_image)
        ImageView mInviteVImage;
        @Bind(R.id.invite_user_nick_name)
        TextView mInviteUserNickName;
        @Bind(R.id.invite_user_aimi_num)
        TextView mInviteUserAimiNum;
        @Bind(R.id.invite_link_text)
        TextView mLinkText;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only stores the value; the header shows it after its next bind, for example after
     * notifyDataSetChanged.
     */
    public void setWelafare(int mWelfare){
        this.mWelfareNumber = mWelfare;
    }

    public void setInviteCount(int mCount){
        this.mInviteCount = mCount;
    }
}
