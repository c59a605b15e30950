/*
 * Shows a business user's page as one list. Position 0 is a header with avatar, name, diamond
 * rating, contact rows, case count and follow and chat buttons. Each later position shows one case
 * from casusList, with its pictures in a horizontal nested list. getItemViewType and getItemCount
 * together set the shape: one header plus one row per case, so row position p reads case p - 1.
 * The header reads the user field at bind time and its click handlers read it again at click time,
 * so a follow change that replaces user is seen by later clicks.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.support.v7.widget.OrientationHelper;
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
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.util.Navigator;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.data.UserApi;
import love.cosmo.android.entity.Business;
import love.cosmo.android.entity.Casus;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;

import org.json.JSONException;
import org.json.JSONObject;

/*商家主页*/
@Deprecated
public class MyBusinessHomePageAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder. The header is
     * type 0 and every other position is a case row.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;


    private Context context;
    private LayoutInflater inflater;
    private User user;
    private List<Casus> casusList;

    /**
     * Sends follow and unfollow requests for the header's focus button; it is built once per
     * adapter from the same context.
     */
    private UserApi relationManager;


    public MyBusinessHomePageAdapterOld(Context context, User user, List<Casus> casusList)
    {
        this.context = context;
        this.user = user;
        this.casusList = casusList;
        inflater = LayoutInflater.from(this.context);
        relationManager = new UserApi(this.context);
    }

    /**
     * Only position 0 is the header, so exactly one header appears even when casusList is empty.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
        {
            return TYPE_HEADER;
        } else
        {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == TYPE_HEADER)
        {
            // Inflated with attachToRoot false because the RecyclerView attaches the holder's view
            // itself.
            return new HeaderHolder(inflater.inflate(R.layout.header_business_home_page_old, parent, false));
        } else
        {
            return new ItemHolder(inflater.inflate(R.layout.item_business_casus, parent, false));
        }
    }

    @Override

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof HeaderHolder)
        {
            // With no user the header holder is left unbound, keeping whatever its layout or an
            // earlier bind put there.
            if (null != user)
            {
                final HeaderHolder headerHolder = (HeaderHolder) holder;

                AppUtils.loadImage(headerHolder.mAvatarDrawee, user.getAvatar());
                headerHolder.mAvatarDrawee.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Reads the user field when clicked, not when bound, so it shows the
                        // avatar of whichever user is current at that moment.
                        Navigator.showBigPicture(context, user.getAvatar());
                    }
                });

                headerHolder.mNameText.setText(user.getNickName());

                Business business = user.getBusiness();
                if (null != business)
                {
                    // For a rating of 2, showRating sets the diamond background on images 2, 3 and
                    // 4. Images below the rating are left as the layout has them.
                    headerHolder.showRating(business.getRating());
                    headerHolder.mCompanyText.setText(business.getIntroduction());
                    // Each contact row is hidden with GONE when its value is empty and shown
                    // otherwise. Both branches set visibility because a rebind must undo the
                    // previous state.
                    if (! TextUtils.isEmpty(business.getWechat()))
                    {
                        headerHolder.mWechatView.setVisibility(View.VISIBLE);
                        headerHolder.mWechatText.setText(context.getString(R.string.wechat_ , business.getWechat()));

                    }else{
                        headerHolder.mWechatView.setVisibility(View.GONE);
                    }

                    if (! TextUtils.isEmpty(business.getWeibo()))
                    {
                        headerHolder.mWeiboView.setVisibility(View.VISIBLE);
                        headerHolder.mWeiboText.setText(context.getString(R.string.weibo_ , business.getWeibo()));
                    }else{
                        headerHolder.mWeiboView.setVisibility(View.GONE);
                    }

                    if (! TextUtils.isEmpty(business.getTelephone()))
                    {
                        headerHolder.mPhoneView.setVisibility(View.VISIBLE);
                        headerHolder.mPhoneText.setText(context.getString(R.string.phone_ , business.getTelephone()));
                    }else{
                        headerHolder.mPhoneView.setVisibility(View.GONE);
                    }

                    if (! TextUtils.isEmpty(business.getAddress()))
                    {
                        headerHolder.mAddressView.setVisibility(View.VISIBLE);
                        headerHolder.mAddressText.setText(context.getString(R.string.address_ , business.getAddress()));
                    }else{
                        headerHolder.mAddressView.setVisibility(View.GONE);
                    }

                    // The case count is formatted through the _ge string resource, with the
                    // business's case number as its argument.
                    headerHolder.mCasusNumText.setText(context.getString(R.string._ge , business.getCasusNumber()));
                }

                // Draws the follow button from the loaded user's relation before any click.
                Navigator.setFocusState(user, headerHolder.mFocusImage, headerHolder.mFocusText);

                headerHolder.mFocusView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The relation change is made from Navigator.checkLogin's callback. It
                        // passes the current user's uuid from CosmoApp, the page user's uuid and
                        // the page user's reRelation value to changeRelation.
                        Navigator.checkLogin(context, new Navigator.LoginCallback()
                        {
                            @Override
                            public void onLogin()
                            {
                                relationManager.changeRelation(CosmoApp.getInstance().getCurrentUser().getUuid(), user.getUuid(), user.getReRelation(), new ResponseCallback()
                                {
                                    @Override
                                    public void onResponse(int ret, JSONObject data, String msg) throws JSONException
                                    {
                                        // On ret 0, the response's nested data object replaces the
                                        // user field, and the button is redrawn from it. The next
                                        // click then sends the updated reRelation. Any other ret
                                        // leaves both the field and the button unchanged.
                                        if (ret == 0)
                                        {

                                            user = new User(data.getJSONObject("data"));
                                            Navigator.setFocusState(user, headerHolder.mFocusImage, headerHolder.mFocusText);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });


                headerHolder.mChatView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Starts a chat with the page user's uuid as read at click time.
                        Navigator.startChat(context, user.getUuid());
                    }
                });

            }

        } else if (holder instanceof ItemHolder)
        {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Rows start at position 1, so position 1 reads casusList index 0. A null entry leaves
            // the row's views as an earlier bind left them.
            Casus casus = casusList.get(position - 1);
            if (null != casus)
            {
                itemHolder.mNameText.setText(casus.getTitle());
                List<Picture> content = casus.getContent();
                // Each bind builds a new picture adapter and a new horizontal layout manager for
                // the nested list. These replace whatever a recycled row carried.
                MyBusinessCasusAdapter myBusinessCasusAdapter = new MyBusinessCasusAdapter(context, content);
                itemHolder.mRecyclerView.setAdapter(myBusinessCasusAdapter);

                itemHolder.mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
            }

        }

    }

    @Override
    public int getItemCount()
    {
        // casusList must not be null. An empty list gives a count of 1, the header alone.
        return 1 + casusList.size();
    }


    /**
     * Only replaces the field, without notifying the RecyclerView. The header shows the new user
     * at its next bind of position 0.
     */
    public void setUser(User user)
    {
        this.user = user;
    }

    class HeaderHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.header_business_drawee) SimpleDraweeView mAvatarDrawee;//头像
        @Bind(R.id.header_business_name_text) TextView mNameText;//昵称
        @Bind({
                R.id.header_business_diamond_image_0,
                R.id.header_business_diamond_image_1,
                R.id.header_business_diamond_image_2,
                R.id.header_business_diamond_image_3,
                R.id.header_business_diamond_image_4})
        View[] mDimandViews;//商户等级钻石
        @Bind(R.id.header_business_score_layout) View mScoreView;//点评楼层
        @Bind(R.id.header_business_focus_layout) View mFocusView;//关注按钮楼层
        @Bind(R.id.header_business_focus_image) ImageView mFocusImage;//关注按钮颜色
        @Bind(R.id.header_business_focus_text) TextView mFocusText;//关注按钮文字
        @Bind(R.id.header_business_chat_layout) View mChatView;//发消息按钮楼层
        @Bind(R.id.header_business_company_text) TextView mCompanyText;//简介
        @Bind(R.id.header_business_wechat_view) View mWechatView;//微信视图
        @Bind(R.id.header_business_wechat_text) TextView mWechatText;//微信内容
        @Bind(R.id.header_business_weibo_view) View mWeiboView;//微博
        @Bind(R.id.header_business_weibo_text) TextView mWeiboText;//微博文字
        @Bind(R.id.header_business_phone_view) View mPhoneView;//电话
        @Bind(R.id.header_business_phone_text) TextView mPhoneText;//电话文字
        @Bind(R.id.header_business_location_view) View mAddressView;//地址
        @Bind(R.id.header_business_address_text) TextView mAddressText;//地址文本
        @Bind(R.id.header_business_casus_num_text) TextView mCasusNumText;//案例数

        public HeaderHolder(View itemView)
        {
            super(itemView);
            // Binding in the constructor sets every field before onBindViewHolder can run.
            ButterKnife.bind(this, itemView);
        }

        //展示评分
        public void showRating(int rating)
        {

            // Counts upward from the rating to the fifth diamond at index 4, so a rating of 5 or
            // more changes nothing.
            for (int i = rating; i <= 4; i++)
            {
                mDimandViews[i].setBackgroundResource(R.drawable.icon_diamond);
            }
        }

    }

    /**
     * Holds one case row: its title text and the nested picture list.
     */
    class ItemHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.item_business_root_layout) View mRootView;//根布局
        @Bind(R.id.item_business_root_recycler_view) RecyclerView mRecyclerView;//案例图片列表
        @Bind(R.id.item_business_name_text) TextView mNameText;//案例标题

        public ItemHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
