/*
 * Builds a horizontal, centred row of avatars for users who liked a photo. The two programmatic
 * constructors store the like list, the container and an optional photo, then call wrapView.
 * wrapView inflates one item per shown avatar and loads its image from the user's avatar address.
 * Tapping an avatar opens the full like list for the photo, but only when a photo was passed in.
 */
package love.cosmo.android.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.PhotoFavor;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ScreenUtils;

/**
 * 有图点赞用户头像列表布局
 */

public class CosmoFavorAvatarLayout extends LinearLayout {

    private Context mContext;
    private List<PhotoFavor> mPhotoFavorList;
    private Photo mPhoto;
    private OnItemClickListener mOnItemClickListener;
    private ViewGroup mContainer;
    private LayoutInflater mInflater;

    /**
     * Leaves mPhoto null, so avatars built through this constructor ignore taps.
     */
    public CosmoFavorAvatarLayout(Context context, ViewGroup parent, List<PhotoFavor> photoFavorList, OnItemClickListener onItemClickListener) {
        super(context);
        mContext = context;
        mContainer = parent;
        mPhotoFavorList = photoFavorList;
        mInflater = LayoutInflater.from(mContext);
        mOnItemClickListener = onItemClickListener;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wrapView();
    }

    /**
     * The XML constructors set no list and never call wrapView, so a layout inflated this way
     * stays empty.
     */
    public CosmoFavorAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public CosmoFavorAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CosmoFavorAvatarLayout(Context context, Photo photo, List<PhotoFavor> photoFavorList, ViewGroup container, OnItemClickListener onItemClickListener) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mContainer = container;
        mPhoto = photo;
        mOnItemClickListener = onItemClickListener;
        mPhotoFavorList = photoFavorList;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wrapView();
    }

    private void wrapView() {
        if (mPhotoFavorList != null) {
            // Counts how many 35 dp slots fit in the screen width minus 80 dp. For example, if
            // dp2px gives 105 and 240 px on a 1080 px screen, (1080 - 240) / 105 = 8.
            int itemWidth = ScreenUtils.dp2px(35.0F);
            int num = (ScreenUtils.getScreenW() - ScreenUtils.dp2px(80.0F)) / itemWidth;
            // The shown count is the smallest of the fitting slots, the list size and six. With 10
            // likes and 8 slots it is 6, with 4 likes it is 4, and an empty list adds nothing.
            num = Math.min(mPhotoFavorList.size(), num);
            int number = Math.min(mPhotoFavorList.size(), 6);
            num = Math.min(num, number); // 展示前六个
            // Clears earlier children so the row holds exactly num avatars.
            removeAllViews();
            for (int i = 0; i < num; i++) {
                // Passing mContainer with false gives the item that parent's layout parameters
                // without attaching it to the parent.
                View itemView = mInflater.inflate(R.layout.item_drawee, mContainer, false);

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPhoto != null) {
                            AppUtils.jumpToShowAllFavorActivity(mContext, mPhoto.getUuid());
                        }
                    }
                });

                SimpleDraweeView itemDrawee = (SimpleDraweeView) itemView.findViewById(R.id.item_drawee);
                // 加载网络图片
                CommonUtils.setWebDraweeImage(itemDrawee, mPhotoFavorList.get(i).getUser().getAvatar());
                addView(itemDrawee);
            }
        }
    }

}
