/*
 * Feeds a grid of picked photos plus one trailing add cell to a RecyclerView. Each photo cell
 * shows its Uri through Drawee and a remove button, and the cell after the last photo shows an add
 * icon instead. The adapter never changes the list itself: clicks are passed to the two listeners,
 * the remove click with its position, and the owner, who shares the same list, must edit it and
 * notify the adapter.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.utils.CommonUtils;

public class ArticleChoosePhotoAdapter extends RecyclerView.Adapter {
    /**
     * Shared by reference with the caller, so Uris added or removed there show up once the adapter
     * is notified.
     */
    private final List<Uri> mPathList;
    private final Context mContext;
    public OnRemovePhotoListener mRemovePhotoListener;
    public OnAddPhotoClickListener mAddPhotoListener;

    public ArticleChoosePhotoAdapter(Context context, List<Uri> uriList) {
        mPathList = uriList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_choose_image, null);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageHolder.iv.getLayoutParams();

        // Positions below the list size are photos; with three Uris, positions 0 to 2 show photos
        // and position 3 is the add cell.
        if (position < mPathList.size()) {
            imageHolder.iv.setPadding(0, 0, 0, 0);
            CommonUtils.setDraweeImage(imageHolder.iv, mPathList.get(position).toString());
            imageHolder.ivRemove.setVisibility(View.VISIBLE);
        } else {
            // The trailing "add more" cell shows a padded icon
            imageHolder.iv.setPadding(86, 86, 86, 86);
            imageHolder.iv.setImageResource(R.drawable.ic_add_more);
            imageHolder.ivRemove.setVisibility(View.INVISIBLE);
        }
        // When nine photos are present the add cell lands at position 9 and is hidden, so no more
        // can be added from the grid.
        if (position == 9) {
            imageHolder.iv.setVisibility(View.GONE);
        } else {
            imageHolder.iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        // One extra slot for the add cell, so an empty list still yields one item.
        return mPathList.size() + 1;
    }

    public interface OnRemovePhotoListener {
        public void onRemovePhotoListener(int position);
    }

    public void setOnRemovePhotoListener(OnRemovePhotoListener removePhotoListener) {
        mRemovePhotoListener = removePhotoListener;
    }

    public interface OnAddPhotoClickListener {
        public void onAddPhotoClickedListener();
    }

    public void setOnAddPhotoClickListener(OnAddPhotoClickListener addPhotoClickListener) {
        mAddPhotoListener = addPhotoClickListener;
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv;
        ImageView ivRemove;

        public ImageHolder(View imageView) {
            super(imageView);

            iv = (SimpleDraweeView) imageView.findViewById(R.id.iv_img);
            ivRemove = (ImageView) imageView.findViewById(R.id.iv_remove);

            ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRemovePhotoListener != null) {
                        // Only reports the position; the list is left unchanged here, so the
                        // listener must update it and notify the adapter.
                        mRemovePhotoListener.onRemovePhotoListener(getPosition());
                    }
                }
            });

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the add cell reacts, and not when it sits at position 9, matching the
                    // hidden case in onBindViewHolder; taps on photo cells do nothing.
                    if (getPosition() == mPathList.size()&&getPosition()!= 9) {
                        if (mAddPhotoListener != null) {
                            mAddPhotoListener.onAddPhotoClickedListener();
                        }
                    }
                }
            });
        }
    }
}
