/*
 * Feeds a RecyclerView that shows one photo post. Row 0 is the post header, row 1 is a
 * comment-count label, and the rows after that are comments, or a single empty placeholder when
 * there are none. getItemViewType and getItemCount both depend on the comment list size, and
 * onBindViewHolder maps row p to comment p - 2. The caller's list is shared state and has to stay
 * in step with the notify calls. Header taps go through login checks and the hosting
 * ShowDetailActivity before opening other screens, and deleting a comment goes through a
 * confirmation dialog and a web request before the list is edited.
 */
package love.cosmo.android.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.CosmoFavorAvatarLayout;
import love.cosmo.android.customui.periscopeLayout.PeriscopeLayout;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.PhotoFavor;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.entity.User;
import love.cosmo.android.home.marry.myviews.SelfDialog;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.show.ShowDetailActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebPhoto;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType. onCreateViewHolder picks a layout and holder class
     * for each one.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FAVOR = 2;
    private static final int TYPE_ITEM = 3;
    private static final int TYPE_EMPTY = 4;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The photo shown in the header. While it is null, header rows are left unbound until setPhoto
     * supplies one.
     */
    private Photo mPhoto;
    /**
     * Shared with the caller and edited in place by deleteComment. Its size sets both the row
     * count and the view types.
     */
    private List<Comment> mCommentList;
    private List<PhotoFavor> mPhotoFavorList;
    /**
     * Passed to each CosmoFavorAvatarLayout that is built for the header.
     */
    private ViewGroup mContainer;
    private OnItemClickListener onItemClickListener;
    private View.OnClickListener onHeartClickListener;
    private View.OnClickListener onFavorMoreClickListener;

    /**
     * Sends the delete-comment request.
     */
    private WebPhoto mWebPhoto;

    /**
     * The lists are kept by reference. The comment list must not be null, because size() is called
     * on it for every row count and view type.
     */
    public ShowDetailRecyclerAdapter(Context context, ViewGroup container, Photo photo, List<Comment> commentList, List<PhotoFavor> photoFavorList) {
        mContext = context;
        mContainer = container;
        mPhoto = photo;
        mCommentList = commentList;
        mPhotoFavorList = photoFavorList;
        mInflater = LayoutInflater.from(mContext);
        mWebPhoto = new WebPhoto(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 are fixed. With no comments, row 2 is the placeholder; otherwise rows from
        // 2 on are comments. Example: 0 comments give header, favor, empty; 2 comments give
        // header, favor, item, item.
        if (position == 0)
            return TYPE_HEADER;
        else if (position == 1)
            return TYPE_FAVOR;
        else if (mCommentList.size() == 0 && position == 2)//表明没有评论
            return TYPE_EMPTY;
        else
            return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {

                return new HeaderHolder(mInflater.inflate(R.layout.header_show_detail, parent, false));
            }
            case TYPE_FAVOR: {
                return new FavorPersonHolder(mInflater.inflate(R.layout.header_show_detail_favor, parent, false));
            }
            case TYPE_ITEM: {
                return new ItemHolder(mInflater.inflate(R.layout.item_comment_new, parent, false));
            }
            case TYPE_EMPTY: {
                return new EmptyHolder(mInflater.inflate(R.layout.include_empty_comment_layout, parent, false));
            }
            // Any unknown type falls back to the comment row layout.
            default: {
                return new ItemHolder(mInflater.inflate(R.layout.item_comment_new, parent, false));
            }
        }

    }


    int index = 3;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header is bound only when a photo is set. Otherwise the freshly inflated layout is
        // left as it is.
        if (holder instanceof HeaderHolder && mPhoto != null) { //头部
            final HeaderHolder headerHolder = (HeaderHolder) holder;

            headerHolder.ivOne.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            headerHolder.ivMore.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            CommonUtils.setWebDraweeImage(headerHolder.mTopDrawee, mPhoto.getUrl());
            // Taps cast the context to ShowDetailActivity, so the adapter must be created with
            // that activity as its context. sendFavorData runs before the large-photo screen
            // opens.
            headerHolder.mTopDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShowDetailActivity) (mContext)).sendFavorData();
                    AppUtils.jumpToBigPhotoActivity(mContext, mPhoto.getUrl());
                }
            });
            final ShowGridImageAdapter adapter = new ShowGridImageAdapter(mPhoto.getUrlList(), mContext, mPhoto);

            // A post with no image list is shown as one image built from the photo's own URL,
            // thumbnail and size. That entry is added to the list returned by getUrlList, so the
            // rest of this bind sees at least one image.
            final List<ShowSinglePhoto> urlList = mPhoto.getUrlList();
            if (urlList.size() == 0) {
                ShowSinglePhoto photo = new ShowSinglePhoto();
                photo.setUrl(mPhoto.getUrl());
                photo.setUrlThumb(mPhoto.getUrlThumb());
                photo.setWidth(mPhoto.getWidth());
                photo.setHeight(mPhoto.getHeight());
                urlList.add(photo);
            }
            ViewGroup.LayoutParams lp;
            lp = headerHolder.ivMore.getLayoutParams();
            // The height of the image area depends on the image count. The value is written into
            // ivMore's own LayoutParams object, and that same object is then set on
            // showIvBackground. Example, assuming a 1080 px screen where dip2px(8), (16), (20) and
            // (28) return 24, 48, 60 and 84: one image gives 648, two give (1080 - 84) / 2 = 498,
            // and three give (1080 - 60 - 48) / 3 = 324.
            int screenWidth = ScreenTools.instance(mContext).getScreenWidth();
            switch (urlList.size()) {

                case 1:
                    lp.height = (int) (screenWidth * 0.6);
                    headerHolder.showIvBackground.setLayoutParams(lp);
                    break;
                case 2:
                    lp.height = (screenWidth - ScreenTools.instance(mContext).dip2px(28)) / 2;
                    headerHolder.showIvBackground.setLayoutParams(lp);
                    break;

                case 3:
                    lp.height = (screenWidth - ScreenTools.instance(mContext).dip2px(20) - ScreenTools.instance(mContext).dip2px(16)) / 3;
                    headerHolder.showIvBackground.setLayoutParams(lp);
                    break;

                // Four images use the two-column size plus one gap: 498 + 24 = 522 in the example.
                case 4:
                    lp.height = (screenWidth - ScreenTools.instance(mContext).dip2px(28)) / 2 + ScreenTools.instance(mContext).dip2px(8);
                    headerHolder.showIvBackground.setLayoutParams(lp);
                    break;

                // Five or six images use two rows of the three-column size plus one gap: 972 / 3 *
                // 2 + 24 = 672 in the example.
                case 5:
                case 6:
                    lp.height = (screenWidth - ScreenTools.instance(mContext).dip2px(20) - ScreenTools.instance(mContext).dip2px(16)) / 3 * 2 + ScreenTools.instance(mContext).dip2px(8);
                    headerHolder.showIvBackground.setLayoutParams(lp);
                    break;
                // Seven to nine images use three rows plus two gaps: 972 + 48 = 1020. Counts above
                // nine match no case and leave the heights unchanged.
                case 7:
                case 8:
                case 9:
                    lp.height = (screenWidth - ScreenTools.instance(mContext).dip2px(20) - ScreenTools.instance(mContext).dip2px(16)) + ScreenTools.instance(mContext).dip2px(8) * 2;
                    headerHolder.showIvBackground.setLayoutParams(lp);
                    break;
            }

            // A single image goes to ivOne, which handlerOneImage sizes. Several images go to the
            // grid, which receives the photo and the full list.
            if (!urlList.isEmpty() && !urlList.isEmpty()) {
                if (urlList.size() == 1) {
                    headerHolder.ivMore.setVisibility(View.GONE);
                    headerHolder.ivOne.setVisibility(View.VISIBLE);
                    handlerOneImage(headerHolder,urlList.get(0));
                } else {
                    headerHolder.ivMore.setVisibility(View.VISIBLE);
                    headerHolder.ivOne.setVisibility(View.GONE);
                    headerHolder.ivMore.setImagesData(mContext, mPhoto,urlList);
                }
            } else {
                headerHolder.ivMore.setVisibility(View.GONE);
                headerHolder.ivOne.setVisibility(View.GONE);
            }
            // position is the header row's adapter position, 0, and that value is what the pager
            // screen receives.
            headerHolder.ivOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtils.jumpToBigPhotoPagerActivity(mContext, mPhoto, position);
                }
            });

            // A non-empty topic title shows the titled header variant. A null title also takes
            // this branch, because only the empty string is tested.
            if (!("").equals(mPhoto.getTopicTitle())) {
                headerHolder.headerOne.setVisibility(View.VISIBLE);
                headerHolder.headerTwo.setVisibility(View.GONE);
                headerHolder.headerTitle.setText(mPhoto.getTopicTitle());
            } else {
                headerHolder.headerOne.setVisibility(View.GONE);
                headerHolder.headerTwo.setVisibility(View.VISIBLE);
            }

            // The gender placeholder is set first, and the owner's web thumbnail is then set on
            // the same view.
            if (mPhoto.getOwner().getGender() == User.MALE) {
                CommonUtils.setDraweeImage(headerHolder.mAvatarDrawee, R.drawable.image_male);
            } else {
                CommonUtils.setDraweeImage(headerHolder.mAvatarDrawee, R.drawable.image_female);
            }
            CommonUtils.setWebDraweeImage(headerHolder.mAvatarDrawee, mPhoto.getOwner().getAvatarThumb());
            // Opening the owner's page requires login. The callback sends favor data to the
            // activity before navigating.
            headerHolder.mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到个人首页
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            ((ShowDetailActivity) (mContext)).sendFavorData();
                            AppUtils.jumpToUserHomePageActivity(mContext, mPhoto.getOwner());
                        }
                    });
                }
            });
            CommonUtils.setUserVImage(headerHolder.mVImage, mPhoto.getOwner().getIdentity());
            headerHolder.mNickText.setText(mPhoto.getOwner().getNickName());
            // The icon follows the current favor state each time the header is bound.
            headerHolder.mFavorImage.setImageResource(mPhoto.isFavor() ? R.drawable.icon_like2_love_3x : R.drawable.icon_like1_love_3x);
            headerHolder.mShowZanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // After login, the like is applied locally first: the flag is set, the icon is
                    // filled, a heart is added to the periscope layout, and the count text is set
                    // from addFavorNumber(). The external listener runs last and receives the
                    // tapped view.
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            mPhoto.setFavor(true);
                            headerHolder.mFavorImage.setImageResource(R.drawable.icon_like2_love_3x);
                            headerHolder.mPeriscopeLayout.addHeart();
                            headerHolder.mFavorNumText.setVisibility(View.VISIBLE);
                            headerHolder.mFavorNumText.setText(String.valueOf(mPhoto.addFavorNumber()));

                            if (onHeartClickListener != null)
                                onHeartClickListener.onClick(v);
                        }
                    });

                }
            });
            // The count text is set from getFavorNumber() whenever the header is rebound.
            headerHolder.mFavorNumText.setText(String.valueOf(mPhoto.getFavorNumber()));
            headerHolder.mCreatedTimeText.setText(CommonUtils.convertTimestamp(mContext, "" + mPhoto.getCreateTime()));
            // An empty description hides the content view. null does not equal the empty string,
            // so a null description is set as the text.
            if (!"".equals(mPhoto.getDescription())) {
                headerHolder.mContentText.setText(mPhoto.getDescription());
            } else {
                headerHolder.mContentText.setVisibility(View.GONE);
            }
            // The old avatar strip is removed first, so each rebind holds only one
            // CosmoFavorAvatarLayout. The new strip gets the photo, the favor list and the
            // container, and its item clicks do nothing here.
            headerHolder.mFavorAvatarContainer.removeAllViews();
            headerHolder.mFavorAvatarContainer.addView(new CosmoFavorAvatarLayout(mContext, mPhoto, mPhotoFavorList, mContainer, new OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {

                }
            }));

            // Opens the list of everyone who favored this photo, using its uuid, and then forwards
            // the tap to the optional listener.
            View.OnClickListener favorOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToShowAllFavorActivity(mContext, mPhoto.getUuid());
                    if (onFavorMoreClickListener != null)
                        onFavorMoreClickListener.onClick(v);
                }
            };
            headerHolder.mFavorMoreView.setOnClickListener(favorOnClickListener);
        } else if (holder instanceof FavorPersonHolder) {
            FavorPersonHolder favorHolder = (FavorPersonHolder) holder;
            if (mCommentList.size() > 0) {
                if (mPhoto != null)
                    favorHolder.showCommandNum.setText("评论 " + mPhoto.getCommentNumber());
            } else {
                favorHolder.showCommandNum.setText("评论 0");
            }
        } else if (holder instanceof ItemHolder && mCommentList.size()>0) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            final Comment comment = mCommentList.get(position-2);
            CommonUtils.setWebDraweeImage(itemHolder.mAvatarDrawee, comment.getUserMini().getAvatar());
            itemHolder.mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ShowDetailActivity) (mContext)).sendFavorData();
                    AppUtils.jumpToUserHomePageActivity(mContext, comment.getUserMini());
                }
            });
            CommonUtils.setUserVImage(itemHolder.mVImage, comment.getUserMini().getIdentity());
            itemHolder.mNickText.setText(comment.getUserMini().getNickName());

            // A reply is prefixed with the reply_ string, formatted with the nickname of the user
            // being replied to.
            String content = comment.getContent();
            if (comment.getReplyToUserMini() != null) {
                content = mContext.getString(R.string.reply_, comment.getReplyToUserMini().getNickName()) + content;
            }
            itemHolder.mContentText.setText(content);
            itemHolder.mTimeText.setText(CommonUtils.convertTimestamp(mContext, comment.getCreateTime()));
            // Only the signed-in author of the comment sees the delete control; the check uses the
            // mini user's equals against the current user. position is the adapter row, so
            // deleteComment receives row numbers that include the two header rows.
            if (CosmoApp.getInstance().getCurrentUser() != null
                    && comment.getUserMini().equals(CosmoApp.getInstance().getCurrentUser())) {
                itemHolder.mDeleteView.setVisibility(View.VISIBLE);
                itemHolder.mDeleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteComment(comment.getId(), position);
                    }
                });
            } else {
                itemHolder.mDeleteView.setVisibility(View.GONE);
            }
            // The whole-row click passes the adapter position, not the comment index, so comment i
            // arrives as i + 2.
            itemHolder.mAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }

                }
            });
        }
    }

    /**
     * Asks for confirmation, then sends the delete request for commentId. On success the comment
     * with commentId is removed, wherever it sits by then.
     */
    private void deleteComment(final long commentId, final int position) {
        final SelfDialog selfDialog = new SelfDialog(mContext);
        selfDialog.setMessage("确认删除");
        // Confirming sends the request with the current user's uuid and closes the dialog at once,
        // without waiting for the reply.
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                mWebPhoto.deleteComment(CosmoApp.getInstance().getCurrentUser().getUuid(), commentId, new WebResultCallBack() {
                    @Override
                    public void resultGot(int stateCode, JSONObject obj, String msg) throws JSONException {
                        // Only state code 0 edits the list. Any other code leaves the list and the
                        // rows unchanged.
                        if (stateCode == 0) {
                            for (int i = 0; i < mCommentList.size(); i++) {
                                if (mCommentList.get(i).getId() == commentId) {
                                    mCommentList.remove(i);
                                    // The last comment's row stays, as the empty placeholder.
                                    if (mCommentList.size() > 0) {
                                        notifyItemRemoved(i + 2);
                                    }
                                    break;
                                }
                            }
                            // Every row from 2 on is rebound, so the positions captured by click
                            // listeners match the shorter list. Example: with 3 comments, deleting
                            // the second calls notifyItemRemoved(3), the count drops to 4, and
                            // rows 2 and 3 are rebound. Deleting the only comment sends no removal
                            // notice, the count stays 3, and row 2 is rebound as the empty
                            // placeholder.
                            notifyItemRangeChanged(2, getItemCount() - 2);
                        }
                    }
                });
                selfDialog.dismiss();
            }
        });
        // Cancel only closes the dialog.
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per comment, or one placeholder row when there are none. For
        // example, 0 comments give 3 rows and 4 comments give 6.
        int count;
        if (mCommentList.size()==0){
            count=1;
        }else {
            count= mCommentList.size();
        }
        return count+2;
    }

    /**
     * Replaces the photo and refreshes only the header row.
     */
    public void setPhoto(Photo photo) {
        mPhoto = photo;
        notifyItemChanged(0);
    }

    /**
     * Optional callback that runs after the local like update in the header.
     */
    public void setHeartClickListener(View.OnClickListener heartClickListener) {
        this.onHeartClickListener = heartClickListener;
    }

    /**
     * Receives adapter positions of comment rows, which are offset by two.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public void setOnFavorMoreClickListener(View.OnClickListener onClickListener) {
        this.onFavorMoreClickListener = onClickListener;
    }

    /**
     * Sizes the single-image view. The bound is the screen width minus dip2px(20); the longer side
     * is capped at 60% of it, and the other side is scaled by the image's raw aspect ratio.
     * Example: a bound of 1020 gives a cap of 612. An 800x400 image that dip2px turns into
     * 2400x1200 is landscape, so its width becomes 612 and its height 400 * 612 / 800 = 306.
     * Images under the cap keep their converted size, and square images take the height branch.
     */
    private void handlerOneImage(HeaderHolder viewHolder, ShowSinglePhoto image) {
        ScreenTools screentools = ScreenTools.instance(mContext);
        int totalWidth = screentools.getScreenWidth() - screentools.dip2px(20);

        int imageWidth = screentools.dip2px(image.getWidth());
        int imageHeight = screentools.dip2px(image.getHeight());
        if (image.getWidth() > image.getHeight()) {
            if (imageWidth > totalWidth * 0.6) {
                imageWidth = (int) (totalWidth * 0.6);
                imageHeight = image.getHeight() * imageWidth / image.getWidth();
            }
        } else {
            if (imageHeight > totalWidth * 0.6) {
                imageHeight = (int) (totalWidth * 0.6);
                imageWidth = image.getWidth() * imageHeight / image.getHeight();
            }
        }

        ViewGroup.LayoutParams layoutparams = viewHolder.ivOne.getLayoutParams();
        layoutparams.height = imageHeight;
        layoutparams.width = imageWidth;
        viewHolder.ivOne.setLayoutParams(layoutparams);
        viewHolder.ivOne.setClickable(true);
        viewHolder.ivOne.setBackgroundResource(R.drawable.img_show_default);
        // FIT_XY stretches the picture to the computed box, whose proportions match the image's
        // when it is capped. The default drawable is the background behind it.
        viewHolder.ivOne.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.ivOne.setImageUrl(image.getUrl());
    }

    /**
     * Holder for row 1. ButterKnife.bind fills showCommandNum through the generated binder.
     */
    class FavorPersonHolder extends RecyclerView.ViewHolder {

        TextView showCommandNum;

        public FavorPersonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for row 0. ButterKnife.bind fills every field in the constructor, and
     * onBindViewHolder reads them.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mTopDrawee;
        View showIvBackground;
        NineGridlayout ivMore;
        CustomImageView ivOne;
        View headerOne;
        TextView headerTitle;
        View headerTwo;

        SimpleDraweeView mAvatarDrawee;
        ImageView mVImage;
        TextView mNickText;
        ImageView mFavorImage;
        PeriscopeLayout mPeriscopeLayout;
        TextView mFavorNumText;
        TextView mCreatedTimeText;
        TextView mContentText;
        LinearLayout mFavorAvatarContainer;
        View mFavorUserView;
        View mShowZanLayout;
        View mFavorMoreView;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one comment row, bound the same way in its constructor.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        View mAllView;
        SimpleDraweeView mAvatarDrawee;
        ImageView mVImage;
        TextView mNickText;
        TextView mContentText;
        TextView mTimeText;
        View mDeleteView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder row shown when there are no comments. It has no fields and nothing is bound to
     * it.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);

        }
    }
}
