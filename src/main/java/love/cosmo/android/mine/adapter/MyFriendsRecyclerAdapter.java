/*
 * Lists users either followed by or following the current user. The mode is fixed in the
 * constructor as TYPE_FOCUS or TYPE_FANS and passed to each holder, which sets the follow button's
 * visibility once when it is created. Binding fills in the avatar, badge, nickname, gender icon,
 * fan and follow counts and region, and alternates the row background. In fans mode the follow
 * button shows either the add icon or the mutual icon, and tapping it after a login check sends a
 * follow request and updates the user's relation from the reply. Tapping a row opens that user's
 * home page.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注，粉丝的RecyclerView的适配器
 */
public class MyFriendsRecyclerAdapter extends RecyclerView.Adapter<MyFriendsRecyclerAdapter.MyViewHolder> {

    public static final int TYPE_FOCUS = 1;
    public static final int TYPE_FANS = 2;

    private Context mContext;
    private List<User> mUseList;

    /**
     * Only TYPE_FANS wires the follow button; any other value leaves it without a click listener.
     */
    private int mType;

    private WebUser mWebUser;

    public MyFriendsRecyclerAdapter(Context context, List<User> userList, int type) {
        mContext = context;
        mUseList = userList;
        mType = type;
        mWebUser = new WebUser(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The mode is passed to the holder because the button's visibility is set only in its
        // constructor, never on rebind.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_friend, parent, false), mType);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final User user = mUseList.get(position);
        if (user != null) {
            // Odd positions are white and even positions grey: position 0 is grey, position 1 is
            // white.
            holder.mRootView.setBackgroundResource(position % 2 == 1 ? R.color.white : R.color.cosmo_grey_1);
            CommonUtils.setWebDraweeImage(holder.mAvatarDrawee, user.getAvatar());
            CommonUtils.setUserVImage(holder.mVImage, user.getIdentity());
            holder.mNickText.setText(user.getNickName());
            // Any gender value other than User.MALE gets the female icon.
            holder.mGenderImage.setImageResource(user.getGender() == User.MALE ? R.drawable.icon_male : R.drawable.icon_female);
            holder.mFansText.setText(mContext.getString(R.string.fans, user.getFanNumber()));
            holder.mFocusText.setText(mContext.getString(R.string.focus, user.getFollowNumer()));
            holder.mRegionText.setText(user.getRegion());

            if (mType == TYPE_FANS) {
                updateRelationView(holder.mAddImage, user);
                holder.mAddImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                            @Override
                            public void loginCallBack() {
                                // Runs only if checkLoginCallBack calls back. It sends the current
                                // user's uuid, the listed user's uuid and the listed user's
                                // reRelation value.
                                mWebUser.focuseUser(CosmoApp.getInstance().getCurrentUser().getUuid(), user.getUuid(), user.getReRelation(), new WebResultCallBack() {
                                    @Override
                                    public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                                        if (status == 0) {
                                            // The reply's user sits under "data". Only its
                                            // relation is copied onto the bound user object, so
                                            // later rebinds show the same icon.
                                            User webUser = new User(dataObj.getJSONObject("data"));
                                            user.setRelation(webUser.getRelation());
                                            updateRelationView(holder.mAddImage, user);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }

            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToUserHomePageActivity(mContext, user);
                }
            });
        }
    }

    /**
     * Any relation other than mutual follow shows the add icon.
     */
    private void updateRelationView(ImageView imageView, User user) {
        // relation 3 means both users follow each other
        if (user.getRelation() != User.RERELATION_MUTUAL_FOCUS) {
            imageView.setImageResource(R.drawable.icon_add);
        } else {
            imageView.setImageResource(R.drawable.icon_mutual);
        }
    }

    @Override
    public int getItemCount() {
        return mUseList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRootView;

        SimpleDraweeView mAvatarDrawee;
        ImageView mVImage;
        TextView mNickText;
        ImageView mGenderImage;
        TextView mRegionText;
        TextView mFansText;
        TextView mFocusText;
        ImageView mAddImage;

        public MyViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // TYPE_FOCUS hides the button, TYPE_FANS shows it, and any other value keeps the
            // visibility set in the layout.
            if (type == TYPE_FOCUS) {
                mAddImage.setVisibility(View.GONE);
            } else if (type == TYPE_FANS) {
                mAddImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
