/*
 * Shows a list of businesses, each row with a banner, avatar, name, vip marks, tags and an
 * optional add button. onBindViewHolder reads one DataListBean and fills the row: the banner loads
 * through Glide, the avatar through Picasso with the memory cache bypassed, and the tag names go
 * into a GreyTagLayout. Tapping the banner opens the business home page, or the registration
 * screen when no user is logged in. Tapping the add button hands the row position and the button
 * to the listener set through setOnAddClickListener, if one is set.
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

import com.alibaba.mobileim.fundamental.widget.roundedimage.RoundedImageView;
import com.bumptech.glide.Glide;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.GreyTagLayout;
import love.cosmo.android.planning.bean.BusinessListBean;
import love.cosmo.android.utils.AppUtils;

public class BusinessRecyclerAdapter extends RecyclerView.Adapter<BusinessRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BusinessListBean.DataListBean> mBusinessList;
    /**
     * Package-visible and may stay null; the add button's click checks for null before calling it.
     */
    OnAddClickListener mOnAddClickListener;
    /**
     * Taken from the constructor flag; when false the add button is hidden on every row.
     */
    private boolean showAddIcon;

    public BusinessRecyclerAdapter(Context context, List<BusinessListBean.DataListBean> businessList, boolean isFromBsiness) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mBusinessList = businessList;
        this.showAddIcon = isFromBsiness;
    }

    @Override
    public int getItemCount() {
        return mBusinessList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_business, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BusinessListBean.DataListBean business = mBusinessList.get(position);
        // A null entry skips every step below, so the recycled row keeps the views of its last
        // binding.
        if (business != null) {
            // An empty banner clears any pending Glide request on the reused image view before the
            // default picture is set, so an older load cannot replace it; a null banner is not
            // equal to "" and goes to Glide.
            if (!"".equals(business.banner)) {
                Glide.with(mContext)  //结合到Context
                        .load(business.banner)   //设置图片路径
                        .placeholder(R.drawable.img_show_default_1)   //设置占位图
                        .crossFade(1000)  //设置淡入淡出效果
                        .dontAnimate()
                        .into(holder.roundedImageView);
            } else {
                Glide.clear(holder.roundedImageView);
                holder.roundedImageView.setImageResource(R.drawable.img_show_default_1);
            }
            // NO_CACHE skips reading Picasso's memory cache and NO_STORE skips writing to it, so
            // the avatar is neither served from nor kept in memory.
            Picasso.with(mContext).load(business.avatar).memoryPolicy(MemoryPolicy.NO_CACHE,
                    MemoryPolicy.NO_STORE).into(holder.roundedAvatar);
            holder.mNameText.setText(business.nickname);
            // A vip value of 1 shows both marks; any other value hides both.
            holder.mVerifyView.setVisibility(business.vip == 1 ? View.VISIBLE : View.GONE);
            holder.mCertifiedIcon.setVisibility(business.vip == 1 ? View.VISIBLE : View.GONE);
            holder.ivAddBusiness.setVisibility(showAddIcon?View.VISIBLE:View.GONE);
            holder.ivAddBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnAddClickListener != null) {
                        mOnAddClickListener.OnAddClick(position, (ImageView) view);
                    }
                }
            });
            List<BusinessListBean.DataListBean.TagListBean> tagList = business.tagList;
            List<String> tagNameList = new ArrayList<>();
            // A null tagList leaves the name list empty.
            for (int i = 0; tagList != null && i < tagList.size(); i++) {
                tagNameList.add(tagList.get(i).name);
            }
            // Tags show only when the first tag has a non-empty name; e.g. tags named "" and "A"
            // hide the whole layout even though "A" exists.
            if (tagList != null && tagList.size() > 0 && !TextUtils.isEmpty(tagList.get(0).name)) {
                if (tagList.size() == 1) {
                    holder.mTagLayout.setVisibility(View.VISIBLE);
                }
                holder.mTagLayout.setTagList(tagNameList);
                holder.mTagLayout.wrapView();
                holder.mTagLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mTagLayout.setVisibility(View.GONE);
            }
            holder.roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time, not at bind time, so a row bound before login
                    // opens the home page once the user has logged in.
                    if (!AppUtils.isLoggedIn()) {
                        AppUtils.jumpToMineRegisterActivity(mContext);
                    } else {
                        AppUtils.jumpToBusinessHomePageActivity(mContext, business.userUuid);
                    }
                }
            });
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        mOnAddClickListener = listener;
    }

    public interface OnAddClickListener {
        void OnAddClick(int position, ImageView view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.business_drawee_)
        RoundedImageView roundedImageView;
        @Bind(R.id.business_avatar_drawee_)
        RoundedImageView roundedAvatar;
        @Bind(R.id.business_name_text)
        TextView mNameText;
        @Bind(R.id.business_tag_layout)
        GreyTagLayout mTagLayout;
        @Bind(R.id.business_verify_image)
        View mVerifyView;
        @Bind(R.id.iv_certified)
        View mCertifiedIcon;
        @Bind(R.id.iv_add_business)
        ImageView ivAddBusiness;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
