/*
 * Shows the user's favorite albums in a RecyclerView with a fixed "new" tile at adapter position
 * 0, followed by one tile per list entry, so list index equals position minus one. Binding picks
 * one of three looks through the holder's initNew, initNormal or initBlank, each of which sets the
 * visibility of the same seven views. A long press on an album zooms it and reveals a delete
 * button; the next tap hides that button instead of opening the album. Deleting asks for
 * confirmation, calls the web service and, on status 0, removes the entry and refreshes the whole
 * list.
 */
package love.cosmo.android.mine.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Favorite;
import love.cosmo.android.home.marry.myviews.SelfDialog;
import love.cosmo.android.interfaces.AnimatorEndStub;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.mine.MyCollectionActivity;
import love.cosmo.android.utils.AnimUtils;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏的RecyclerView的适配器
 */
public class MyFavoriteRecyclerAdapter extends RecyclerView.Adapter<MyFavoriteRecyclerAdapter.MyViewHolder> {

    /**
     * Also cast to MyCollectionActivity in the delete callback, so the adapter needs to be created
     * with that activity as its context.
     */
    private Context mContext;
    /**
     * Held by reference, not copied: addFavorite and removeFavorite change the caller's list
     * directly.
     */
    private List<Favorite> mFavoriteList;
    /**
     * Called by both tap handlers without a null check, so it has to be set before the first tap.
     */
    private OnItemClickListener mOnItemClickListener;

    private WebUser mWebUser;

    public MyFavoriteRecyclerAdapter(Context context, List<Favorite> favoriteList) {
        mContext = context;
        mFavoriteList = favoriteList;
        mWebUser = new WebUser(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, while parent still supplies the
        // layout params.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_favorite, parent, false));

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Position 0 has no data entry; it is the tile for creating a new album.
        if (position == 0) {
            holder.initNew();
            // Clears listeners left over from a recycled holder that showed an album, so the new
            // tile cannot reveal or trigger delete.
            holder.mRootView.setOnLongClickListener(null);
            holder.mDeleteView.setOnClickListener(null);
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.OnItemClick(position);
                }
            });

        } else {
            // Shifts past the new tile: adapter position 3 reads list index 2.
            final Favorite favorite = mFavoriteList.get(position - 1);
            if (favorite != null) {
                // An album with zero images gets the blank look, which shows only its name;
                // otherwise the cover, name and image count are shown.
                if (favorite.getGalleryNumber() == 0) {
                    holder.initBlank();
                    holder.mBlankTitleText.setText(favorite.getName());
                } else {
                    holder.initNormal();
                    CommonUtils.setWebDraweeImage(holder.mDrawee, favorite.getCover());
                    holder.mNameText.setText(favorite.getName());
                    holder.mNumText.setText(String.valueOf(favorite.getGalleryNumber()));
                }
                holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final SelfDialog selfDialog = new SelfDialog(mContext);
                        selfDialog.setTitle("确认要删除该专辑吗？");
                        // The confirmation message embeds the album's image count through the
                        // string resource's format argument.
                        selfDialog.setMessage(mContext.getString(R.string.there_are__pictures_in_favorite, favorite.getGalleryNumber()));
                        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // Passes the adapter position captured at bind time;
                                // removeFavorite itself subtracts one.
                                removeFavorite(position);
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
                });
            }

            // Set for every non-zero position, even when the entry is null and no delete listener
            // was attached.
            holder.mRootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The delete button becomes visible only after the zoom-out animation ends.
                    AnimUtils.zoomOut(v, new AnimatorEndStub() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.mDeleteView.setVisibility(View.VISIBLE);
                        }
                    });
                    // Returning true consumes the long press, so the click listener does not also
                    // run.
                    return true;
                }
            });

            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the delete button is showing, a tap only hides it; the item listener
                    // is not called.
                    if (holder.mDeleteView.getVisibility() == View.VISIBLE) {
                        holder.mDeleteView.setVisibility(View.GONE);
                    } else {
                        mOnItemClickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the new tile, so an empty list still shows one tile.
        return mFavoriteList.size() + 1;
    }

    /**
     * Index 0 in the list is adapter position 1, right after the new tile; the whole list is
     * redrawn.
     */
    public void addFavorite(Favorite favorite) {
        mFavoriteList.add(0, favorite);
        notifyDataSetChanged();
    }

    public void removeFavorite(final int position) {
        // The entry is captured before the request, and the callback removes it by object rather
        // than index. This removes the right entry even if the list changes while the request is
        // in flight.
        final Favorite target = mFavoriteList.get(position - 1);
        mWebUser.deleteFavorite(AppUtils.getUuid(mContext), target.getId() + "", new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // Only status 0 counts as success; any other status leaves the list unchanged and
                // shows the failure toast.
                if (status == 0) {
                    mFavoriteList.remove(target);
                    notifyDataSetChanged();
                    CommonUtils.cosmoToast(mContext, ((MyCollectionActivity) mContext).getContainer(), "删除成功");
                } else {
                    CommonUtils.cosmoToast(mContext, ((MyCollectionActivity) mContext).getContainer(), "删除失败");
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching ViewBinder when the holder is
     * constructed.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View mRootView;

        View mDraweeView;
        SimpleDraweeView mDrawee;

        View mNewView;

        TextView mBlankTitleText;
        View mBlankContentView;

        TextView mNameText;
        TextView mNumText;
        View mDeleteView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows only the new-tile image. Because each init method sets all seven toggled views, a
         * recycled holder keeps nothing from its previous look, and the delete button starts
         * hidden.
         */
        public void initNew() {
            mNewView.setVisibility(View.VISIBLE);
            mDraweeView.setVisibility(View.GONE);
            mBlankTitleText.setVisibility(View.GONE);
            mBlankContentView.setVisibility(View.GONE);
            mNameText.setVisibility(View.GONE);
            mNumText.setVisibility(View.GONE);
            mDeleteView.setVisibility(View.GONE);

        }

        /**
         * Cover, name and image count are visible; the blank-album views and the delete button are
         * hidden.
         */
        public void initNormal() {
            mNewView.setVisibility(View.GONE);
            mDraweeView.setVisibility(View.VISIBLE);
            mBlankTitleText.setVisibility(View.GONE);
            mBlankContentView.setVisibility(View.GONE);
            mNameText.setVisibility(View.VISIBLE);
            mNumText.setVisibility(View.VISIBLE);
            mDeleteView.setVisibility(View.GONE);
        }

        /**
         * Only the blank title and blank content views are visible, for albums with no images.
         */
        public void initBlank() {
            mNewView.setVisibility(View.GONE);
            mDraweeView.setVisibility(View.GONE);
            mBlankTitleText.setVisibility(View.VISIBLE);
            mBlankContentView.setVisibility(View.VISIBLE);
            mNameText.setVisibility(View.GONE);
            mNumText.setVisibility(View.GONE);
            mDeleteView.setVisibility(View.GONE);
        }
    }

}
