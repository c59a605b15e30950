/*
 * Feeds a RecyclerView that shows one header row describing a user, their casus and a gallery,
 * followed by one row per comment. Position 0 is always the header and position n maps to
 * mComments[n - 1], which is why getItemCount adds one and the item branch subtracts one. Setters
 * may replace mUser, mCasus and mGallery after construction, but they do not notify, so the caller
 * must trigger the redraw. Deleting one of the current user's own comments asks for confirmation,
 * calls CommentService, and on success removes the entry from the list passed in and redraws every
 * row.
 */
package love.cosmo.android.album.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.util.Navigator;
import love.cosmo.android.customui.CosmoTagLayout;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.data.CommentService;
import love.cosmo.android.entity.Business;
import love.cosmo.android.entity.Casus;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.entity.Gallery;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.adapter.MyBusinessCasusAdapter;
import love.cosmo.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumPictureDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids: position 0 yields TYPE_HEADER and every other position yields TYPE_ITEM.
     */
    private final static int TYPE_HEADER = 1;
    private final static int TYPE_ITEM = 2;

    private Context mContext;
    private User mUser;
    private Casus mCasus;
    private Gallery mGallery;
    /**
     * The list is held by reference, so the caller's own list shrinks when a comment is deleted
     * here. It may be null, in which case only the header row exists.
     */
    private List<Comment> mComments;
    /**
     * Must be set through setOnItemClickListener before a comment row is tapped, because the row
     * click handler calls it directly.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Created once per adapter from mContext and used only to delete comments.
     */
    private CommentService mCommentService;

    private LayoutInflater mInflater;


    /**
     * user, casus, gallery and comments may each be null. The header branch checks mUser, mCasus
     * and mGallery before use, and getItemCount treats a null list as zero comments.
     */
    public AlbumPictureDetailRecyclerAdapter(Context context, User user, Casus casus, Gallery gallery, List<Comment> comments) {
        mContext = context;
        mUser = user;
        mCasus = casus;
        mGallery = gallery;
        mComments = comments;
        mInflater = LayoutInflater.from(mContext);
        mCommentService = new CommentService(mContext);
    }

    /**
     * Replaces the header data only. Nothing is redrawn until the caller notifies the adapter.
     */
    public void setUser(User user) {
        mUser = user;
    }

    public void setCasus(Casus casus) {
        mCasus = casus;
    }

    public void setGallery(Gallery gallery) {
        mGallery = gallery;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The literal 1 equals TYPE_HEADER, so position 0 gets the header layout and every other
        // viewType gets a comment row.
        return viewType == 1 ? new HeaderHolder(mInflater.inflate(R.layout.header_album_picture_detail, parent, false)) :
                new ItemHolder(mInflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // A header bound while mUser is null keeps whatever its views already showed. mCasus,
        // mGallery and the empty-comment hint are not applied either, because they sit inside this
        // same branch.
        if (holder1 instanceof HeaderHolder && mUser != null) {
            HeaderHolder holder = (HeaderHolder) holder1;
            AppUtils.loadImage(holder.mAvatarDrawee, mUser.getAvatar());
            holder.mNameText.setText(mUser.getNickName());
            // The casus-count area and the avatar both open the same user page. The listeners read
            // the mUser field when tapped, so a later setUser changes the target even before a
            // rebind.
            holder.mCasusNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserPage(mContext, mUser);
                }
            });

            holder.mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserPage(mContext, mUser);
                }
            });
            // Casus pictures, count and title appear only when the user has a business. Without a
            // casus set, the picture strip is empty and the title hidden.
            Business business = mUser.getBusiness();
            if (business != null) {
                // A missing casus still gets an adapter, over an empty list, so the strip shows
                // nothing instead of keeping an older adapter's pictures.
                MyBusinessCasusAdapter adapter = new MyBusinessCasusAdapter(mContext, mCasus != null ? mCasus.getContent() : new ArrayList<Picture>());
                holder.mCasusRecyclerView.setAdapter(adapter);
                holder.mCasusRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, WrapContentLinearLayoutManager.HORIZONTAL, false));
                // The count comes from the business, not from the size of the casus content, so it
                // can differ from the pictures shown. For example, a business reporting 12 with a
                // casus of 3 pictures formats _ge_casus with 12.
                holder.mCasusNumText.setText(mContext.getString(R.string._ge_casus, business.getCasusNumber()));

                if (mCasus != null && !TextUtils.isEmpty(mCasus.getTitle())) {
                    holder.mContentText.setVisibility(View.VISIBLE);
                    holder.mContentText.setText(mCasus.getTitle());
                } else {
                    holder.mContentText.setVisibility(View.GONE);
                }
            }

            // Price, place and time each toggle their own wrapper: a non-empty string is shown,
            // and an empty or null one hides the wrapper. If mCasus is null, none of these views
            // are touched.
            if (mCasus != null) {
                if (!TextUtils.isEmpty(mCasus.getPrice())) {
                    // The price is passed as the format argument of love_price_, so the text
                    // around it comes from resources.
                    holder.mPriceText.setText(mContext.getString(R.string.love_price_, mCasus.getPrice()));
                    holder.mPriceView.setVisibility(View.VISIBLE);
                } else {
                    holder.mPriceView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mCasus.getPlace())) {
                    holder.mLoactionText.setText(mCasus.getPlace());
                    holder.mLocationView.setVisibility(View.VISIBLE);
                } else {
                    holder.mLocationView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mCasus.getTime())) {
                    holder.mDateText.setText(mCasus.getTime());
                    holder.mDateView.setVisibility(View.VISIBLE);
                } else {
                    holder.mDateView.setVisibility(View.GONE);
                }

                // The description is set without a check, so a null description leaves the text
                // empty instead of hiding the view.
                holder.mDescriptionText.setText(mCasus.getDescription());
            }

            if (mGallery != null) {
                if (mGallery.getTagList() != null) {
                    // The container is cleared before the new tag view is added, so rebinding the
                    // header replaces the tag view instead of stacking a second one. When the tag
                    // list is null, the container is not cleared.
                    holder.mTagContainerLayout.removeAllViews();
                    CosmoTagLayout tagView = new CosmoTagLayout(mContext, mGallery.getTagList(), true, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Looks the tag up again from mGallery at tap time by the clicked
                            // index, then opens the tag page with 2 and that tag's name.
                            Navigator.openTagPage(mContext, 2, mGallery.getTagList().get(position).getTagName());
                        }
                    });
                    holder.mTagContainerLayout.addView(tagView);
                }
            }

            // The empty-comment hint lives in the header, so it shows when there are no comment
            // rows. A null list counts as having no comment rows.
            holder.mEmptyCommentView.setVisibility(mComments == null || mComments.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (holder1 instanceof ItemHolder) {
            // position 0 is the header, so comments start at index position - 1
            final Comment comment = mComments.get(position - 1);
            if (comment != null) {
                ItemHolder holder = (ItemHolder) holder1;
                // Rows alternate background by comment index: indexes 0, 2 and 4 use cosmo_grey_1,
                // and 1, 3 and 5 use white. For example, position 3 is comment index 2, which is
                // grey.
                holder.mRootView.setBackgroundResource((position - 1) % 2 == 0 ? R.color.cosmo_grey_1 : R.color.white);
                // Each comment must carry a user, because getUserMini() is used directly for the
                // avatar, the nickname, the avatar click and the owner check.
                AppUtils.loadImage(holder.mAvatarDrawee, comment.getUserMini().getAvatar());
                holder.mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openUserPage(mContext, comment.getUserMini());
                    }
                });

                holder.mNickText.setText(comment.getUserMini().getNickName());
                String content = comment.getContent();
                if (comment.getReplyToUserMini() != null) {
                    // A reply gets the reply_ string, formatted with the replied-to nickname,
                    // placed before the comment text.
                    content = mContext.getString(R.string.reply_, comment.getReplyToUserMini().getNickName()) + content;
                }
                holder.mContentText.setText(content);
                holder.mTimeText.setText(AppUtils.formatTime(mContext, comment.getCreateTime()));
                // The delete control shows only when the comment's author equals the current user
                // by equals(). On every other row it is hidden, which also resets a recycled row
                // that showed it before.
                if (comment.getUserMini().equals(CosmoApp.getInstance().getCurrentUser())) {
                    holder.mDeleteView.setVisibility(View.VISIBLE);
                    holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the adapter position captured at bind time, and
                            // deleteComment turns it back into a list index.
                            deleteComment(comment.getId(), position);
                        }
                    });
                } else {
                    holder.mDeleteView.setVisibility(View.GONE);
                }

                holder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the adapter position, which includes the header offset; the
                        // comment index is position - 1.
                        mItemClickListener.onItemClick(position);
                    }
                });
            }
        }
    }

    /**
     * Shows a confirm dialog first, and only asks the server to delete after the user confirms.
     * Only an errorCode of 0 changes the list; any other code leaves the list and the view as they
     * were.
     */
    private void deleteComment(final long commentId, final int position) {
        AppUtils.showConfirmDialog(mContext, R.string.confirm_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request sends the current user's uuid along with the comment id.
                mCommentService.requestDeleteComment(CosmoApp.getInstance().getCurrentUser().getUuid(), commentId, new ResponseCallback() {
                    @Override
                    public void onResponse(int errorCode, JSONObject data, String message) throws JSONException {
                        if (errorCode == 0) {
                            // Removes by index, mapping the adapter position back to the comment
                            // index. notifyDataSetChanged then rebinds every row, which refreshes
                            // the alternating backgrounds, the captured positions and the header's
                            // empty-comment hint.
                            mComments.remove(position - 1);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header_album_detail_avatar_drawee)
        SimpleDraweeView mAvatarDrawee;
        @Bind(R.id.header_album_detail_name_text)
        TextView mNameText;
        @Bind(R.id.header_album_detail_casus_num_layout)
        View mCasusNumView;
        @Bind(R.id.header_album_detail_casus_num_text)
        TextView mCasusNumText;
        @Bind(R.id.header_album_detail_tag_layout)
        LinearLayout mTagLayout;
        @Bind(R.id.header_album_detail_tag_container_layout)
        LinearLayout mTagContainerLayout;
        @Bind(R.id.header_album_detail_casus_recycler_view)
        RecyclerView mCasusRecyclerView;
        @Bind(R.id.header_album_detail_content_text)
        TextView mContentText;
        @Bind(R.id.header_album_detail_price_layout)
        View mPriceView;
        @Bind(R.id.header_album_detail_price_text)
        TextView mPriceText;
        @Bind(R.id.header_album_detail_location_layout)
        View mLocationView;
        @Bind(R.id.header_album_detail_location_text)
        TextView mLoactionText;
        @Bind(R.id.header_album_detail_date_layout)
        View mDateView;
        @Bind(R.id.header_album_detail_date_text)
        TextView mDateText;
        @Bind(R.id.header_album_detail_description_text)
        TextView mDescriptionText;
        @Bind(R.id.header_empty_comment_layout)
        View mEmptyCommentView;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one comment row's views, which ButterKnife fills from the item_comment layout when the
     * holder is built.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_show_comment_root_layout)
        View mRootView;
        @Bind(R.id.item_comment_avatar_drawee)
        SimpleDraweeView mAvatarDrawee;
        @Bind(R.id.item_comment_nick_text)
        TextView mNickText;
        @Bind(R.id.item_comment_content)
        TextView mContentText;
        @Bind(R.id.item_comment_time_text)
        TextView mTimeText;
        @Bind(R.id.item_comment_delete_text)
        View mDeleteView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of a tapped comment row. The header row never reports to it.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header: a null list gives 1, and a list of 3 comments gives 4.
        return mComments == null ? 1 : mComments.size() + 1;
    }
}
