/*
 * Drives a list with one header row followed by one row per comment for an album picture detail
 * screen. Position 0 is always the header, built from the user, case and gallery passed in. Every
 * later position p shows comment p - 1, so getItemCount is the comment count plus one. The header
 * reads mUser, mCasus and mGallery each time it is bound, and the comment rows read the shared
 * mCommentList, which deleteComment also changes once the server reports success.
 */
package love.cosmo.android.spirit.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.customui.CosmoTagLayout;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Business;
import love.cosmo.android.entity.Casus;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.entity.Gallery;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.adapter.MyBusinessCasusAdapter;
import love.cosmo.android.planning.bean.BusinessCaseBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebGallery;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumPictureDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    //头部 View 的标签
    private static final int TYPE_HEADER = 1;
    //具体 View 的标签
    private static final int TYPE_ITEM = 2;

    private OnItemClickListener mOnItemClickListener;

    private LayoutInflater mInflater;
    /**
     * A single WebGallery per adapter, used here only for comment delete requests.
     */
    private WebGallery mWebGallery;

    private User mUser;
    private Casus mCasus;
    private Gallery mGallery;
    /**
     * Refers to the caller's list object itself, so changes the caller makes and removals done in
     * deleteComment are both seen here. It may be null, which is read as no comments.
     */
    private List<Comment> mCommentList;

    public AlbumPictureDetailRecyclerAdapter(Context context, User user, Casus casus, Gallery gallery, List<Comment> commentList) {
        this.mContext = context;
        this.mUser = user;
        this.mCasus = casus;
        this.mGallery = gallery;
        this.mCommentList = commentList;
        mInflater = LayoutInflater.from(mContext);

        mWebGallery = new WebGallery(mContext);
    }

    /**
     * None of these setters notify the adapter, so the header keeps its old content until
     * notifyDataSetChanged or another bind of position 0.
     */
    public void setUser(User user) {
        mUser = user;
    }

    public void setCasus(Casus casus) {
        this.mCasus = casus;
    }

    public void setGallery(Gallery gallery) {
        mGallery = gallery;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three comments, positions 0 to 3 give the header, then rows for comments
        // 0, 1 and 2.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = mInflater.inflate(R.layout.header_album_picture_detail, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_comment, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With a null user nothing in the header is bound, not even the empty-comment hint.
        if (holder instanceof HeaderHolder && mUser != null) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            CommonUtils.setWebDraweeImage(headerHolder.mAvatarDrawee, mUser.getAvatar());
            headerHolder.mNameText.setText(mUser.getNickName());
            // The case count row and the avatar both open the header user's home page. mUser is
            // read when the click happens, so a later setUser changes where the click goes.
            headerHolder.mCasusNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToUserHomePageActivity(mContext, mUser);
                }
            });
            headerHolder.mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToUserHomePageActivity(mContext, mUser);
                }
            });

            // The case pictures, the case count and the title are filled only when the user has a
            // Business. Otherwise those views keep their layout defaults.
            Business business = mUser.getBusiness();
            if (business != null) {
                List<BusinessCaseBean.DataListBean.ContentBean> mPictureList = new ArrayList<>();
                // Checking mCasus in the loop condition makes a null case give an empty picture
                // list. Each entry copies only the url of one case content item.
                for (int i = 0; mCasus != null && i < mCasus.getContent().size(); i++) {
                    BusinessCaseBean.DataListBean.ContentBean contentBean = new BusinessCaseBean.DataListBean.ContentBean();
                    contentBean.url = mCasus.getContent().get(i).getUrl();
                    mPictureList.add(contentBean);
                }

                // A new inner adapter and layout manager are made on every header bind, so the
                // horizontal picture strip always matches the current mCasus.
                MyBusinessCasusAdapter adapter = new MyBusinessCasusAdapter(mContext, mPictureList);
                headerHolder.mCasusRecyclerView.setAdapter(adapter);
                headerHolder.mCasusRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                // The count comes from the Business, not from mCasus, and is formatted into the
                // _ge_casus string.
                headerHolder.mCasusNumText.setText(mContext.getString(R.string._ge_casus, business.getCasusNumber()));
                if (mCasus != null && !TextUtils.isEmpty(mCasus.getTitle())) {
                    headerHolder.mContentText.setVisibility(View.VISIBLE);
                    headerHolder.mContentText.setText(mCasus.getTitle());
                } else {
                    headerHolder.mContentText.setVisibility(View.GONE);
                }
            }

            if (mCasus != null) {
                // Price, place and time each show their row only when the value is non-empty.
                // TextUtils.isEmpty treats null as empty, so a null value also hides its whole
                // row.
                if (!TextUtils.isEmpty(mCasus.getPrice())) {
                    headerHolder.mPriceText.setText(mContext.getString(R.string.love_price_, mCasus.getPrice()));
                    headerHolder.mPriceView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.mPriceView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mCasus.getPlace())) {
                    headerHolder.mLoactionText.setText(mCasus.getPlace());
                    headerHolder.mLocationView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.mLocationView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mCasus.getTime())) {
                    headerHolder.mDateText.setText(mCasus.getTime());
                    headerHolder.mDateView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.mDateView.setVisibility(View.GONE);
                }
                headerHolder.mDescriptionText.setText(mCasus.getDescription());
            }

            // The container is emptied before a new CosmoTagLayout is added, so binding the header
            // again does not stack tag views.
            if (mGallery != null && mGallery.getTagList() != null) {
                headerHolder.mTagContainerLayout.removeAllViews();
                CosmoTagLayout cosmoTagLayout = new CosmoTagLayout(mContext, mGallery.getTagList(), true, new OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                        // The clicked index picks a tag from mGallery's current tag list, and that
                        // tag's name starts an inspiration search.
                        AppUtils.jumpToSearchResultActivity(mContext, SearchActivity.TYPE_INSPIRATION, mGallery.getTagList().get(position).getTagName());
                    }
                });
                headerHolder.mTagContainerLayout.addView(cosmoTagLayout);
            }

            // The empty hint is visible only when the comment list has no entries. A null list
            // counts as empty.
            headerHolder.mEmptyCommentView.setVisibility(mCommentList == null || mCommentList.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (holder instanceof ItemHolder) {
            // Item rows start at position 1, so the comment index is position - 1.
            final Comment comment = mCommentList.get(position - 1);
            if (comment != null) {
                ItemHolder itemHolder = (ItemHolder) holder;
                // Rows alternate by comment index: comment 0 is grey, comment 1 is white, comment
                // 2 is grey again.
                itemHolder.mRootView.setBackgroundResource((position - 1) % 2 == 0 ? R.color.cosmo_grey_1 : R.color.white);

                CommonUtils.setWebDraweeImage(itemHolder.mAvatarDrawee, comment.getUserMini().getAvatar());
                itemHolder.mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.jumpToUserHomePageActivity(mContext, comment.getUserMini());
                    }
                });
                itemHolder.mNickText.setText(comment.getUserMini().getNickName());
                String content = comment.getContent();
                if (comment.getReplyToUserMini() != null) {
                    // For a reply, the reply_ text built from the replied-to user's nickname is
                    // placed in front of the comment text.
                    content = mContext.getString(R.string.reply_, comment.getReplyToUserMini().getNickName()) + content;
                }
                itemHolder.mContentText.setText(content);
                itemHolder.mTimeText.setText(CommonUtils.convertTimestamp(mContext, comment.getCreateTime()));

                // Delete is offered only when the comment's author equals the signed-in user
                // according to User.equals. In every other case it is hidden, which also resets a
                // recycled row that showed it before.
                if (comment.getUserMini().equals(CosmoApp.getInstance().getCurrentUser())) {
                    itemHolder.mDeleteView.setVisibility(View.VISIBLE);
                    itemHolder.mDeleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the value captured when the row was bound. After a
                            // delete, notifyDataSetChanged binds every row again, so each listener
                            // receives a current position.
                            deleteComment(comment.getId(), position);
                        }
                    });
                } else {
                    itemHolder.mDeleteView.setVisibility(View.GONE);
                }

                itemHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the adapter position, which is the comment index
                        // plus one.
                        mOnItemClickListener.OnItemClick(position);
                    }
                });
            }
        }
    }

    /**
     * After the user confirms, the comment is deleted on the server. Once the server has deleted it,
     * the entry at position - 1 is dropped from the list.
     */
    private void deleteComment(final long commentId, final int position) {
        CommonUtils.showConfirmCancelHintDialog(mContext, R.string.confirm_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete request is sent with the signed-in user's uuid.
                mWebGallery.deleteComment(CosmoApp.getInstance().getCurrentUser().getUuid(), commentId, new WebResultCallBack() {
                    @Override
                    public void resultGot(int result, JSONObject data, String message) throws JSONException {
                        // Only a result of 0 removes the entry; any other result leaves the list
                        // unchanged.
                        if (result == 0) {
                            mCommentList.remove(position - 1);
                            // A full refresh is used because removing one comment shifts every
                            // later position and the alternating colours, and it may turn on the
                            // header's empty hint. For example, deleting the only comment leaves
                            // getItemCount at 1, and the header shows the hint when a user is set.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list still gives 1, so the header appears even before any comments are loaded.
        return mCommentList != null ? mCommentList.size() + 1 : 1;
    }

    /**
     * Holds one comment row. ButterKnife.bind fills its fields through ItemHolder$$ViewBinder and
     * throws if the row layout lacks any of their ids.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        View mRootView;
        SimpleDraweeView mAvatarDrawee;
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
     * Holds the single header row. ButterKnife.bind fills all sixteen fields and throws if the
     * header layout lacks any of their ids.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mAvatarDrawee;
        TextView mNameText;
        View mCasusNumView;
        TextView mCasusNumText;
        LinearLayout mTagLayout;
        LinearLayout mTagContainerLayout;
        RecyclerView mCasusRecyclerView;
        TextView mContentText;
        View mPriceView;
        TextView mPriceText;
        View mLocationView;
        TextView mLoactionText;
        View mDateView;
        TextView mDateText;
        TextView mDescriptionText;
        View mEmptyCommentView;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
