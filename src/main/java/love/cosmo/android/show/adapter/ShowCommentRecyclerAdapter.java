/*
 * Shows comments for one of three kinds of content, chosen by the type given to the constructor,
 * and lets the logged-in user delete their own comments. Each row shows the commenter's avatar and
 * nickname, the text with an optional reply prefix, and a converted time. The type decides which
 * web helper is made: WebPoster for TYPE_POSTER and TYPE_LIVING, WebPhoto for TYPE_PHOTO.
 * deleteComment sends the delete through the matching call. A confirmed delete removes the comment
 * from the shared list, refreshes every row and calls the empty listener when no comments remain;
 * row taps go to an optional item listener.
 */
package love.cosmo.android.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.entity.User;
import love.cosmo.android.home.marry.myviews.SelfDialog;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebPhoto;
import love.cosmo.android.web.WebPoster;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约拍，简约，活动评论的通用adapter
 */
public class ShowCommentRecyclerAdapter extends RecyclerView.Adapter<ShowCommentRecyclerAdapter.MyViewHolder> {
    /**
     * Pass one of these three to the constructor. With any other value no web helper is made, and
     * a confirmed delete only closes the dialog.
     */
    public final static int TYPE_POSTER = 1;
    public final static int TYPE_PHOTO = 2;
    public final static int TYPE_LIVING = 3;

    private Context mContext;
    private List<Comment> mCommentList;
    private LayoutInflater mInflater;
    private int mType;
    private WebPoster mWebPoster;
    private WebPhoto mWebPhoto;
    /**
     * Called with null as its view once a successful delete leaves the list empty; may be left
     * unset.
     */
    private View.OnClickListener onEmptyListener;

    private OnItemClickListener onItemClickListener;

    /**
     * Only the web helper for the given type is created; the other stays null.
     */
    public ShowCommentRecyclerAdapter(Context context, List<Comment> commentList, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mCommentList = commentList;
        mType = type;
        if (mType == TYPE_POSTER || mType == TYPE_LIVING) {
            mWebPoster = new WebPoster(mContext);
        } else if (mType == TYPE_PHOTO) {
            mWebPhoto = new WebPhoto(mContext);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (mCommentList.size() > 0) {
            // The bound position is passed along on delete. notifyDataSetChanged
            // rebinds every row, which refreshes these captured indices.
            final int pos = position;
            final Comment comment = mCommentList.get(pos);
            // Odd positions are white and even ones grey, e.g. 0 grey, 1 white, 2 grey, which is
            // the reverse of the favor list.
            holder.mAllView.setBackgroundResource(pos % 2 == 1 ? R.color.white : R.color.cosmo_grey_1);

            User userMini = comment.getUserMini();
            // The avatar click keeps the commenter as stored on the comment, captured before the
            // fallback below replaces userMini with the current user.
            final User finalUserMini = userMini;
            holder.mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.jumpToUserHomePageActivity(mContext, finalUserMini);
                }
            });

            if (userMini == null) {
                //没有评论者时显示当前用户
                userMini = CosmoApp.getInstance().getCurrentUser();
            }
            CommonUtils.setWebDraweeImage(holder.mAvatarDrawee, userMini.getAvatar());
            holder.mNickText.setText(userMini.getNickName());
            String content = comment.getContent();
            // When there is a reply target, the reply_ string is filled with that user's nickname
            // and placed before the text.
            if (comment.getReplyToUserMini() != null) {
                content = mContext.getString(R.string.reply_, comment.getReplyToUserMini().getNickName()) + content;
            }
            holder.mContentText.setText(content);
            // convertTimestamp receives the context and the comment's create time, and its result
            // is shown as the time text.
            holder.mTimeText.setText(CommonUtils.convertTimestamp(mContext, comment.getCreateTime()));

            // The check uses userMini after the fallback, so a comment with no commenter is
            // treated as the current user's own and shows the delete button.
            if (AppUtils.isLoggedIn()) {
                if (userMini.equals(CosmoApp.getInstance().getCurrentUser())) {
                    holder.mDeleteView.setVisibility(View.VISIBLE);
                    //删除自己发的评论
                    holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The removal matches by commentId rather than by pos, so the comment
                            // removed is the one shown even if rows have shifted.
                            deleteComment(comment.getId(), pos);
                        }
                    });
                } else
                    holder.mDeleteView.setVisibility(View.GONE);
            }
        }
        // Set on every bind. The listener field is read at tap time, so setItemClickListener also
        // affects rows already bound; the position passed is the one from this bind.
        holder.mAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    /**
     * Asks for confirmation first. On yes it sends the delete matching mType and closes the dialog
     * at once, without waiting for the reply. On result code 0 the comment with commentId is removed from
     * the shared list and all rows are refreshed. When the list becomes empty, onEmptyListener is
     * called.
     */
    private void deleteComment(final long commentId, final int position) {
        final SelfDialog selfDialog = new SelfDialog(mContext);
        selfDialog.setMessage("确认删除？");
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Only one branch runs; TYPE_POSTER and TYPE_LIVING share mWebPoster but call
                // different delete methods on it.
                if (mType == TYPE_POSTER) {
                    mWebPoster.deletePosterComment(CosmoApp.getInstance().getCurrentUser().getUuid(), commentId,
                            new WebResultCallBack() {
                                @Override
                                public void resultGot(int resultCode, JSONObject jsonObject, String info) throws JSONException {
                                    if (resultCode == 0) {
                                        removeCommentById(commentId);
                                        // A full refresh rather than an item removal, so every row
                                        // binds again and its captured position and background are
                                        // redone.
                                        notifyDataSetChanged();
                                        if (mCommentList.size() == 0 && onEmptyListener != null) {
                                            onEmptyListener.onClick(null);
                                        }
                                    }
                                }
                            });
                } else if (mType == TYPE_PHOTO) {
                    mWebPhoto.deleteComment(CosmoApp.getInstance().getCurrentUser().getUuid(), commentId,
                            new WebResultCallBack() {
                                @Override
                                public void resultGot(int resultCode, JSONObject jsonObject, String info) throws JSONException {
                                    if (resultCode == 0) {
                                        removeCommentById(commentId);
                                        notifyDataSetChanged();
                                        if (mCommentList.size() == 0 && onEmptyListener != null) {
                                            onEmptyListener.onClick(null);
                                        }
                                    }
                                }
                            });
                } else if (mType == TYPE_LIVING) {
                    mWebPoster.deleteLivingComment(CosmoApp.getInstance().getCurrentUser().getUuid(), commentId,
                            new WebResultCallBack() {
                                @Override
                                public void resultGot(int resultCode, JSONObject jsonObject, String info) throws JSONException {
                                    if (resultCode == 0) {
                                        removeCommentById(commentId);
                                        notifyDataSetChanged();
                                        if (mCommentList.size() == 0 && onEmptyListener != null) {
                                            onEmptyListener.onClick(null);
                                        }
                                    }
                                }
                            });
                }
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

    /**
     * Removes only the first comment with a matching id, then stops; an id not in the list, e.g.
     * one already removed, leaves the list unchanged.
     */
    private void removeCommentById(long commentId) {
        for (int i = 0; i < mCommentList.size(); i++) {
            if (mCommentList.get(i).getId() == commentId) {
                mCommentList.remove(i);
                return;
            }
        }
    }

    public void setOnEmptyListener(View.OnClickListener onEmptyListener) {
        this.onEmptyListener = onEmptyListener;
    }

    /**
     * Replaces any earlier listener; null turns off row tap handling, since the click checks for
     * it.
     */
    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count reflects removals made by
        // removeCommentById.
        return mCommentList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_show_comment_root_layout)
        View mAllView;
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

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
