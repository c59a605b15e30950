/*
 * Feeds a RecyclerView that lists the friends the signed-in user has invited, topped by one
 * summary header. Position 0 is always the header, built from the current user held by CosmoApp
 * plus the list size. Every later position p shows users.get(p - 1). getItemViewType returns 0 or
 * 1 and onCreateViewHolder uses it to choose the layout, so onBindViewHolder's casts depend on the
 * two methods agreeing on which position is the header.
 */
package love.cosmo.android.info.adapter;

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
import love.cosmo.android.util.AppUtils;

/**
 * 注册邀请Adapter
 *
 */
public class InfoSignInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for the two row layouts.
     */
    private Context context;
    /**
     * Friends shown below the header; a null list gives zero rows, an empty one gives only the
     * header.
     */
    private List<User> users;

    public InfoSignInviteAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    /**
     * Type 0 gets the header layout; any other value gets the friend row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {//头部
            View view = LayoutInflater.from(context).inflate(R.layout.sign_invite_header_layout, parent, false);
            return new HeaderViewHolder(view);
        } else {//子布局
            View view = LayoutInflater.from(context).inflate(R.layout.sign_invite_friends_layout, parent, false);
            return new MyViewHolder(view);
        }
    }

    /**
     * Each branch writes every field it shows, because holders are reused and would otherwise keep
     * text or background from an earlier row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //设置头部内容
        if (position == 0) {
            HeaderViewHolder headerViewHolder;
            headerViewHolder = (HeaderViewHolder) holder;
            // The header describes the signed-in user, not an entry of users.
            User user = CosmoApp.getInstance().getCurrentUser();
            //头像
            AppUtils.loadImage(headerViewHolder.mInviteUserHeadImage, user.getAvatar());
            //昵称
            headerViewHolder.mInviteUserNickName.setText(user.getNickName());

            //v用户标识
            AppUtils.showIdentityIcon(user.getIdentity(), headerViewHolder.mInviteVImage);

            //获得爱米数
            if (users != null) {
                // Each invited friend counts for 520 爱米, so three friends show 获得：1560爱米.
                headerViewHolder.mInviteUserAimiNum.setText("获得：" + (users.size() * 520) + "爱米");
                headerViewHolder.mLinkText.setText("您已成功邀请 " + users.size() + " 位好友成为时尚新娘用户");
            } else {
                headerViewHolder.mInviteUserAimiNum.setText("获得：0爱米");
                headerViewHolder.mLinkText.setText("您已成功邀请 0 位好友成为时尚新娘用户");
            }
        } else {//设置子布局内容
            // Shifted by one because position 0 is taken by the header: position 1 shows
            // users.get(0).
            User userInfo = users.get(position - 1);
            MyViewHolder mHolder;
            mHolder = (MyViewHolder) holder;
            //头像
            AppUtils.loadImage(mHolder.mItemInviteAvatarDrawee, userInfo.getAvatar());
            //昵称
            mHolder.mItemInviteNickText.setText(userInfo.getNickName());
            //电话号码
            mHolder.mItemInvitePhoneText.setText(userInfo.getTelephone());
            //背景环境
            if (position % 2 == 0) {
                // Even positions are grey and odd ones white, so the first friend (position 1) is
                // white, the second grey.
                mHolder.mItemShowCommentRootLayout.setBackgroundResource(R.color.cosmo_grey_1);
            } else {
                mHolder.mItemShowCommentRootLayout.setBackgroundResource(R.color.white);
            }

            // Converts the creation time from dash-separated to dot-separated year, month and day;
            // DateFormat.parse(String) reads from the start of the text and may ignore trailing
            // characters such as a time part.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sf1 = new SimpleDateFormat("yyyy.MM.dd");
            Date date;
            String dateString;
            try {
                date = sf.parse(userInfo.getCreateTime());
                dateString = sf1.format(date);
                //注册时间
                mHolder.mItemInviteContent.setText(dateString);
            } catch (ParseException e) {
                // If the date does not parse, the date text is cleared and binding of the row
                // still completes.
                mHolder.mItemInviteContent.setText("");
                // The stack trace goes to standard error; nothing is reported to the user.
                e.printStackTrace();
            }
        }
    }

    /**
     * One extra row for the header when the list exists; five users give six rows.
     */
    @Override
    public int getItemCount() {
        if (users != null)
            return users.size() + 1;
        else
            return 0;
    }

    /**
     * Header only at position 0; every other position returns 1.
     */
    @Override
    public int getItemViewType(int position) {
        int postionValue = 0;
        if (position != 0) {
            postionValue = 1;
        }
        return postionValue;
    }

    /**
     * Friend row; fields are filled by ButterKnife.bind through the matching ViewBinder.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_invite_avatar_drawee)
        SimpleDraweeView mItemInviteAvatarDrawee;
        @Bind(R.id.item_invite_nick_text)
        TextView mItemInviteNickText;
        @Bind(R.id.item_invite_phone_text)
        TextView mItemInvitePhoneText;
        @Bind(R.id.item_show_comment_root_layout)
        RelativeLayout mItemShowCommentRootLayout;
        @Bind(R.id.item_invite_content)
        TextView mItemInviteContent;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header row showing the user's avatar, identity icon, nickname, earned 爱米 and invite count.
     */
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

}
