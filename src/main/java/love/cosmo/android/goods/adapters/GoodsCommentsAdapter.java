/*
 * Shows a list of GoodsComment entries in a RecyclerView, one row each, all using the same layout.
 * onCreateViewHolder inflates the row and MyViewHolder binds its views. onBindViewHolder fills in
 * avatar, name, text, time, badge, level and star rating, and picks an image display from the
 * number of photos. No photos hides both image views, one photo is sized by handlerOneImage and
 * loaded with Picasso, and two or more go to the nine-grid layout. The list passed to the
 * constructor is kept by reference, so the caller's changes show up after a notify call.
 */
package love.cosmo.android.goods.adapters;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.periscopeLayout.PeriscopeLayout;
import love.cosmo.android.entity.GoodsComment;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.entity.User;
import love.cosmo.android.show.adapter.NineGridlayout;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<GoodsComment> mGoodsCommentList;

    public GoodsCommentsAdapter(Context context, List<GoodsComment> list) {
        mContext = context;
        mGoodsCommentList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root's layout params are kept.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.goods_comment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        // Declared final so the click listener below can capture it.
        final GoodsComment goodsComment = mGoodsCommentList.get(position);
        User user = goodsComment.getUserMini();
        // getImgList is used with no null check, so it must return a list, possibly empty.
        List<ShowSinglePhoto> urlList = goodsComment.getImgList();
        // Each branch sets both image views' visibility because holders are recycled; a row last
        // used for a one-photo comment would otherwise keep showing that photo.
        if(urlList.isEmpty()) {
            myViewHolder.mIvNgridLayout.setVisibility(View.GONE);
            myViewHolder.mIvOneimage.setVisibility(View.GONE);
        }else if(urlList.size() == 1) {
            myViewHolder.mIvNgridLayout.setVisibility(View.GONE);
            myViewHolder.mIvOneimage.setVisibility(View.VISIBLE);
            ShowSinglePhoto singlePhoto = urlList.get(0);
            handlerOneImage(myViewHolder, singlePhoto);
        }else {
            myViewHolder.mIvNgridLayout.setVisibility(View.VISIBLE);
            myViewHolder.mIvOneimage.setVisibility(View.GONE);
            myViewHolder.mIvNgridLayout.setImagesData2(mContext, mGoodsCommentList, urlList, position);
        }

        // The listener is attached on every bind, even when the single image is hidden, and always
        // opens the pager at index 0.
        myViewHolder.mIvOneimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToGoodsCommentPagerActivity(mContext, goodsComment, 0);
            }
        });

        CommonUtils.setWebDraweeImage(myViewHolder.mGoodsHeaderImage, user.getAvatar());
        myViewHolder.mUserName.setText(user.getNickName());
        // Null or empty content shows a fixed message that the user left no review instead of a
        // blank line.
        if(TextUtils.isEmpty(goodsComment.getContent()))
            myViewHolder.mGoodsComment.setText("此用户没有填写评价");
        else
            myViewHolder.mGoodsComment.setText(goodsComment.getContent());
        myViewHolder.mGoodsTime.setText(CommonUtils.convertTimestamp(mContext, goodsComment.getCreateTime()));
        CommonUtils.setUserVImage(user.getIdentity(), myViewHolder.mGoodsIconV);
        // The level is converted to a String because TextView.setText with an int treats it as a
        // string resource id.
        myViewHolder.mLevel.setText(String.valueOf(user.getLevel()));
        myViewHolder.mRatingBar.setRating((float) goodsComment.getStar());
    }

    @Override
    public int getItemCount() {
        return mGoodsCommentList != null ? mGoodsCommentList.size() : 0 ;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled by ButterKnife in the
     * constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.command_text)
        TextView mCommandText;
        @Bind(R.id.zan_num)
        TextView mZanNum;
        @Bind(R.id.zan_image)
        ImageView mZanImage;
        @Bind(R.id.show_favor_click)
        View mShowFavorClick;
        @Bind(R.id.say_num)
        TextView mSayNum;
        @Bind(R.id.say_image)
        ImageView mSayImage;
        @Bind(R.id.show_user_footer)
        RelativeLayout mShowUserFooter;
        @Bind(R.id.goods_header_image)
        SimpleDraweeView mGoodsHeaderImage;
        @Bind(R.id.goods_icon_v)
        ImageView mGoodsIconV;
        @Bind(R.id.user_name)
        TextView mUserName;
        @Bind(R.id.rating_bar)
        MaterialRatingBar mRatingBar;
        @Bind(R.id.goods_time)
        TextView mGoodsTime;
        @Bind(R.id.goods_comment)
        TextView mGoodsComment;
        @Bind(R.id.show_image_header_two)
        View mShowImageHeaderTwo;
        @Bind(R.id.iv_ngrid_layout)
        NineGridlayout mIvNgridLayout;
        @Bind(R.id.iv_oneimage)
        ImageView mIvOneimage;
        @Bind(R.id.show_user_header)
        LinearLayout mShowUserHeader;
        @Bind(R.id.item_show_periscope_layout)
        PeriscopeLayout mItemShowPeriscopeLayout;
        @Bind(R.id.show_single_item)
        RelativeLayout mShowSingleItem;
        @Bind(R.id.head_scale)
        TextView mLevel;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置一张图片的情况
     */
    private void handlerOneImage(MyViewHolder holder, ShowSinglePhoto s){
        // Fits a single photo inside a box 60% of (screen width minus 20dp), keeping its aspect
        // ratio, then loads it. The photo's stored width and height are taken as dp. Example:
        // screen 1080px at density 3 gives singleWidth 1020 and a cap of 612. A 400x300 photo
        // becomes 1200px wide, which is wider than tall and over the cap, so width 612 and height
        // 300*612/400 = 459.
        ScreenTools instance = ScreenTools.instance(mContext);
        int totalWidth = instance.getScreenWidth();
        int singleWidth = totalWidth - instance.dip2px(20);
        int picWidth = instance.dip2px(s.getWidth());
        int picHeight = instance.dip2px(s.getHeight());
        int newHeight = 0;
        int newWidth = 0;
         /*  1.如果图片高 < 宽 ：按照宽的0.6来进行等比例缩放
            2.如果图片高>= 宽 ：按照高的0.6来进行等比例缩放*/
        if (s.getWidth() > s.getHeight() &&
                (picWidth > singleWidth * 0.6)) {// 按照宽的0.6来进行等比例缩放
            newWidth = (int)(singleWidth * 0.6);
            // Width exceeds height here and picWidth is above the cap, so the divisor is positive.
            // A photo that is 0x0 falls to the else branch, so neither division runs with zero.
            newHeight = s.getHeight() * newWidth / s.getWidth();
        } else if (s.getWidth() <= s.getHeight() &&
                (picHeight > singleWidth * 0.6)) {// 按照高的0.6来进行等比例缩放
            newHeight = (int)(singleWidth * 0.6);
            newWidth = s.getWidth() * newHeight / s.getHeight();
        }else{
            // A photo within the cap keeps its dp size converted to pixels, for example 100x80 at
            // density 3 becomes 300x240.
            newWidth = picWidth;
            newHeight = picHeight;
        }
        // The existing layout params are changed in place, so the ImageView must already have them
        // from the inflated layout.
        final ViewGroup.LayoutParams lp = holder.mIvOneimage.getLayoutParams();
        lp.height = newHeight;
        lp.width = newWidth;
        holder.mIvOneimage.setLayoutParams(lp);
        holder.mIvOneimage.setClickable(true);
        holder.mIvOneimage.setBackgroundResource(R.drawable.image_default);
        holder.mIvOneimage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. NO_CACHE and NO_STORE skip
        // reading from and writing to Picasso's memory cache, so each bind fetches the photo
        // again.
        Picasso.with(mContext)
                .load(s.getUrl())
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.drawable.image_default)
                .into(holder.mIvOneimage);
    }
}
