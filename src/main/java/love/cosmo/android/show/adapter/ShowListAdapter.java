/*
 * Feeds a list of Photo posts to a RecyclerView in one of two forms, chosen once by the
 * constructor flag. One form is a full card with image, topic, description and a favor button; the
 * other is a staggered tile with thumbnail and description. onCreateViewHolder and
 * onBindViewHolder both branch on isStagger, so the holder cast during binding matches the one
 * created. Card clicks go out through two listener interfaces the owner sets, while stagger tiles
 * open the detail screen themselves. The adapter changes the caller's Photo objects directly,
 * including favor state and count.
 */
package love.cosmo.android.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.periscopeLayout.PeriscopeLayout;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ScreenUtils;

public class ShowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener; // 点击事件监听
    /**
     * Told which position was favored after the login check; it must be set before a card's heart
     * is tapped.
     */
    private OnItemFavorClickListener mItemFavorClickListener;
    private List<Photo> mPhotoList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Fixed at construction, so every row of one adapter uses the same layout; the two-argument
     * constructor gives cards.
     */
    private boolean isStagger;

    public ShowListAdapter(Context context, List<Photo> resultList) {
        mContext = context;
        mPhotoList = resultList;
        mInflater = LayoutInflater.from(mContext);
        isStagger = false;
    }

    public ShowListAdapter(Context context, List<Photo> resultList, boolean isStagger) {
        mContext = context;
        mPhotoList = resultList;
        mInflater = LayoutInflater.from(mContext);
        this.isStagger = isStagger;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mRecyclerViewItemClickListener = listener;
    }


    public void setOnItemFavorClickListener(OnItemFavorClickListener listener) {
        mItemFavorClickListener = listener;
    }

    /**
     * viewType is ignored; the layout depends only on isStagger.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!isStagger) {
            return new MyViewHolder(mInflater.inflate(R.layout.item_show_list, parent, false));
        } else {
            return new StaggerViewHolder(mInflater.inflate(R.layout.item_show_stagger_list, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return mPhotoList == null ? 0 : mPhotoList.size();
    }

    /**
     * Defers to the base adapter, so items report no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Photo photo = mPhotoList.get(position);
        if (!isStagger) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            // Resets the image container to fill its parent on every bind, so a recycled card gets
            // no other size.
            ViewGroup.LayoutParams draweeViewParams = myHolder.mDraweeView.getLayoutParams();
            draweeViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            draweeViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            myHolder.mDraweeView.setLayoutParams(draweeViewParams);
            CommonUtils.setWebDraweeImage(myHolder.mDrawee, photo.getUrl());
            // The listener gets the position this row had when bound, and it must be set before
            // the image is tapped.
            myHolder.mDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerViewItemClickListener.onItemClick(position);
                }
            });
            // Without a topic the topic line is hidden and the description sits 10dp from the
            // bottom; with one it sits 34dp up to leave room for it. Both branches set the
            // margins, so a recycled card never keeps the other case's spacing.
            if (TextUtils.isEmpty(photo.getTopicTitle())) {
                myHolder.mTopicText.setVisibility(View.GONE);
                myHolder.mTopicIconView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHolder.mContentText.getLayoutParams();
                layoutParams.setMargins(ScreenUtils.dp2px(15), 0, ScreenUtils.dp2px(15), ScreenUtils.dp2px(10));
            } else {
                myHolder.mTopicText.setVisibility(View.VISIBLE);
                myHolder.mTopicText.setText(photo.getTopicTitle());
                myHolder.mTopicIconView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHolder.mContentText.getLayoutParams();
                layoutParams.setMargins(ScreenUtils.dp2px(15), 0, ScreenUtils.dp2px(15), ScreenUtils.dp2px(34));
            }
            myHolder.mContentText.setText(photo.getDescription());
            // INVISIBLE rather than GONE keeps the line's space, so the layout stays steady
            // whether or not it shows.
            if (TextUtils.isEmpty(photo.getTopicTitle()) || TextUtils.isEmpty(photo.getDescription())) {
                myHolder.mBreakLine.setVisibility(View.INVISIBLE);
            } else {
                myHolder.mBreakLine.setVisibility(View.VISIBLE);
            }
            myHolder.mPraiseImage.setImageResource(photo.isFavor() ? R.drawable.icon_heart_1 : R.drawable.icon_heart_0);
            myHolder.mPraiseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The favor actions run inside the callback passed to
                    // AppUtils.checkLoginCallBack, not straight from the tap.
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            // Marks the photo, plays the heart effect, tells the owner, then bumps
                            // the count locally. A count of 12 becomes 13 and is shown at once
                            // without waiting for a rebind.
                            photo.setFavor(true);
                            myHolder.mPeriscopeLayout.addHeart(); // 添加点赞特效
                            myHolder.mPraiseImage.setImageResource(R.drawable.icon_heart_1);
                            mItemFavorClickListener.onItemClick(position);
                            photo.setFavorNumber(photo.getFavorNumber() + 1);
                            myHolder.mFavorNumText.setText(String.valueOf(photo.getFavorNumber()));
                        }
                    });
                }
            });
            // Set on every bind so a recycled card shows this photo's count, not the previous
            // one's.
            myHolder.mFavorNumText.setText(String.valueOf(photo.getFavorNumber()));
        } else {
            final StaggerViewHolder staggerHolder = (StaggerViewHolder) holder;
            // The image and its shadow get the same call with the photo's HWProportion, so the two
            // views are treated alike.
            CommonUtils.setViewHeightByWidth(staggerHolder.mDraweeView, photo.getHWProportion());
            CommonUtils.setViewHeightByWidth(staggerHolder.mShadowView, photo.getHWProportion());
            // Tiles load urlThumb while cards load url.
            CommonUtils.setWebDraweeImage(staggerHolder.mDraweeView, photo.getUrlThumb());
            staggerHolder.mDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the photo's uuid; no listener is involved.
                    AppUtils.jumpToShowDetailActivity(mContext, photo.getUuid());
                }
            });
            staggerHolder.mContentText.setText(photo.getDescription());
        }
    }

    /**
     * Changes only the model; the visible row shows the new count on its next bind.
     */
    public void setPhotoListFavorNum(int position, long favorNum) {
        mPhotoList.get(position).setFavorNumber(favorNum);
    }

    /**
     * Swaps the list reference only, so the caller must notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setPhotoList(List<Photo> photoList) {
        mPhotoList = photoList;
    }

    /**
     * Card holder; ButterKnife.bind fills these package-visible fields from the row layout in the
     * constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_show_list_image_layout)
        View mDraweeView;
        @Bind(R.id.item_show_list_image)
        SimpleDraweeView mDrawee;
        @Bind(R.id.item_show_content_text)
        TextView mContentText;
        @Bind(R.id.item_show_topic_icon_image)
        View mTopicIconView;
        @Bind(R.id.item_show_topic_text)
        TextView mTopicText;
        @Bind(R.id.item_show_praise_image)
        ImageView mPraiseImage;
        @Bind(R.id.item_show_break_line)
        View mBreakLine;
        @Bind(R.id.item_show_periscope_layout)
        PeriscopeLayout mPeriscopeLayout;
        @Bind(R.id.item_show_favor_number_text)
        TextView mFavorNumText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tile holder, filled the same way from the stagger layout.
     */
    class StaggerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_show_list_image)
        SimpleDraweeView mDraweeView;
        @Bind(R.id.item_show_list_shadow_image)
        View mShadowView;
        @Bind(R.id.item_show_content_text)
        TextView mContentText;

        public StaggerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of the card whose image was tapped.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the position of the card favored after the login check.
     */
    public interface OnItemFavorClickListener {
        void onItemClick(int position);
    }

}
