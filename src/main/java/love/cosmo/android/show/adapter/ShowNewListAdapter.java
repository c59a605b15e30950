/*
 * Binds a list of Photo posts to RecyclerView rows built from the show_single_detail layout.
 * onCreateViewHolder inflates a row and MyViewHolder caches its child views. onBindViewHolder then
 * fills a row from one Photo: a single image sized by handlerOneImage or a NineGridlayout for
 * several, the topic header, avatar, counts, time, the first comment and the like state. Row taps
 * and like taps go out through two listener interfaces set by the caller, which receive the
 * adapter position; the avatar and the single image open other screens through AppUtils. The
 * adapter and the caller share the same Photo list and Photo objects, which binding and liking
 * change in place.
 */
package love.cosmo.android.show.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.periscopeLayout.PeriscopeLayout;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.entity.User;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

/**
 * 列表适配器，显示内容为对象 {@link Photo}
 */

public class ShowNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The same list object the caller passed in, not a copy; getItemCount and onBindViewHolder
     * read it directly.
     */
    private List<Photo> mPhotoList;

    public ShowNewListAdapter(Context context, List<Photo> photoList) {
        mContext = context;
        mPhotoList = photoList;
    }

    /**
     * 为父Item设置监听事件
     */
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the adapter position of the tapped row, which is an index into the photo list.
         */
        void onItemClick(int photoIndex);
    }

    public void setOnRecyclerViewItemClickListener(
            OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        mRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * 点赞click
     */
    private OnItemFavorClickListener mItemFavorClickListener;

    public interface OnItemFavorClickListener {
        void onItemClick(int dataPosition);
    }

    public void setOnItemFavorClickListener(OnItemFavorClickListener listener) {
        mItemFavorClickListener = listener;
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row only updates
     * contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        // 心动点赞动画
        private PeriscopeLayout mPeriscopeLayout;

        private SimpleDraweeView userImage;

        private ImageView showIconV;

        private TextView userName;

        private TextView showTitle;

        private TextView showTime;

        private TextView sayNum, zanNum;

        private TextView commandText;

        private ImageView zanImage;

        private View showSingleItem;

        private TextView showImageTitle;

        private View showHeaderOne, showHeaderTwo;

        private NineGridlayout ivMore;

        private View showFavorClick;

        private ImageView ivOne;


        public MyViewHolder(View itemView) {
            super(itemView);
            mPeriscopeLayout = (PeriscopeLayout) itemView.findViewById(R.id.item_show_periscope_layout);
            userImage = (SimpleDraweeView) itemView.findViewById(R.id.user_header_image);
            showIconV = (ImageView) itemView.findViewById(R.id.show_icon_v);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            showTitle = (TextView) itemView.findViewById(R.id.show_title);
            showTime = (TextView) itemView.findViewById(R.id.show_time);
            sayNum = (TextView) itemView.findViewById(R.id.say_num);
            zanNum = (TextView) itemView.findViewById(R.id.zan_num);
            commandText = (TextView) itemView.findViewById(R.id.command_text);
            zanImage = (ImageView) itemView.findViewById(R.id.zan_image);
            showSingleItem = itemView.findViewById(R.id.show_single_item);
            showImageTitle = (TextView) itemView.findViewById(R.id.show_image_title);
            showHeaderOne = itemView.findViewById(R.id.show_image_header_one);
            showHeaderTwo = itemView.findViewById(R.id.show_image_header_two);
            ivMore = (NineGridlayout) itemView.findViewById(R.id.iv_ngrid_layout);
            showFavorClick = itemView.findViewById(R.id.show_favor_click);
            ivOne = (ImageView) itemView.findViewById(R.id.iv_oneimage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.show_single_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The Photo, its owner and its url and comment lists are read without null checks, so each
        // photo must carry them non-null.
        final Photo photo = mPhotoList.get(position);
        final User user = photo.getOwner();
        List<ShowSinglePhoto> list = photo.getUrlList();
        if (list.size() == 0) {
            // 没有urlList时，用photo自身的url和尺寸补一张图片
            ShowSinglePhoto singleImage = new ShowSinglePhoto();
            singleImage.setUrl(photo.getUrl());
            singleImage.setUrlThumb(photo.getUrlThumb());
            singleImage.setWidth(photo.getWidth());
            singleImage.setHeight(photo.getHeight());
            // This adds to the Photo's own list, so later binds of the same photo find one entry
            // and take the single-image path.
            list.add(singleImage);
        }

        if (list.isEmpty()) {
            myViewHolder.ivMore.setVisibility(View.GONE);
            myViewHolder.ivOne.setVisibility(View.GONE);
        } else {
            if (list.size() == 1) {
                // 单张图片显示
                myViewHolder.ivMore.setVisibility(View.GONE);
                myViewHolder.ivOne.setVisibility(View.VISIBLE);
                handlerOneImage(myViewHolder, list.get(0));
            } else {
                // 多张图片显示
                myViewHolder.ivMore.setVisibility(View.VISIBLE);
                myViewHolder.ivOne.setVisibility(View.GONE);
                // The grid receives the whole photo list and this row's position along with this
                // photo's image list.
                myViewHolder.ivMore.setImagesData(mContext, mPhotoList, list, position);
            }
        }

        // Listeners are replaced on every bind because holders are recycled; each one captures
        // this bind's photo and position.
        myViewHolder.ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the large-photo pager on this photo, starting at image index 0.
                AppUtils.jumpToBigPhotoPagerActivity(mContext, photo, 0);
            }
        });

        // Only an exactly empty string selects showHeaderTwo; a null title takes the first branch,
        // since "".equals(null) is false.
        if (!"".equals(photo.getTopicTitle())) {
            myViewHolder.showHeaderOne.setVisibility(View.VISIBLE);
            myViewHolder.showHeaderTwo.setVisibility(View.GONE);
            myViewHolder.showImageTitle.setText(photo.getTopicTitle());
        } else {
            myViewHolder.showHeaderOne.setVisibility(View.GONE);
            myViewHolder.showHeaderTwo.setVisibility(View.VISIBLE);
        }

        if (photo.getOwner().getGender() == User.MALE) {
            CommonUtils.setDraweeImage(myViewHolder.userImage, R.drawable.image_male);
        } else {
            CommonUtils.setDraweeImage(myViewHolder.userImage, R.drawable.image_female);
        }

        // Runs after the gender drawable has been set on the same view, so that drawable is what
        // the view holds before this call.
        CommonUtils.setWebDraweeImage(myViewHolder.userImage, photo.getOwner().getAvatar());
        myViewHolder.userName.setText(user.getNickName());
        myViewHolder.showTitle.setText(photo.getDescription());
        // Concatenating with "" turns the counts into text; setText with a bare int would be read
        // as a string resource id.
        myViewHolder.sayNum.setText("" + photo.getCommentNumber());
        myViewHolder.zanNum.setText("" + photo.getFavorNumber());
        myViewHolder.showTime.setText(
                CommonUtils.convertTimestamp(mContext, "" + photo.getCreateTime()));

        // 针对用户类型进行展示
        CommonUtils.setUserVImage(user.getIdentity(), myViewHolder.showIconV);

        List<Comment> commentList = photo.getCommentList();
        // Only the first comment is shown; e.g. nickname A replying to B with "hi" reads "A 回复 B:
        // hi", and with an empty reply name just "A: hi".
        if (commentList.size() >= 1) {
            myViewHolder.commandText.setVisibility(View.VISIBLE);
            Comment topComment = commentList.get(0);
            String replyName = topComment.getReplyToNickName();
            if (!"".equals(replyName)) {
                myViewHolder.commandText.setText(
                        topComment.getNickname() + " 回复 " + replyName + ": " + topComment.getContent());
            } else {
                myViewHolder.commandText.setText(
                        topComment.getNickname() + ": " + topComment.getContent());
            }

        } else {
            myViewHolder.commandText.setVisibility(View.GONE);
        }

        // Set on every bind so a recycled row never keeps the icon of the photo it showed before.
        if (photo.isFavor()) {
            myViewHolder.zanImage.setImageResource(R.drawable.icon_like2_love_3x);
        } else {
            myViewHolder.zanImage.setImageResource(R.drawable.icon_like1_love_3x);
        }

        // The like is applied only inside the login callback. Each tap marks the photo liked and
        // the count goes up by one locally.
        // mItemFavorClickListener must be set before any tap.
        myViewHolder.showFavorClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        photo.setFavor(true);
                        myViewHolder.mPeriscopeLayout.addHeart();
                        myViewHolder.zanImage.setImageResource(R.drawable.icon_like2_love_3x);
                        // The listener runs after the flag and icon change but before the count
                        // increments, so it sees the photo already liked with the old count.
                        mItemFavorClickListener.onItemClick(position);
                        photo.setFavorNumber(photo.getFavorNumber() + 1);
                        myViewHolder.zanNum.setText(String.valueOf(photo.getFavorNumber()));
                    }
                });
            }
        });

        myViewHolder.showSingleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position from bind time; this listener must also be set before the
                // first tap.
                mRecyclerViewItemClickListener.onItemClick(position);
            }
        });

        myViewHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the owner's home page with the User captured at bind time.
                AppUtils.jumpToUserHomePageActivity(mContext, user);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    /**
     * Sizes ivOne to the image's aspect ratio with its longer side capped, then loads the URL with
     * Picasso. Both sides are converted from dp; when the cap applies, the other side is
     * recomputed from the raw width and height so the ratio holds. Example: if the usable width is
     * 1000 px the cap is 600; a 300x600 image whose converted height is above 600 becomes 600 high
     * and 600*300/600 = 300 wide. Square images take the portrait branch because of <=.
     */
    private void handlerOneImage(MyViewHolder myViewHolder, ShowSinglePhoto singleImage) {
        // 图片最长边不超过可用宽度的60%
        ScreenTools dm = ScreenTools.instance(mContext);
        // Usable width is the screen width less 20 dp.
        int screenWidth = dm.getScreenWidth() - dm.dip2px(20);
        int width = dm.dip2px(singleImage.getWidth());
        int height = dm.dip2px(singleImage.getHeight());
        if (singleImage.getWidth() <= singleImage.getHeight()) {
            // 说明这是一张竖排的图片
            if (height > (screenWidth * 0.60)) {
                int theH = (int) (screenWidth * 0.60);
                width = (theH * singleImage.getWidth()) / singleImage.getHeight();
                height = theH;
            }
        } else {
            // 说明这是一张横排的图片
            if (width > (screenWidth * 0.60)) {
                int theW = (int) (screenWidth * 0.60);
                height = (theW * singleImage.getHeight()) / singleImage.getWidth();
                width = theW;
            }
        }

        // The existing layout params object is changed and set back so that the new size takes
        // effect.
        ViewGroup.LayoutParams lp = myViewHolder.ivOne.getLayoutParams();
        lp.height = height;
        lp.width = width;
        myViewHolder.ivOne.setLayoutParams(lp);

        myViewHolder.ivOne.setClickable(true);
        myViewHolder.ivOne.setBackgroundResource(R.drawable.img_show_default_1);
        myViewHolder.ivOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RGB_565 uses two bytes per pixel, and the two memory policies skip both reading and
        // writing Picasso's memory cache for this image.
        Picasso.with(mContext)
                .load(singleImage.getUrl())
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.drawable.image_default)
                .into(myViewHolder.ivOne);
    }

    /**
     * Converts dp to px with the display density, adding 0.5 before the int cast to round; e.g.
     * 10.5 dp at density 1.5 gives 15.75 + 0.5 = 16.25, cast to 16.
     */
    public int dip2px(Context context, float dipValue) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dipValue * displayMetrics.density + 0.5f);
    }
}
