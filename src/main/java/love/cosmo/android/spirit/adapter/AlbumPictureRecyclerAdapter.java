/*
 * Shows album pictures as square thumbnail cells, each as wide as half the screen, one cell per
 * list entry. Tapping a thumbnail calls the listener if one is set. Otherwise it logs an analytics
 * event and opens the large picture screen with the whole list and the tapped position.
 */
package love.cosmo.android.spirit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.spirit.AlbumBigActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.ScreenUtils;

public class AlbumPictureRecyclerAdapter extends RecyclerView.Adapter<AlbumPictureRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private List<Picture> mPictureList;

    public AlbumPictureRecyclerAdapter(Context context, List<Picture> pictureList) {
        this.mContext = context;
        this.mPictureList = pictureList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_album, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Picture picture = mPictureList.get(position);
        // A null entry leaves the cell unbound, so a recycled cell keeps its previous image and
        // click listener.
        if (picture != null) {
            ViewGroup.LayoutParams params = holder.mRootView.getLayoutParams();
            // Width and height both use half the screen width. For example, 1080 gives a 540 by
            // 540 cell, and an odd width such as 1081 rounds down to 540.
            params.width = ScreenUtils.getScreenW() / 2;
            params.height = ScreenUtils.getScreenW() / 2;
            holder.mRootView.setLayoutParams(params);

            // Loads the thumbnail URL and shows img_show_default_1 until the image arrives.
            Glide.with(mContext).load(picture.getThumbUrl()).placeholder(R.drawable.img_show_default_1).crossFade(1000).dontAnimate().into(holder.mDrawee);
            holder.mDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener replaces the default action completely, so no analytics event
                    // is sent in that case.
                    if(onItemClickListener != null){
                        onItemClickListener.OnItemClick(position);
                    }else{
                        MobclickAgent.onEvent(mContext, "album_picture");
                        AppUtils.jumpToAlbumBigActivity(mContext, AlbumBigActivity.TYPE_FROM_ALBUM_SEARCH, mPictureList, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the adapter expects a non-null list.
        return mPictureList.size();
    }

    /**
     * Null by default, which selects the built-in action of opening the large picture screen.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View mRootView;
        ImageView mDrawee;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
