/*
 * Shows pictures as square thumbnails, each half the screen width, with one cell per entry in the
 * given list. Glide loads each thumbnail over a placeholder. Tapping a cell reports its position
 * to an optional listener; when no listener is set, it logs an analytics event and opens the
 * picture viewer over the whole list at that position.
 */
package love.cosmo.android.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.util.Navigator;
import love.cosmo.android.util.DisplayUtil;
import love.cosmo.android.entity.Picture;

public class AlbumPictureRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference and read on every bind and count. It must not be null, because
     * getItemCount calls size() on it.
     */
    private List<Picture> mPictures;
    private OnItemClickListener mItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is a MyViewHolder, so the cast holds for holders made by onCreateViewHolder.
        bindItemHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public AlbumPictureRecyclerAdapter(Context context, List<Picture> pictures) {
        mContext = context;
        mPictures = pictures;
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_album, parent, false));
    }

    public void bindItemHolder(MyViewHolder holder, final int position) {
        final Picture picture = mPictures.get(position);
        if (picture != null) {
            // two square cells per screen width
            ViewGroup.LayoutParams layoutParams = holder.mRootView.getLayoutParams();
            // Width and height both take half the screen width. For example, 1080 px gives 540 by
            // 540 cells, and integer division drops an odd pixel, so 1081 px also gives 540.
            layoutParams.width = DisplayUtil.getScreenWidth() / 2;
            layoutParams.height = DisplayUtil.getScreenWidth() / 2;
            holder.mRootView.setLayoutParams(layoutParams);

            // The default drawable shows until the thumbnail URL has loaded into the image view.
            Glide.with(mContext).load(picture.getThumbUrl()).placeholder(R.drawable.img_show_default_1).crossFade(1000).dontAnimate().into(holder.mDrawee);
            holder.mDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener takes over the tap entirely. The analytics event and the
                    // viewer path run only when no listener is set.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    } else {
                        MobclickAgent.onEvent(mContext, "album_picture");
                        // Hands the viewer the full list and the tapped index rather than a single
                        // picture.
                        Navigator.openPictureViewer(mContext, 4, mPictures, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPictures.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_album_drawee)
        ImageView mDrawee;
        @Bind(R.id.item_album_root_layout)
        View mRootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional. Passing null brings back the default viewer-opening tap, because the click handler
     * checks this field on every tap.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
