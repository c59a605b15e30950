/*
 * Feeds a vertical RecyclerView for a business home page. The first row is a header with avatar,
 * name, limited-time offers, introduction, banner and achievements. One row follows per case, and
 * a final bonus image row is added when the business has a VIP privilege. getItemCount and
 * getItemViewType share this position layout, so a case's index is always its position minus one
 * and the bonus row, if present, is the last position. onCreateViewHolder picks a holder class
 * from the view type, and onBindViewHolder fills it by holder class, building nested adapters for
 * the offers and for each case's pictures.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.User;
import love.cosmo.android.planning.bean.BusinessCaseBean;
import love.cosmo.android.planning.bean.BusinessInfoBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.vip.VIPIntroduceActivity;
import love.cosmo.android.web.WebUser;

/**
 * 我的商家首页Adapter
 */

public class MyBusinessHomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * 普通和视频item
     */
    private static final int TYPE_HEADER = 0;
    /**
     * A case's own type field is returned as its view type, so case data has to use these same
     * numbers.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_VIP_BOUNS = 3;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Business profile data; its business field decides whether any rows exist at all and whether
     * the bonus row is added.
     */
    private BusinessInfoBean.DataBean mBusinessData;
    /**
     * Cases shown after the header. The list is held by reference, so changes to it reach the
     * screen only after the adapter is notified.
     */
    private List<BusinessCaseBean.DataListBean> mCaseList;
    private WebUser mWebUser;

    /**
     * Relation codes between viewer and business, read by getParamRelation.
     */
    public static final int RELATION_STRANGER = 0; // 陌生人
    public static final int RELATION_FOCUS = 1; // 关注
    public static final int RELATION_BE_FOCUS = 2; //被关注
    public static final int RERELATION_MUTUAL_FOCUS = 3; // 互相关注

    public MyBusinessHomePageAdapter(Context context, BusinessInfoBean.DataBean businessBean,
                                     List<BusinessCaseBean.DataListBean> caseList)
    {
        this.mContext = context;
        mBusinessData = businessBean;
        mCaseList = caseList;
        mInflater = LayoutInflater.from(mContext);
        mWebUser = new WebUser(mContext);
    }

    @Override
    public int getItemViewType(int position)
    {
        // With three cases and a VIP privilege the count is 5: position 0 is the header, 1 to 3
        // read cases 0 to 2, and 4 is the bonus row.
        if (position == 0)
        {
            return TYPE_HEADER;
        }
        else if (position == this.getItemCount() - 1 && mBusinessData.business.vipPrivilege != null)
        {
            return TYPE_VIP_BOUNS;
        }
        else
        {
            // A case's type value becomes its view type, offset by the header so that position 1
            // reads case 0.
            return mCaseList.get(position - 1).type;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Each layout is inflated against the parent without attaching it, since RecyclerView
        // attaches the row itself.
        if (viewType == TYPE_HEADER)
        {
            return new HeaderHolder(
                    mInflater.inflate(R.layout.header_business_home_page, parent, false));
        }
        else if (viewType == TYPE_ITEM)
        {
            return new ItemHolder(mInflater.inflate(R.layout.item_business_casus, parent, false));
        }
        else if (viewType == TYPE_VIP_BOUNS)
        {
            return new VIPBonusHolder(mInflater.inflate(R.layout.item_vip_bouns, parent, false));
        }
        else {
            // Every type other than header, item and bonus, TYPE_VIDEO included, gets the video
            // holder.
            return new ItemVideoHolder(mInflater.inflate(R.layout.item_business_video, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Read before the holder checks because both the focus click listener and the bonus branch
        // use it. It is final so the anonymous listener can capture it.
        final BusinessInfoBean.DataBean.BusinessBean business = mBusinessData.business;
        if (holder instanceof HeaderHolder)
        {
            if (mBusinessData != null)
            {
                // 头像
                HeaderHolder headerHolder = (HeaderHolder) holder;
                CommonUtils.setWebDraweeImage(headerHolder.mAvatarDrawee, mBusinessData.avatar);
                // The listener reads mBusinessData when clicked, so after setBusinessBean it opens
                // the new avatar URL.
                headerHolder.mAvatarDrawee.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        AppUtils.jumpToBigPhotoActivity(mContext, mBusinessData.avatar);
                    }
                });
                // 昵称
                headerHolder.mNameText.setText(mBusinessData.nickname);
                if (null != business)
                {
                    // 限时活动
                    LogUtils.e("business:" + business);
                    LogUtils.e("welfareModule:" + business.welfareModule);
                    BusinessInfoBean.DataBean.BusinessBean.WelfareModuleBean welfareModule = business.welfareModule;
                    if (null!= welfareModule)
                    {
                        // Keeps the nested offer list from taking focus in touch mode inside the
                        // outer list.
                        headerHolder.rvLimitedActivity.setFocusableInTouchMode(false);
                        // The offer block shows only when the list has at least one entry. A null
                        // module, a null list or an empty list hides both the title and the
                        // container.
                        if (null != welfareModule.limitedTimeBenefits && welfareModule.limitedTimeBenefits.size() > 0)
                        {
                            // A new adapter is built on every header bind, so a rebind reflects
                            // the current welfare module.
                            LimitedActivityAdapter limitedActivityAdapter = new LimitedActivityAdapter(mContext,
                                    business.welfareModule);
                            headerHolder.rvLimitedActivity.setAdapter(limitedActivityAdapter);
                            // Vertical scrolling is turned off in the inner layout manager, so the
                            // offers do not scroll on their own inside the header.
                            headerHolder.rvLimitedActivity.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                            {
                                @Override
                                public boolean canScrollVertically()
                                {
                                    return false;
                                }
                            });
                            headerHolder.rlLimited.setVisibility(View.VISIBLE);
                            headerHolder.tvLimited.setVisibility(View.VISIBLE);

                        }else
                        {
                            headerHolder.rlLimited.setVisibility(View.GONE);
                            headerHolder.tvLimited.setVisibility(View.GONE);
                        }

                    }else
                    {
                        headerHolder.rlLimited.setVisibility(View.GONE);
                        headerHolder.tvLimited.setVisibility(View.GONE);
                    }
                    // These sections are shown first because an earlier bind without a business
                    // may have hidden them; the introduction can be hidden again just below.
                    headerHolder.llAchievementRoot.setVisibility(View.VISIBLE);
                    headerHolder.mIntroductionLayout.setVisibility(View.VISIBLE);
                    headerHolder.mCasusTitileView.setVisibility(View.VISIBLE);

                    // 简介
                    if (!TextUtils.isEmpty(business.introduction))
                    {
                        headerHolder.mIntroductionText.setText(business.introduction);
                    }
                    else
                    {
                        headerHolder.mIntroductionLayout.setVisibility(View.GONE);
                    }

                    if(business.banner!= null ){
                        // Picasso neither reads from nor writes to its memory cache for the
                        // banner. When the banner is null, the view keeps whatever it showed
                        // before.
                        Picasso.with(mContext).load(business.banner)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into(headerHolder.BannerImage);
                    }

                    // 商家成就
                    if (null != business.achievement)
                    {
                        BusinessInfoBean.DataBean.BusinessBean.AchievementBean achievement = business.achievement;
                        // 明星婚礼
                        String starWedding = achievement.starWedding;
                        if (!TextUtils.isEmpty(starWedding))
                        {
                            headerHolder.llStarWedding.setVisibility(View.VISIBLE);
                            headerHolder.tvStarWedding.setText(starWedding);
                        }else
                        {
                            headerHolder.llStarWedding.setVisibility(View.GONE);
                        }
                        // 名人婚礼
                        String celebrityWedding = achievement.celebrityWedding;
                        if (!TextUtils.isEmpty(celebrityWedding))
                        {
                            headerHolder.llCelebrityWedding.setVisibility(View.VISIBLE);
                            headerHolder.tvCelebrityWedding.setText(celebrityWedding);
                        }else
                        {
                            headerHolder.llCelebrityWedding.setVisibility(View.GONE);
                        }
                        // 荣誉信息
                        List<String> honorInformation = achievement.honorInformation;
                        if (null != honorInformation && honorInformation.size() > 0)
                        {
                            // The text is cleared, then each honor is appended with a trailing
                            // newline. For example, ["A", "B"] gives "A\nB\n".
                            headerHolder.tvHonorBusiness.setText("");
                            for (int i = 0; i < honorInformation.size(); i++)
                            {
                                String honor = honorInformation.get(i);
                                headerHolder.tvHonorBusiness.setText(headerHolder.tvHonorBusiness.getText().toString() + honor + "\n");
                            }
                            // The star and celebrity rows are set again from the same strings read
                            // above. The honor row is shown because the list is non-empty at this
                            // point.
                            headerHolder.llStarWedding.setVisibility(TextUtils.isEmpty(starWedding) ? View.GONE : View.VISIBLE);
                            headerHolder.llCelebrityWedding.setVisibility(TextUtils.isEmpty(celebrityWedding) ? View.GONE : View.VISIBLE);
                            headerHolder.llHonorBusiness.setVisibility(honorInformation.size() == 0 ? View.GONE : View.VISIBLE);
                        }else
                        {
                            // A null or empty honor list hides only the honor row; the star and
                            // celebrity rows keep the visibility set above.
                            headerHolder.llHonorBusiness.setVisibility(View.GONE);
                        }
                    }else
                    {
                        headerHolder.llAchievementRoot.setVisibility(View.GONE);
                    }
                }else
                {
                    // Without a business section, the introduction, case title and achievement
                    // rows are hidden. The offer block and banner are left as they were.
                    headerHolder.mIntroductionLayout.setVisibility(View.GONE);
                    headerHolder.mCasusTitileView.setVisibility(View.GONE);
                    headerHolder.llStarWedding.setVisibility(View.GONE);
                    headerHolder.llCelebrityWedding.setVisibility(View.GONE);
                    headerHolder.llHonorBusiness.setVisibility(View.GONE);
                }
                // 关注赋值
                User relation = new User();
                relation.setRelation(mBusinessData.relation);
                // The focus area serves as a link to the business's posts: its label is fixed and
                // its icon hidden, whatever relation value the data holds.
                headerHolder.mFocusText.setText("查看商家发布");
                headerHolder.mFocusImage.setVisibility(View.GONE);
                headerHolder.mFocusView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // 查看商家发布
                        AppUtils.jumpToUserHomePageActivity(mContext, business.userUuid,3);
                    }
                });
            }
        }
        else if(holder instanceof  ItemHolder)
        {
            ItemHolder itemHolder = (ItemHolder) holder;
            // The case index is the position minus one because of the header; a null entry leaves
            // the row showing whatever it was last bound to.
            BusinessCaseBean.DataListBean caseBean = mCaseList.get(position - 1);
            if (null != caseBean)
            {
                itemHolder.mNameText.setText(caseBean.title);
                // 填充子项的图片
                List<BusinessCaseBean.DataListBean.ContentBean> pictureList = caseBean.content;
                // Each case row gets a fresh horizontal picture adapter over that case's content
                // list, laid out with a wrap-content layout manager.
                MyBusinessCasusAdapter adapter = new MyBusinessCasusAdapter(mContext, pictureList);
                itemHolder.mRecyclerView.setAdapter(adapter);
                itemHolder.mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            }
        }
        //融合视频
        else if (holder instanceof  ItemVideoHolder) {
            final BusinessCaseBean.DataListBean dataListBean = mCaseList.get(position - 1);
            ItemVideoHolder viewHolder = (ItemVideoHolder) holder;
            viewHolder.videoText.setText(dataListBean.title);
            // The first content entry supplies both the cover and the click target, so a video
            // case needs at least one content entry. An empty cover leaves the image untouched.
            String cover = dataListBean.content.get(0).cover;
            if (!TextUtils.isEmpty(cover))
            {
                CommonUtils.setWebDraweeImage(viewHolder.videoImage, cover);
            }
            viewHolder.videoImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToPosterDetail(mContext, dataListBean.content.get(0).uuid, 4L);
                }
            });
        }
        else if (holder instanceof VIPBonusHolder){
            VIPBonusHolder vipHolder = (VIPBonusHolder) holder;
            // The privilege is checked again before Glide loads its image; the click handler for
            // this row is attached once, in the holder's constructor.
            if (business.vipPrivilege != null) {
                String privilegeImg = business.vipPrivilege.privilegeImg;
                Glide.with(mContext).load(privilegeImg).into(vipHolder.ivBonus);
            }
        }
    }

    /**
     * Following (1) or mutual following (3) returns RELATION_STRANGER (0). Every other value,
     * including stranger (0) and followed-by (2), returns RELATION_FOCUS (1).
     */
    public int getParamRelation(int relation)
    {
        if (relation == RELATION_FOCUS || relation == RERELATION_MUTUAL_FOCUS)
        {
            return RELATION_STRANGER;
        }
        else
        {
            return RELATION_FOCUS;
        }
    }

    @Override
    public int getItemCount()
    {
        // With no business section there are no rows, not even the header. Otherwise there is one
        // header plus one row per case, plus the bonus row: four cases give 5 rows, or 6 with a
        // VIP privilege.
        if (mBusinessData.business == null)
        {
            return 0;
        }
        else
        {
            if (mBusinessData.business.vipPrivilege != null) {  // 如果有vip福利
                return mCaseList.size() + 2;
            } else
                return mCaseList.size() + 1;
        }
    }

    /**
     * Only the reference is replaced; the caller has to notify the adapter before rows or counts
     * change on screen.
     */
    public void setBusinessBean(BusinessInfoBean.DataBean businessBean)
    {
        mBusinessData = businessBean;
    }


    /**
     * Header row holder. ButterKnife.bind in the constructor fills its fields, so they are ready
     * before onBindViewHolder runs.
     */
    class HeaderHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.header_business_drawee)
        SimpleDraweeView mAvatarDrawee;
        @Bind(R.id.header_business_name_text)
        TextView mNameText;
        @Bind(R.id.header_business_focus_layout)
        View mFocusView;
        @Bind(R.id.header_business_focus_image)
        ImageView mFocusImage;
        @Bind(R.id.header_business_focus_text)
        TextView mFocusText;
        @Bind(R.id.header_business_company_layout)
        View mIntroductionLayout;
        @Bind(R.id.header_business_company_text)
        TextView mIntroductionText;
        @Bind(R.id.header_business_casus_title_layout)
        View mCasusTitileView;
        @Bind(R.id.image_business_banner)
        ImageView BannerImage;
        @Bind(R.id.tv_star_wedding)
        TextView tvStarWedding; // 明星婚礼
        @Bind(R.id.tv_celebrity_wedding)
        TextView tvCelebrityWedding; // 名人婚礼
        @Bind(R.id.tv_honor_business)
        TextView tvHonorBusiness; // 荣誉信息
        @Bind(R.id.ll_star_wedding)
        LinearLayout llStarWedding; // 明星婚礼Layout
        @Bind(R.id.ll_celebrity_wedding)
        LinearLayout llCelebrityWedding; // 名人婚礼layout
        @Bind(R.id.ll_honor_business)
        LinearLayout llHonorBusiness;
        @Bind(R.id.ll_achievement_root)
        LinearLayout llAchievementRoot;
        @Bind(R.id.rv_limited_activity)
        RecyclerView rvLimitedActivity;
        @Bind(R.id.tv_limited)
        TextView tvLimited;
        @Bind(R.id.rl_limited)
        RelativeLayout rlLimited;

        public HeaderHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Case row holder whose three fields are bound in the constructor, before the row is filled
     * with the case title and pictures.
     */
    class ItemHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.item_business_root_layout)
        View mRootView;
        @Bind(R.id.item_business_root_recycler_view)
        RecyclerView mRecyclerView;
        @Bind(R.id.item_business_name_text)
        TextView mNameText;

        public ItemHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 视频作品 holder
     */
    class ItemVideoHolder extends RecyclerView.ViewHolder{

        /**
         * These two views are found with findViewById in the constructor rather than by
         * annotation, so ButterKnife does not touch them.
         */
        private TextView videoText;
        private SimpleDraweeView videoImage;

        public ItemVideoHolder(View itemView) {
            super(itemView);
            videoImage = (SimpleDraweeView) itemView.findViewById(R.id.item_video_image);
            videoText = (TextView) itemView.findViewById(R.id.item_video_text);
        }
    }

    class VIPBonusHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_bonus)
        ImageView ivBonus;

        public VIPBonusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is set once, when the holder is created. Being an inner class, the
            // holder uses the adapter's mContext to open the VIP introduction screen.
            ivBonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VIPIntroduceActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
