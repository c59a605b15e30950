/*
 * Shows favorite gallery pictures as cells holding a thumbnail and a comment line, and reports
 * taps on the picture and on the comment to two separate position listeners. MyViewHolder binds
 * its views through ButterKnife on creation, and onBindViewHolder fills them from the gallery at
 * each position. A gallery with no comment shows a lighter placeholder prompt instead, so the text
 * view still has something to tap.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Gallery;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.utils.CommonUtils;

public class MyFavoritePicturesRecyclerAdapter extends RecyclerView.Adapter<MyFavoritePicturesRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private List<Gallery> mGalleryList;

    private OnItemClickListener mOnDraweeClickListener;
    private OnItemClickListener mOnTextClickListener;

    public MyFavoritePicturesRecyclerAdapter(Context context, List<Gallery> galleryList) {
        mContext = context;
        mGalleryList = galleryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_favorite_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Gallery gallery = mGalleryList.get(position);
        // A null gallery leaves the cell's views and listeners as they were.
        if (gallery != null) {
            CommonUtils.setWebDraweeImage(holder.mDrawee, gallery.getUrlThumb());
            holder.mDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Either listener may be left unset, and taps then do nothing.
                    if (mOnDraweeClickListener != null) {
                        mOnDraweeClickListener.OnItemClick(position);
                    }
                }
            });

            // TextUtils.isEmpty is true for a null comment as well as an empty one, so both show
            // the placeholder. The color is set in both branches because a recycled holder may
            // still carry the other color.
            if (!TextUtils.isEmpty(gallery.getComment())) {
                holder.mDescriptionText.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_5));
                holder.mDescriptionText.setText(gallery.getComment());
            } else {
                holder.mDescriptionText.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_3));
                holder.mDescriptionText.setText(R.string.add_comment_2);
            }

            holder.mDescriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnTextClickListener != null) {
                        mOnTextClickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cells are shown.
        return mGalleryList == null ? 0 : mGalleryList.size();
    }

    public void setOnDraweeClickListener(OnItemClickListener listener) {
        mOnDraweeClickListener = listener;
    }

    public void setOnTextClickListener(OnItemClickListener listener) {
        mOnTextClickListener = listener;
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mDrawee;
        TextView mDescriptionText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
