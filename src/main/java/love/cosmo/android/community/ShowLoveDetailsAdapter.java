/*
 * Feeds a RecyclerView for one photo's detail screen. Row 0 is a header with the photo, its
 * images, the owner, a like control and liker avatars, and row 1 shows the comment count. Each row
 * from 2 on shows one comment, or a single placeholder row stands there when there are no
 * comments. getItemViewType and getItemCount both derive this layout from the shared comment list,
 * and onBindViewHolder maps a comment row back to its list index by subtracting 2. Click handlers
 * capture the bound position and cast mContext to ShowDetailActivity. deleteComment edits the list
 * after the server confirms a deletion and then rebinds rows so those captured positions stay
 * correct.
 */
package love.cosmo.android.community;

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
import love.cosmo.android.show.adapter.CustomImageView;
import love.cosmo.android.show.adapter.NineGridlayout;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.show.adapter.ShowGridImageAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebPhoto;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowLoveDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the four row kinds that getItemViewType returns and onCreateViewHolder switches
     * on, and the values only need to be distinct.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FAVOR = 2;
    private static final int TYPE_ITEM = 3;
    private static final int TYPE_EMPTY = 4;

    int index = 3;
    private Context mContext;
    private ViewGroup mContainer;
    /**
     * The list is held by reference, not copied. deleteComment removes from this same list, so the
     * caller sees the removal, and row counts read its size on every call.
     */
    private List<Comment> mCommentList;
    private List<PhotoFavor> mPhotoFavorList;
    private Photo mPhoto;
    private LayoutInflater mInflater;
    private View.OnClickListener onHeartClickListener;
    private OnItemClickListener onItemClickListener;
    private View.OnClickListener onFavorMoreClickListener;
    private WebPhoto mWebPhoto;


    /**
     * The context must be a ShowDetailActivity, since the header and comment click handlers cast
     * it to one. The container is only passed on to the liker avatar layout.
     */
    public ShowLoveDetailsAdapter(Context context,ViewGroup container,Photo photo, List<Comment> commentList, List<PhotoFavor> photoFavorList) {
        mContext = context;
        mContainer=container;
        mPhoto = photo;
        mCommentList = commentList;
        mPhotoFavorList = photoFavorList;
        mInflater = LayoutInflater.from(mContext);
        mWebPhoto = new WebPhoto(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return TYPE_HEADER;
        } else if (1 == position) {
            return TYPE_FAVOR;
        } else if (mCommentList.size() == 0 && 2 == position) {//如果列表没有评论就专门添加一个TYPE_EMPTY用于显示无评论
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(mInflater.inflate(R.layout.header_show_detail, parent, false));
            case TYPE_FAVOR:
                return new FavorPersonHolder(mInflater.inflate(R.layout.header_show_detail_favor, parent, false));
            case TYPE_ITEM:
                return new ItemHolder(mInflater.inflate(R.layout.item_comment_new, parent, false));
            case TYPE_EMPTY:
                return new EmptyHolder(mInflater.inflate(R.layout.include_empty_comment_layout, parent, false));
            default:
                return new ItemHolder(mInflater.inflate(R.layout.item_comment_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderHolder) {
            // Without a photo the header stays as inflated, and setPhoto later rebinds row 0.
            if (mPhoto == null) return;
            final HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.ivOne.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            headerHolder.ivMore.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            CommonUtils.setWebDraweeImage(headerHolder.mTopDrawee, mPhoto.getUrl());
            // This is one of several handlers here that cast mContext to ShowDetailActivity and
            // call sendFavorData before opening another screen.
            headerHolder.mTopDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   ((ShowDetailActivity)mContext).sendFavorData();
                    AppUtils.jumpToBigPhotoActivity(mContext, mPhoto.getUrl());
                }
            });

            //设计微海报的底部的图集
            ShowGridImageAdapter adapter = new ShowGridImageAdapter(mPhoto.getUrlList(), mContext,mPhoto);
            // When the image list is empty, the main photo's url, thumb and size are added to it
            // as a single entry. The rest of this bind then sees at least one image.
            List<ShowSinglePhoto> urlList = mPhoto.getUrlList();
            if (urlList.size() == 0) {
                ShowSinglePhoto singlePhoto = new ShowSinglePhoto();
                singlePhoto.setUrl(mPhoto.getUrl());
                singlePhoto.setUrlThumb(mPhoto.getUrlThumb());
                singlePhoto.setWidth(mPhoto.getWidth());
                singlePhoto.setHeight(mPhoto.getHeight());
                urlList.add(singlePhoto);
            }

            // lp is ivMore's own LayoutParams object. Changing its height also changes ivMore's
            // height, and passing it to showIvBackground makes the background share that same
            // object.
            ViewGroup.LayoutParams lp = headerHolder.ivMore.getLayoutParams();
            int screenWidth = ScreenTools.instance(mContext).getScreenWidth();
            // The height comes from the image count. For example, at screenWidth 1080 one image
            // gives (int)(1080 * 0.6) = 648, and if dip2px(28) returns 84, two images give (1080 -
            // 84) / 2 = 498. Counts above 9 match no case, so the height is left as it was.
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
                case 4:
                    lp.height = (screenWidth - ScreenTools.instance(mContext).dip2px(28)) / 2 + ScreenTools.instance(mContext).dip2px(8);
                    headerHolder.showIvBackground.setLayoutParams(lp);
                    break;
                case 5:
                case 6:
                    lp.height = (screenWidth - ScreenTools.instance(mContext).dip2px(20) - ScreenTools.instance(mContext).dip2px(16)) / 3 * 2 + ScreenTools.instance(mContext).dip2px(8);
                    headerHolder.showIvBackground.setLayoutParams(lp);
                    break;
                case 7:
                case 8:
                case 9:
                    lp.height = (screenWidth - ScreenTools.instance(mContext).dip2px(20) - ScreenTools.instance(mContext).dip2px(16)) + ScreenTools.instance(mContext).dip2px(8) * 2;
                    headerHolder.showIvBackground.setLayoutParams(lp);
                    break;
            }

            if (urlList.isEmpty() || (urlList.isEmpty())) {
                headerHolder.ivMore.setVisibility(View.GONE);
                headerHolder.ivOne.setVisibility(View.GONE);
            } else if (urlList.size() == 1) {
                headerHolder.ivMore.setVisibility(View.GONE);
                headerHolder.ivOne.setVisibility(View.VISIBLE);
                // With exactly one image, the single view is sized and loaded by handlerOneImage,
                // and the grid is hidden.
                handlerOneImage(headerHolder, urlList.get(0));
            } else {
                headerHolder.ivMore.setVisibility(View.VISIBLE);
                headerHolder.ivOne.setVisibility(View.GONE);
                // Two or more images go to the nine-grid view, which gets the photo and the whole
                // list.
                headerHolder.ivMore.setImagesData(mContext, mPhoto, urlList);
            }


            headerHolder.ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is this header's row, so it is 0 here.
                    AppUtils.jumpToBigPhotoPagerActivity(mContext, mPhoto, position);
                }
            });

            //添加头部的标志
            if (!"".equals(mPhoto.getTopicTitle())) {
                // Any title other than the empty string, null included, takes this branch and
                // shows the titled header. Only an empty title shows headerTwo.
                headerHolder.headerOne.setVisibility(View.VISIBLE);
                headerHolder.headerTwo.setVisibility(View.GONE);
                headerHolder.headerTitle.setText(mPhoto.getTopicTitle());
            } else {
                headerHolder.headerOne.setVisibility(View.GONE);
                headerHolder.headerTwo.setVisibility(View.VISIBLE);
            }

            // The gender placeholder is set first, and the owner's web thumbnail is set right
            // after on the same drawee.
            if (mPhoto.getOwner().getGender() == User.MALE) {
                CommonUtils.setDraweeImage(headerHolder.mAvatarDrawee, R.drawable.image_male);
            } else {
                CommonUtils.setDraweeImage(headerHolder.mAvatarDrawee, R.drawable.image_female);
            }
            CommonUtils.setWebDraweeImage(headerHolder.mAvatarDrawee, mPhoto.getOwner().getAvatarThumb());
            headerHolder.mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the owner's page waits for the login check's callback.
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            ((ShowDetailActivity)mContext).sendFavorData();
                            AppUtils.jumpToUserHomePageActivity(mContext, mPhoto.getOwner());
                        }
                    });
                }
            });

            CommonUtils.setUserVImage(headerHolder.mVImage, mPhoto.getOwner().getIdentity());

            headerHolder.mNickText.setText(mPhoto.getOwner().getNickName());

            // The heart icon follows mPhoto.isFavor() on each bind, while the click below always
            // switches to the filled icon.
            headerHolder.mFavorImage.setImageResource(mPhoto.isFavor() ? R.drawable.icon_like2_love_3x : R.drawable.icon_like1_love_3x);
            headerHolder.mShowZanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            // After login, the heart is filled, a heart animation is added and the
                            // value returned by mPhoto.addFavorNumber() is shown. The heart
                            // listener, read at click time, receives the clicked view last.
                            headerHolder.mFavorImage.setImageResource(R.drawable.icon_like2_love_3x);
                            headerHolder.mPeriscopeLayout.addHeart();
                            headerHolder.mFavorNumText.setVisibility(View.VISIBLE);
                            headerHolder.mFavorNumText.setText(String.valueOf(mPhoto.addFavorNumber()));
                            if (onHeartClickListener != null) {
                                onHeartClickListener.onClick(v);
                            }
                        }
                    });
                }
            });

            headerHolder.mFavorNumText.setText(String.valueOf(mPhoto.getFavorNumber()));
            headerHolder.mCreatedTimeText.setText(CommonUtils.convertTimestamp(mContext, mPhoto.getCreateTime() + ""));
            // An empty description hides the text view, and any other value, null included, is set
            // as its text.
            if (!"".equals(mPhoto.getDescription())) {
                headerHolder.mContentText.setText(mPhoto.getDescription());
            } else {
                headerHolder.mContentText.setVisibility(View.GONE);
            }

            // Holders are reused, so without this clear each bind would stack another avatar
            // layout inside the container.
            headerHolder.mFavorAvatarContainer.removeAllViews();
            // The item click callback given here is empty, so this adapter does nothing for taps
            // reported through it.
            headerHolder.mFavorAvatarContainer.addView(new CosmoFavorAvatarLayout(mContext, mPhoto, mPhotoFavorList, mContainer, new OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {

                }
            }));

            // The more view opens the full liker list for this photo's uuid, then calls the
            // optional listener.
            final View.OnClickListener favorOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToShowAllFavorActivity(mContext, mPhoto.getUuid());
                    if(onFavorMoreClickListener!=null) {
                        onFavorMoreClickListener.onClick(v);
                    }
                }
            };

            headerHolder.mFavorMoreView.setOnClickListener(favorOnClickListener);
        } else if (holder instanceof FavorPersonHolder) {
            FavorPersonHolder favorHolder = (FavorPersonHolder) holder;
            //显示评论数量文案
            if (mCommentList.size() > 0) {
                // With comments loaded, the label shows the photo's own comment count, not the
                // list size, and without a photo the text is left unchanged. An empty list shows
                // zero.
                if (mPhoto != null) {
                    favorHolder.showCommandNum.setText("评论 " + mPhoto.getCommentNumber());
                }
            } else {
                favorHolder.showCommandNum.setText("评论 0");
            }
        } else if (holder instanceof ItemHolder) {
            if (mCommentList.size() > 0) {
                ItemHolder itemHolder = (ItemHolder) holder;
                // Comment rows start at 2, so row 4 shows mCommentList.get(2).
                int pos = position - 2;
                final Comment comment = mCommentList.get(pos);
                CommonUtils.setWebDraweeImage(itemHolder.mAvatarDrawee, comment.getUserMini().getAvatar());
                itemHolder.mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShowDetailActivity) mContext).sendFavorData();

                        AppUtils.jumpToUserHomePageActivity(mContext, comment.getUserMini());
                    }
                });
                CommonUtils.setUserVImage(itemHolder.mVImage, comment.getUserMini().getIdentity());

                itemHolder.mNickText.setText(comment.getUserMini().getNickName());
                String content = comment.getContent();
                // A reply has the reply_ string, formatted with the replied-to user's nickname,
                // placed in front of its content.
                if (comment.getReplyToUserMini() != null) {
                    content = mContext.getString(R.string.reply_, comment.getReplyToUserMini().getNickName()) + content;
                }
                itemHolder.mContentText.setText(content);
                itemHolder.mTimeText.setText(CommonUtils.convertTimestamp(mContext, comment.getCreateTime()));

                // The delete control shows only when a user is logged in and the comment's author
                // equals that user.
                if (CosmoApp.getInstance().getCurrentUser() != null
                        && comment.getUserMini().equals(CosmoApp.getInstance().getCurrentUser())) {
                    itemHolder.mDeleteView.setVisibility(View.VISIBLE);
                    itemHolder.mDeleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured at bind time, and deleteComment rebinds the
                            // rows from 2 on so this value follows removals.
                            deleteComment(comment.getId(), position);
                        }
                    });
                } else {
                    itemHolder.mDeleteView.setVisibility(View.GONE);
                }
                itemHolder.mAllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // The listener gets the adapter row, not the comment index, so
                            // subtract 2 to reach the comment.
                            onItemClickListener.OnItemClick(position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks for confirmation before sending anything. The dialog closes right after the request is
     * sent, and the list changes only when the server answers that the comment was deleted.
     */
    private void deleteComment(final long commentId, final int position) {
        final SelfDialog selfDialog = new SelfDialog(mContext);
        selfDialog.setMessage("确认删除");
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Sends the current user's uuid with the comment id. The button is shown only
                // while a user is logged in.
                mWebPhoto.deleteComment(CosmoApp.getInstance().getCurrentUser().getUuid(),
                        commentId, new WebResultCallBack() {
                            @Override
                            public void resultGot(int result, JSONObject dataObj, String errMsg) throws JSONException {
                                if (result == 0) {
                                    // Row 2 holds comment 0, so position - 2 is the list index.
                                    // With 1 comment at row 2, removal leaves an empty list, the
                                    // count stays 3, and the range change rebinds row 2 as the
                                    // placeholder. With 3 comments, deleting row 3 removes index
                                    // 1, reports row 3 removed and then rebinds rows 2 and 3.
                                    mCommentList.remove(position - 2);
                                    // The last comment's row stays, as the empty placeholder.
                                    if (mCommentList.size() > 0) {
                                        notifyItemRemoved(position);
                                    }
                                    // Rebinds from row 2 to the end, so each row's delete and
                                    // click handlers take its new position.
                                    notifyItemRangeChanged(2, getItemCount() - 2);
                                }
                            }
                        });
                selfDialog.dismiss();

            }
        });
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
        // The count is two fixed rows plus one per comment, or plus one placeholder row when there
        // are none. So 0 comments give 3 rows and 5 comments give 7.
        int count = 0;
        if (mCommentList.size() == 0) {
            count = 1;
        } else {
            count = mCommentList.size();
        }
        return count += 2;
    }


    /**
     * Replaces the photo and rebinds only row 0, so the count row keeps its text until it is bound
     * again.
     */
    public void setPhoto(Photo photo) {
        mPhoto = photo;
        notifyItemChanged(0);
    }

    /**
     * Listeners are read when a click happens, so they may be set after rows are bound.
     */
    public void setHeartClickListener(View.OnClickListener listener) {
        this.onHeartClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnFavorMoreClickListener(View.OnClickListener onClickListener){
        this.onFavorMoreClickListener = onClickListener;
    }

    /**
     * The fields are package-private so that the generated binder in this package can assign them
     * during ButterKnife.bind.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mTopDrawee;
        View showIvBackground;
        CustomImageView ivOne;
        NineGridlayout ivMore;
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

    class FavorPersonHolder extends RecyclerView.ViewHolder {
        TextView showCommandNum;

        public FavorPersonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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
     * This holder is shown at row 2 when there are no comments, and its layout needs no view
     * lookups.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {


        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * 显示一张图的规则
     */
    private void handlerOneImage(HeaderHolder holder, ShowSinglePhoto urlList) {
        // totalW is the screen width less dip2px(20), and 60% of it caps the single image.
        ScreenTools screentools = ScreenTools.instance(mContext);
        int totalW = screentools.getScreenWidth() - screentools.dip2px(20);
        int imgW = screentools.dip2px(urlList.getWidth());
        int imgH = screentools.dip2px(urlList.getHeight());

        int W;
        int H;
        //宽不大于高时限制高度，否则限制宽度，超出时按比例缩放
        if (urlList.getWidth() <= urlList.getHeight()) {
            // Taller or square images cap the height and wider ones cap the width. When capped,
            // the other side is computed from the raw width and height, which keeps the aspect
            // ratio. For example, if totalW is 1020 and dip2px scales by 3, an 800 x 1200 image
            // has imgH 3600 > 612, so H = 612 and W = 800 * 612 / 1200 = 408. Images under the cap
            // keep their dip2px sizes.
            if (imgH > totalW * 0.6) {
                H = (int) (totalW * 0.6);
                W = urlList.getWidth() * H / urlList.getHeight();
            } else {
                H = imgH;
                W = imgW;
            }

        } else if (imgW > totalW * 0.6) {
            W = (int) (totalW * 0.6);
            H = urlList.getHeight() * W / urlList.getWidth();
        } else {
            H = imgH;
            W = imgW;
        }
        ViewGroup.LayoutParams layoutParams = holder.ivOne.getLayoutParams();
        layoutParams.height = H;
        layoutParams.width = W;
        holder.ivOne.setLayoutParams(layoutParams);
        holder.ivOne.setClickable(true);
        holder.ivOne.setBackgroundResource(R.drawable.img_show_default);
        // FIT_XY stretches the image to exactly the computed W by H box.
        holder.ivOne.setScaleType(ImageView.ScaleType.FIT_XY);

        String url = urlList.getUrl();
        holder.ivOne.setImageUrl(url);
    }

}
