/*
 * Shows one kind of search result per list: news posters, album pictures, users or community
 * articles, with the kind chosen from the class of the first element of the data list.
 * getItemViewType maps that kind to a type number, onCreateViewHolder inflates the matching row
 * layout and holder, and onBindViewHolder casts item and holder by the holder's type and fills the
 * views. Community articles split further, item by item, into regular and show-love rows. Clicks
 * open detail pages, the big album viewer or a user's home page, or they send a follow request
 * whose result updates the relation icon in place.
 */
package love.cosmo.android.common.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.CommunityDetailActivity;
import love.cosmo.android.community.CommunityDetailsActivity;
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.show.adapter.NineGridlayout;
import love.cosmo.android.spirit.AlbumBigActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索帖子,搜索资讯,搜索用户结果的adapter
 */
public class SearchResultRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Type numbers returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; getItemViewType returns 0, which none of them handles, when the list is
     * empty or its first element is of another class.
     */
    private static final int TYPE_INFO = 1;
    private static final int TYPE_INSPIRATION = 2;
    private static final int TYPE_USER = 4;
    private static final int TYPE_COMMUNITY = 5;
    private static final int TYPE_SHOW_LOVE = 6;
    /**
     * Items shown in the list, held by reference from the caller; every element is cast to the
     * class implied by the first element, so the list must hold only one kind of item.
     */
    private List<Object> mDataList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Set by the latest getItemViewType call. onBindViewHolder sets it again from the holder's own
     * view type and picks its branch from that.
     */
    private int mType;
    /**
     * Copy of the whole data list as CommunityArticle, rebuilt on every show-love bind and handed
     * to the nine-grid layout together with the row position.
     */
    private List<CommunityArticle> mMoreCircleBeanList;
    /**
     * The context also serves as the inflater source, the image loader owner, the string lookup
     * and the launcher for every click target.
     */
    public SearchResultRecyclerAdapter(Context context, List<Object> dataList) {
        mContext = context;
        mDataList = dataList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // For Poster, User and Picture only the first element decides, so position is ignored. For
        // CommunityArticle the item at position is read, and a getLongShort value of 1 gives
        // TYPE_COMMUNITY while 2 gives TYPE_SHOW_LOVE. Example: articles with values 1, 2, 1 yield
        // types 5, 6, 5.
        if (mDataList.size() > 0) {
            Object item = mDataList.get(0);
            if (item instanceof Poster) {
                mType = TYPE_INFO;
                return mType;
            } else if (item instanceof User) {
                mType = TYPE_USER;
                return mType;
            } else if (item instanceof Picture) {
                mType = TYPE_INSPIRATION;
                return mType;
            } else if (item instanceof CommunityArticle) {
                Object communityArticle = mDataList.get(position);
                CommunityArticle bean = (CommunityArticle) communityArticle;
                int types = bean.getLongShort();
                if (1 == types) {
                    mType = TYPE_COMMUNITY;
                } else if (2 == types) {
                    mType = TYPE_SHOW_LOVE;
                }
                return mType;

            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout without attaching it to the parent, and the holder
        // constructor binds the views; a type with no case, such as 0, returns null.
        switch (viewType) {
            case TYPE_INFO:
                return new PosterHolder(mInflater.inflate(R.layout.item_my_collection, parent, false));
            case TYPE_INSPIRATION:
                return new AlbumHolder(mInflater.inflate(R.layout.item_album, parent, false));
            case TYPE_USER:
                return new UserHolder(mInflater.inflate(R.layout.item_my_friend, parent, false));
            case TYPE_COMMUNITY:
                return new CommunityHolder(mInflater.inflate(R.layout.community_recycler_item_layout, parent, false));
            case TYPE_SHOW_LOVE:
                return new ShowLoveHolder(mInflater.inflate(R.layout.community_show_love, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null item or holder skips binding and leaves the holder's previous content. After
        // that, the branch is chosen from the holder's own type rather than from the first
        // element, so the item and holder casts agree only while the list has kept one kind since
        // the type was computed.
        Object item = mDataList.get(position);
        if (item == null || holder == null) {
            return;
        }
        mType = holder.getItemViewType();
        if (mType == TYPE_INFO) {
            final Poster poster = (Poster) item;
            final PosterHolder posterHolder = (PosterHolder) holder;
            // Poster rows alternate white on even positions and grey on odd ones, e.g. position 0
            // white, position 1 grey; since holders are reused, both branches must set the
            // background.
            if (position % 2 == 0) {
                posterHolder.mRootView.setBackgroundResource(R.color.white);
            } else {
                posterHolder.mRootView.setBackgroundResource(R.color.cosmo_grey_1);
            }
            CommonUtils.setWebDraweeImage(posterHolder.mPicDrawee, poster.getCover());
            // type 4 is a video poster
            if (poster.getType() == 4) {
                posterHolder.mVideo.setVisibility(View.VISIBLE);
            } else {
                posterHolder.mVideo.setVisibility(View.GONE);
            }
            posterHolder.mTitleText.setText(poster.getTitle());
            posterHolder.mSubTitleText.setText(poster.getSubTitle());
            // The listener is replaced on each bind, so a reused holder opens the poster it now
            // shows rather than an earlier one.
            posterHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.jumpToInfoDetailActivity(mContext, poster);
                }
            });
        } else if (mType == TYPE_INSPIRATION) {
            final Picture picture = (Picture) item;
            final AlbumHolder albumHolder = (AlbumHolder) holder;
            // Glide loads the thumbnail into the plain ImageView and shows the placeholder until
            // it arrives.
            Glide.with(mContext)
                    .load(picture.getThumbUrl())
                    .placeholder(R.drawable.img_show_default_1)
                    .crossFade(1000)
                    .dontAnimate()
                    .into(albumHolder.mDrawee);
            albumHolder.mDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click builds the full picture list from mDataList and passes the tapped
                    // position, so the big viewer gets every result plus the index of the one
                    // touched; every item is cast to Picture.
                    List<Picture> pictureList = new ArrayList<Picture>();
                    for (Object item: mDataList) {
                        pictureList.add((Picture)item);
                    }
                    AppUtils.jumpToAlbumBigActivity(mContext, AlbumBigActivity.TYPE_FROM_ALBUM_SEARCH, pictureList, position);
                }
            });
        } else if (mType == TYPE_USER) {
            final User user = (User) item;
            final UserHolder userHolder = (UserHolder) holder;
            // User rows use the opposite stripe to posters: odd positions are white and even ones
            // grey, so position 0 is grey.
            if (position % 2 == 1) {
                userHolder.mRootView.setBackgroundResource(R.color.white);
            } else {
                userHolder.mRootView.setBackgroundResource(R.color.cosmo_grey_1);
            }
            CommonUtils.setWebDraweeImage(userHolder.mAvatarDrawee, user.getAvatar());
            CommonUtils.setUserVImage(userHolder.mVImage, user.getIdentity());
            userHolder.mNickText.setText(user.getNickName());
            // Any gender other than User.MALE gets the female icon.
            userHolder.mGenderImage.setImageResource(
                    user.getGender() == User.MALE ?
                            R.drawable.icon_male : R.drawable.icon_female
            );
            // The counts are passed as format arguments to the fans and focus string resources.
            userHolder.mFansText.setText(mContext.getString(R.string.fans, user.getFanNumber()));
            userHolder.mFocusText.setText(mContext.getString(R.string.focus, user.getFollowNumer()));
            userHolder.mRegionText.setText(user.getRegion());
            // The relation icon is set from the user's current relation on each bind and again
            // after a successful follow request.
            updateRelationView(userHolder.mAddImage, user);
            userHolder.mAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final WebUser webUser = new WebUser(mContext);
                    // The follow request is sent from the login callback, so it runs only when
                    // AppUtils.checkLoginCallBack invokes it; it passes the current user's uuid,
                    // the target's uuid and the target's reverse relation.
                    AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                        @Override
                        public void loginCallBack() {
                            webUser.focuseUser(
                                    CosmoApp.getInstance().getCurrentUser().getUuid(),
                                    user.getUuid(),
                                    user.getReRelation(),
                                    new WebResultCallBack() {
                                        @Override
                                        public void resultGot(int resultCode, JSONObject dataObj, String msg) throws JSONException {
                                            // Only result code 0 is handled: the returned data
                                            // object is parsed into a User, only its relation is
                                            // copied onto the bound user, and the icon is redrawn;
                                            // other codes leave the icon as it was.
                                            if (resultCode == 0) {
                                                User webUser = new User(dataObj.getJSONObject("data"));
                                                user.setRelation(webUser.getRelation());
                                                updateRelationView(userHolder.mAddImage, user);
                                            }
                                        }
                                    });
                        }
                    });
                }
            });
            userHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToUserHomePageActivity(mContext, user);
                }
            });
        } else if (mType == TYPE_COMMUNITY) {
            final CommunityArticle communityArticle = (CommunityArticle) item;
            CommunityHolder communityHolder = (CommunityHolder) holder;
            // The cover is loaded only for a non-null, non-empty URL. Otherwise any pending load is
            // cancelled and the cover is cleared.
            if (communityArticle.getCover() != null && !communityArticle.getCover().isEmpty()) {
                Picasso.with(mContext)
                        .load(communityArticle.getCover())
                        .into(communityHolder.mArticleCover);
            } else {
                Picasso.with(mContext).cancelRequest(communityHolder.mArticleCover);
                communityHolder.mArticleCover.setImageDrawable(null);
            }
            // The author avatar goes through the Drawee helper, and getAuthor is dereferenced here
            // and below, so every community article needs an author.
            CommonUtils.setWebDraweeImage(communityHolder.mArticleUserAvatar,
                    communityArticle.getAuthor().getAvatar());

            // Title and nickname are set only when non-null; a null value leaves whatever text the
            // reused holder last showed.
            if (communityArticle.getTitle() != null) {
                communityHolder.mArticleTitle.setText(communityArticle.getTitle());
            }
            if (communityArticle.getAuthor().getNickname() != null) {
                communityHolder.mArticleUserName.setText(communityArticle.getAuthor().getNickname());
            }
            // Only the first topic's name is shown, and only when the list has at least one entry.
            if (communityArticle.getTopicList() != null && !communityArticle.getTopicList().isEmpty()) {
                communityHolder.mCommunityArticleTopic.setText(communityArticle.getTopicList().get(0).getName());
                Log.e("@@@TopicList@@@", communityArticle.getTopicList().toString());
            }
            communityHolder.rel_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page receives the article's fields as extras, with entrance
                    // naming this adapter; the topic list is cast to Serializable for putExtra, so
                    // its runtime list class must be serializable.
                    Intent intent = new Intent(mContext, CommunityDetailsActivity.class);
                    intent.putExtra("entrance", "SearchResultRecyclerAdapter");
                    intent.putExtra("posterUuid", communityArticle.getUuid());
                    intent.putExtra("title", communityArticle.getTitle());
                    intent.putExtra("cover", communityArticle.getCover());
                    intent.putExtra("content", communityArticle.getContent());
                    intent.putExtra("author", communityArticle.getAuthor());
                    intent.putExtra("topicId", communityArticle.getTopicIds());
                    //点赞数
                    intent.putExtra("praiseNum", communityArticle.getPraiseNumber());
                    //topicName
                    intent.putExtra("topicList", (Serializable) communityArticle.getTopicList());
                    //uuID
                    intent.putExtra("uuID", communityArticle.getAuthor().getUuid());
                    //名人称号
                    intent.putExtra("identity", communityArticle.getAuthor().getIdentity());
                    mContext.startActivity(intent);
                }
            });
        } else if (mType == TYPE_SHOW_LOVE) {//秀出你的爱
            LogUtils.e("showlove:");
            final CommunityArticle communityArticle = (CommunityArticle) item;
            // The article list is rebuilt from the whole data list on each show-love bind, casting
            // every element to CommunityArticle, and is then passed to the nine-grid layout with
            // this row's image URLs and position.
            mMoreCircleBeanList = new ArrayList<>();
            for (Object object : mDataList) {
                mMoreCircleBeanList.add((CommunityArticle) object);
            }
            final ShowLoveHolder showLoveHolder = (ShowLoveHolder) holder;

            CommonUtils.setWebDraweeImage(showLoveHolder.user_header_image, communityArticle.getAuthor().getAvatar());
            showLoveHolder.user_name.setText(communityArticle.getAuthor().getNickname());
            showLoveHolder.show_title.setText(communityArticle.getTitle());
            // Tapping the row opens CommunityDetailActivity with only the article uuid, which is a
            // different screen from the one regular community rows open.
            showLoveHolder.show_single_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                    intent.putExtra("uuid", communityArticle.getUuid());
                    LogUtils.e("uuid:" + communityArticle.getUuid());
                    mContext.startActivity(intent);
                }
            });
            showLoveHolder.iv_ngrid_layout.setImagesData6(mContext, mMoreCircleBeanList, communityArticle.getUrlList(), position);
        }
    }

    /**
     * Relation 3 shows the mutual icon, 1 shows the followed check, and anything else shows the
     * add icon.
     */
    private void updateRelationView(ImageView imageView, User user) {
        switch (user.getRelation()) {
            case User.RERELATION_MUTUAL_FOCUS:
                imageView.setImageResource(R.drawable.icon_mutual);
                break;
            case User.RELATION_FOCUS:
                imageView.setImageResource(R.drawable.icon_check_follow);
                break;
            default:
                imageView.setImageResource(R.drawable.icon_add);
                break;
        }
    }

    class PosterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_collection_root_layout)
        View mRootView;
        @Bind(R.id.my_collection_pic_drawee)
        SimpleDraweeView mPicDrawee;
        @Bind(R.id.my_collection_title_text)
        TextView mTitleText;
        @Bind(R.id.my_collection_sub_title_text)
        TextView mSubTitleText;
        @Bind(R.id.search_small_video_play)
        View mVideo;

        public PosterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for an album picture; mDrawee is an ImageView loaded by Glide, not a Drawee view.
     */
    class AlbumHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_album_drawee)
        ImageView mDrawee;

        public AlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a user row; mAddImage shows the relation icon and triggers the follow request.
     */
    class UserHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_friend_root_view)
        RelativeLayout mRootView;
        @Bind(R.id.item_friend_avatar_drawee)
        SimpleDraweeView mAvatarDrawee;
        @Bind(R.id.item_friend_v_image)
        ImageView mVImage;
        @Bind(R.id.item_friend_nick_text)
        TextView mNickText;
        @Bind(R.id.item_friend_gender_image)
        ImageView mGenderImage;
        @Bind(R.id.item_friend_region_text)
        TextView mRegionText;
        @Bind(R.id.my_friend_fans_text)
        TextView mFansText;
        @Bind(R.id.my_friend_focus_text)
        TextView mFocusText;
        @Bind(R.id.item_friend_add_image)
        ImageView mAddImage;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for a regular community article row, chosen when the item's getLongShort is 1.
     */
    class CommunityHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rel_root)
        RelativeLayout rel_root;
        @Bind(R.id.article_cover)
        ImageView mArticleCover;
        @Bind(R.id.article_title)
        TextView mArticleTitle;
        @Bind(R.id.article_user_avatar)
        SimpleDraweeView mArticleUserAvatar;
        @Bind(R.id.article_user_name)
        TextView mArticleUserName;
        @Bind(R.id.community_article_topic)
        TextView mCommunityArticleTopic;

        public CommunityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a show-love row, chosen when the item's getLongShort is 2; iv_ngrid_layout
     * displays the article's images.
     */
    class ShowLoveHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.show_single_item)
        RelativeLayout show_single_item;
        @Bind(R.id.user_header_image)
        SimpleDraweeView user_header_image;
        @Bind(R.id.show_time)
        TextView show_time;
        @Bind(R.id.user_name)
        TextView user_name;
        @Bind(R.id.show_title)
        TextView show_title;
        @Bind(R.id.iv_ngrid_layout)
        NineGridlayout iv_ngrid_layout;

        public ShowLoveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
