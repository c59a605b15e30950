/*
 * Shows a grid for picking one photo. Position 0 is a camera tile loaded from a drawable, and
 * later positions map to photo index position minus one. Each photo is decoded from its file path
 * through Fresco at a 60dp square size. Selection is single: tapping a photo clears every check
 * flag, sets its own, moves the overlay from mCurrentHolder to the tapped holder, then reports the
 * adapter position to the listener.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.show.photopicker.beans.Photo;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.ScreenUtils;

/**
 * 我的ImagePicker适配器
 */
public class MyImagePickerAdapter extends RecyclerView.Adapter<MyImagePickerAdapter.MyViewHolder> {

    private Context mContext;
    private List<Photo> mPicList;
    /**
     * Called on every tap without a null check, so it must be set before the grid can be tapped.
     */
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;
    /**
     * The holder whose overlay marks the current selection. It is set on a tap, or at bind time
     * when the first photo is already checked; a tap hides its overlay before showing the new one.
     */
    private MyViewHolder mCurrentHolder;

    public MyImagePickerAdapter(Context context, List<Photo> picList) {
        mContext = context;
        mPicList = picList;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        mRecyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker_2, parent, false));
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {

        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (holder != null) {
            if (position == 0) {
                holder.mOverlayView.setVisibility(View.GONE);

                String cameraIconUri = "res://" + mContext.getPackageName() + "/" + R.drawable.icon_picker_camera;
                CommonUtils.setWebDraweeImage(holder.mImage, cameraIconUri);
                holder.mImage.setImageURI(Uri.parse(cameraIconUri));

                holder.mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera tile always reports position 0.
                        mRecyclerViewItemClickListener.onItemClick(position);
                    }
                });
            } else {
                // Shifts past the camera tile: position 1 reads photo index 0.
                final Photo photo = mPicList.get(position - 1);

                String photoUri = "file://" + photo.getPath();
                LogUtils.e("filePath : " + photoUri);

                // Converts 60dp to pixels. ResizeOptions then decodes the file near that size
                // instead of at full resolution, which keeps thumbnail memory small.
                int thumbnailSize = ScreenUtils.dp2px(60);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(photoUri))
                        .setResizeOptions(new ResizeOptions(thumbnailSize, thumbnailSize))
                        .build();
                // Passing the holder's old controller lets Fresco reuse it when a recycled cell is
                // rebound.
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.mImage.getController())
                        .setImageRequest(request)
                        .build();
                holder.mImage.setController(controller);

                // The overlay follows each photo's check flag, so a recycled holder does not show
                // the previous photo's selection.
                if (photo.isCheck()) {
                    holder.mOverlayView.setVisibility(View.VISIBLE);
                } else {
                    holder.mOverlayView.setVisibility(View.GONE);
                }

                // The first photo, if checked, becomes the current holder. Clicks clear the
                // overlay of mCurrentHolder when one is set.
                if (position == 1 && photo.isCheck()) {
                    mCurrentHolder = holder;
                    holder.mOverlayView.setVisibility(View.VISIBLE);
                }

                holder.mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCurrentHolder != null) {
                            mCurrentHolder.mOverlayView.setVisibility(View.GONE);
                        }
                        holder.mOverlayView.setVisibility(View.VISIBLE);
                        mCurrentHolder = holder;
                        // Clearing every flag before setting the tapped photo's flag keeps at most
                        // one photo checked.
                        for (int i = 0; i < mPicList.size(); i++) {
                            mPicList.get(i).setCheck(false);
                        }
                        photo.setCheck(true);
                        // Reports the adapter position, so the first photo reports 1 and the
                        // receiver must subtract one to index the photo list.
                        mRecyclerViewItemClickListener.onItemClick(position);
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the photo count for the camera tile; with no photos only the camera tile
        // is shown.
        return mPicList.size() + 1;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mImage;
        View mOverlayView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 该接口负责点击事件
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Gets the adapter position: 0 is the camera tile, and n is photo index n minus one.
         */
        void onItemClick(int position);
    }
}
