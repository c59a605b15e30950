/*
 * Shows one row per PhotoFavor entry, with the favoring user's avatar, nickname, gender icon,
 * region, a favor count and a follow-state button. Rows are read straight from the list passed in,
 * and tapping a row opens that user's home page. While someone is logged in, the button shows the
 * stored relation and sends a follow request through WebUser. The reply updates the row's User and
 * redraws the button. When logged out, the button is hidden, and it is also hidden on the current
 * user's own row.
 */
package love.cosmo.android.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.PhotoFavor;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 炫圈点赞通用的query list adapter
 */
public class ShowAllFavorRecyclerAdapter extends RecyclerView.Adapter<ShowAllFavorRecyclerAdapter.MyViewHolder> {
    /**
     * Held by reference, and read on every count and bind, so a caller that changes this list has
     * to notify the adapter.
     */
    private List<PhotoFavor> mPhotoFavorList;
    private Context mContext;
    /**
     * Created once per adapter and shared by the follow request of every row.
     */
    private WebUser mWebUser;

    public ShowAllFavorRecyclerAdapter(Context context, List<PhotoFavor> photoFavorList) {
        mPhotoFavorList = photoFavorList;
        mContext = context;
        mWebUser = new WebUser(mContext);
    }

    @Override
    public int getItemCount() {
        return mPhotoFavorList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params without being added;
        // RecyclerView adds it itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_show_favor, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A null entry leaves the holder untouched.
        PhotoFavor photoFavor = mPhotoFavorList.get(position);
        if (photoFavor != null) {
            // Odd positions get the grey selector and even ones the white, e.g. position 0 white,
            // 1 grey, 2 white.
            holder.mAllView.setBackgroundResource(position % 2 == 1 ? R.drawable.selector_item_grey_1 : R.drawable.selector_item_white);
            final User user = photoFavor.getUser();
            // The tag records which User this holder shows now, so a follow reply arriving after
            // the holder was reused for another row can tell.
            holder.mAddImage.setTag(user);
            holder.mAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.jumpToUserHomePageActivity(mContext, user);
                }
            });

            // getUser() must return non-null here, since its fields are read without a check.
            CommonUtils.setWebDraweeImage(holder.mAvatarDrawee, user.getAvatar());
            holder.mNickText.setText(user.getNickName());
            // Any gender other than User.MALE gets the female icon.
            holder.mGenderImage.setImageResource(user.getGender() == User.MALE ? R.drawable.icon_male : R.drawable.icon_female);
            holder.mLocationText.setText(user.getRegion());
            // String.valueOf makes the count text, so setText does not take the int as a string
            // resource id.
            holder.mNumText.setText(String.valueOf(photoFavor.getFavorNumber()));

            // Login is checked at bind time, so the button's state only changes after login or
            // logout when the row is bound again.
            if (AppUtils.isLoggedIn()) {
                updateRelationView(holder.mAddImage, user);
                holder.mAddImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user's current reverse relation is sent with the request. On result
                        // code 0 only the relation from the returned "data" object is copied into
                        // this row's User, and the icon is redrawn if the row still shows that User. Any other code leaves
                        // the icon as it was.
                        mWebUser.focuseUser(CosmoApp.getInstance().getCurrentUser().getUuid(), user.getUuid(), user.getReRelation(),
                                new WebResultCallBack() {
                                    @Override
                                    public void resultGot(int resultCode, JSONObject jsonObject, String info) throws JSONException {
                                        if (resultCode == 0) {
                                            User webUser = new User(jsonObject.getJSONObject("data"));
                                            user.setRelation(webUser.getRelation());
                                            if (holder.mAddImage.getTag() == user) {
                                                updateRelationView(holder.mAddImage, user);
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
            else {
                // Once GONE, the button only becomes visible again through updateRelationView on a
                // later bind while logged in.
                holder.mAddImage.setVisibility(View.GONE);
            }

            CommonUtils.setUserVImage(holder.mVimage, user.getIdentity());
        }
    }

    /**
     * Relation 3 gives icon_mutual, 1 gives icon_check_follow, and any other value gives icon_add.
     * Visibility is set afterwards, so the current user's own row hides the button whatever icon
     * it holds.
     */
    private void updateRelationView(ImageView imageView, User user) {
        switch (user.getRelation()) {
            case 3:
                imageView.setImageResource(R.drawable.icon_mutual);
                break;
            case 1:
                imageView.setImageResource(R.drawable.icon_check_follow);
                break;
            default:
                imageView.setImageResource(R.drawable.icon_add);
                break;
        }
        // Visibility is set both ways on every call, so a holder reused from the current user's
        // row shows the button again for anyone else.
        if (AppUtils.isLoggedIn() && CosmoApp.getInstance().getCurrentUser().equals(user)) {
            imageView.setVisibility(View.GONE);
        }
        else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_show_favor_all_view)
        View mAllView;
        @Bind(R.id.item_show_favor_avatar_drawee)
        SimpleDraweeView mAvatarDrawee;
        @Bind(R.id.item_show_favor_v_image)
        ImageView mVimage;
        @Bind(R.id.item_show_favor_nick_text)
        TextView mNickText;
        @Bind(R.id.item_show_favor_gender_image)
        ImageView mGenderImage;
        @Bind(R.id.item_show_favor_location_text)
        TextView mLocationText;
        @Bind(R.id.item_show_favor_num_text)
        TextView mNumText;
        @Bind(R.id.item_show_favor_add_image)
        ImageView mAddImage;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
