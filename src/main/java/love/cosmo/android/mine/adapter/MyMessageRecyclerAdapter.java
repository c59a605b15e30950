/*
 * Renders a list of notification entries in a RecyclerView and, when a row is tapped, opens the
 * item the entry points to. onBindViewHolder uses the entry's type to choose which of the row's
 * picture, content text, follow text and favor view are shown. The click listener in MyViewHolder
 * instead dispatches on the entry's sourceType. Source types 1 to 4 first request the item through
 * one of four web helpers built in the constructor, and they navigate only when the callback
 * reports result 0; otherwise they show a confirm dialog. Source type 5 starts the community
 * screen directly, with no request.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.content.Intent;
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
import love.cosmo.android.community.CommunityDetailActivity;
import love.cosmo.android.entity.MessageBean;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebBusiness;
import love.cosmo.android.web.WebHome;
import love.cosmo.android.web.WebPhoto;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageRecyclerAdapter extends RecyclerView.Adapter<MyMessageRecyclerAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, build the web helpers, format times, start activities and show
     * dialogs.
     */
    private Context mContext;
    /**
     * Stored as given, not copied, so the caller and this adapter share one list; after changing
     * it the caller has to notify the adapter.
     */
    private List<MessageBean.DataListBean> mMessageList;
    private WebHome mWebHome;
    private WebPhoto mWebPhoto;
    private WebUser mWebUser;
    private WebBusiness mWebBusiness;

    /**
     * Scratch field shared by onBindViewHolder and the row click listener. Each one overwrites it
     * with the entry at its own position before reading it, so between calls it holds whichever
     * row was bound or clicked last.
     */
    private MessageBean.DataListBean mDataListBean;


    public MyMessageRecyclerAdapter(Context context, List<MessageBean.DataListBean> messageList) {
        this.mContext = context;
        this.mMessageList = messageList;
        mWebHome = new WebHome(mContext);
        mWebPhoto = new WebPhoto(mContext);
        mWebUser = new WebUser(mContext);
        mWebBusiness = new WebBusiness(mContext);
    }

    @Override
    public MyMessageRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MyMessageRecyclerAdapter.MyViewHolder holder, int position) {
        mDataListBean = mMessageList.get(position);
        if (mDataListBean != null) {
            // Alternates shading by position: even rows such as 0 and 2 get cosmo_grey_1, and odd
            // rows such as 1 get white. It is set on every bind because holders are reused across
            // positions.
            holder.mRootView.setBackgroundResource(position % 2 == 0 ? R.color.cosmo_grey_1 : R.color.white);
            CommonUtils.setWebDraweeImage(holder.mAvatarDrawee, mDataListBean.userMini.avatar);
            holder.mNickText.setText(mDataListBean.userMini.nickname);
            holder.mTimeText.setText(CommonUtils.convertTimestamp(mContext, mDataListBean.createTime));

            // Each of the four branches sets the visibility of all four optional views, because a
            // recycled holder keeps whatever the previous row left visible. Types 1 and 2 differ
            // only in the follow text resource.
            if (mDataListBean.type == 1) { //评论了你
                holder.mPictureDrawee.setVisibility(View.VISIBLE);
                holder.mContentText.setVisibility(View.VISIBLE);
                holder.mFollowText.setVisibility(View.VISIBLE);
                holder.mFavorView.setVisibility(View.GONE);
                holder.mContentText.setText(mDataListBean.content);
                holder.mFollowText.setText(R.string.comment_you);
                CommonUtils.setWebDraweeImage(holder.mPictureDrawee, mDataListBean.sourceUrl);

            } else if (mDataListBean.type == 2) {  //回复了你
                holder.mPictureDrawee.setVisibility(View.VISIBLE);
                holder.mContentText.setVisibility(View.VISIBLE);
                holder.mFollowText.setVisibility(View.VISIBLE);
                holder.mFavorView.setVisibility(View.GONE);
                holder.mContentText.setText(mDataListBean.content);
                holder.mFollowText.setText(R.string.re_comment_you);
                CommonUtils.setWebDraweeImage(holder.mPictureDrawee, mDataListBean.sourceUrl);

            } else if (mDataListBean.type == 3) {  //赞了你的作品
                // Type 3 shows only the picture and favor view; the content and follow text are
                // hidden but keep their old text.
                holder.mPictureDrawee.setVisibility(View.VISIBLE);
                holder.mContentText.setVisibility(View.GONE);
                holder.mFavorView.setVisibility(View.VISIBLE);
                holder.mFollowText.setVisibility(View.GONE);
                CommonUtils.setWebDraweeImage(holder.mPictureDrawee, mDataListBean.sourceUrl);

            } else if (mDataListBean.type == 4) {  //关注了你
                // Type 4 has no picture or content, and its follow text is a fixed literal rather
                // than a string resource.
                holder.mPictureDrawee.setVisibility(View.GONE);
                holder.mContentText.setVisibility(View.GONE);
                holder.mFollowText.setVisibility(View.VISIBLE);
                holder.mFavorView.setVisibility(View.VISIBLE);
                holder.mFollowText.setText("关注了你");

            }
        }

    }


    @Override
    public int getItemCount() {
        // Null entries are counted too; onBindViewHolder leaves their holder untouched.
        return mMessageList.size();
    }

    /**
     * Non-static inner class, so the listener can read mMessageList and call the adapter's private
     * request methods.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_message_root_layout)
        View mRootView;
        @Bind(R.id.item_message_avatar_drawee)
        SimpleDraweeView mAvatarDrawee;
        @Bind(R.id.item_message_nick_text)
        TextView mNickText;
        @Bind(R.id.item_message_follow_text)
        TextView mFollowText;
        @Bind(R.id.item_message_favor_image)
        View mFavorView;
        @Bind(R.id.item_message_content_text)
        TextView mContentText;
        @Bind(R.id.item_message_time_text)
        TextView mTimeText;
        @Bind(R.id.item_message_picture_drawee)
        SimpleDraweeView mPictureDrawee;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder rather than on each bind. It therefore
            // looks up the entry at click time through getPosition() instead of capturing one.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataListBean = mMessageList.get(getPosition());
                    // 消息来源类型(1秀场作品 2宣言 3用户 4相册中的某个作品 5社区)
                    if (mDataListBean.sourceType == 1) {
                        getShowDetail(mDataListBean.sourceUuid);
                    } else if (mDataListBean.sourceType == 2) {
                        getPosterDetail(mDataListBean.sourceUuid);
                    } else if (mDataListBean.sourceType == 3) {
                        getUserDetail(mDataListBean.sourceUuid);
                    } else if (mDataListBean.sourceType == 4) {
                        getPictureDetail(mDataListBean.sourceUuid);
                    } else if (mDataListBean.sourceType == 5) {
                        toCommunityDetail(mDataListBean.sourceUuid);
                    }

                }
            });
        }
    }


    //获取秀场详情
    private void getShowDetail(final String photoUuid) {
        mWebPhoto.getShowDetail(photoUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int result, JSONObject data, String msg) throws JSONException {
                // Result 0 counts as success. The payload's "data" object is parsed into a Photo
                // only to read back its uuid for navigation.
                if (result == 0) {
                    Photo photo = new Photo(data.getJSONObject("data"));
                    AppUtils.jumpToShowDetailActivity(mContext, photo.getUuid());
                } else {
                    // Any non-zero result shows the data_has_been_delete dialog instead of
                    // navigating.
                    CommonUtils.showConfirmHintDialog(mContext, true, R.string.data_has_been_delete, null);
                }
            }
        });
    }

    //获取宣言详情
    private void getPosterDetail(final String posterUuid) {
        mWebHome.getPosterDetail(posterUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int result, JSONObject data, String msg) throws JSONException {
                // On success the whole parsed Poster is handed to the detail screen, not just its
                // id.
                if (result == 0) {
                    Poster poster = new Poster(data.getJSONObject("data"));
                    AppUtils.jumpToPosterDetail(mContext, poster);
                } else {
                    CommonUtils.showConfirmHintDialog(mContext, true, R.string.data_has_been_delete, null);
                }

            }
        });
    }


    //获取用户详情
    private void getUserDetail(final String userUuid) {
        mWebUser.getUserDetail(userUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int result, JSONObject data, String msg) throws JSONException {
                if (result == 0) {
                    User user = new User(data.getJSONObject("data"));
                    AppUtils.jumpToUserHomePageActivity(mContext, user);
                } else {
                    // Failure here uses user_has_been_delete, unlike the other requests, which
                    // show data_has_been_delete.
                    CommonUtils.showConfirmHintDialog(mContext, true, R.string.user_has_been_delete, null);
                }

            }
        });
    }


    //跳转至社区详情
    private void toCommunityDetail(String posterUuid) {
        // No request is made first, so the screen opens even for a missing item. The id travels
        // under the extra key "uuid".
        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
        intent.putExtra("uuid", posterUuid);
        mContext.startActivity(intent);
    }

    //获取相册图片详情
    private void getPictureDetail(final String galleryUuid) {
        // Only the result code is checked; navigation reuses galleryUuid, which must be final to
        // be read inside the anonymous callback.
        mWebBusiness.getPictureDetail(galleryUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int result, JSONObject data, String msg) throws JSONException {
                if (result == 0) {
                    AppUtils.jumoToAlbumPictureDetailActivity(mContext, galleryUuid);
                } else {
                    CommonUtils.showConfirmHintDialog(mContext, true, R.string.data_has_been_delete, null);
                }

            }
        });
    }

}
