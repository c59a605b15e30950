/*
 * Feeds a picker grid whose adapter position 0 is a camera tile; every later position shows the
 * local image file at index position minus one of mPicList. Which images are chosen lives in the
 * static ImagePickerActivity.mPicPositionList. Binding shows an overlay for paths in that list,
 * and taps on the half-image area flip the overlay and report the adapter position to the
 * listener, with a cap of 9 picks. Tapping the image itself opens a photo screen at that image's
 * list index.
 */
package love.cosmo.android.show.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.ImagePickerActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.ScreenUtils;

public class ImagePickerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mPicList;
    private Context mContext;
    /**
     * Called without a null check on camera and picker taps, so it must be set before the grid can
     * be tapped.
     */
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;

    /**
     * getItemViewType returns TYPE_CAMERA only for position 0, and onCreateViewHolder inflates the
     * camera layout only for it.
     */
    private final static int TYPE_CAMERA = 1;
    private final static int TYPE_PICTURE = 2;

    public ImagePickerRecyclerAdapter(Context context, List<String> picList) {
        mContext = context;
        mPicList = picList;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener recyclerViewItemClickListener) {
        mRecyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            return new MyCameraViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker_camera, parent, false));
        }

        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            // The casts below depend on getItemViewType, which pairs position 0 with
            // MyCameraViewHolder and every other position with MyViewHolder.
            if (position == 0) {
                MyCameraViewHolder cameraViewHolder = (MyCameraViewHolder) holder;
                cameraViewHolder.cameraImage.setImageResource(R.drawable.image_picker_camera);
                cameraViewHolder.cameraImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener receives position 0 for the camera tile.
                        mRecyclerViewItemClickListener.onItemClick(position);
                    }
                });
            } else {
                // The camera tile takes position 0, so adapter position 3 shows mPicList index 2.
                final int pos = position - 1;
                final MyViewHolder myHolder = (MyViewHolder) holder;
                String filePath = "file://" + mPicList.get(pos);
                LogUtils.e("filePath : " + filePath);
                // ResizeOptions asks Fresco to decode at about 60dp square instead of full
                // resolution.
                int size = ScreenUtils.dp2px(60);
                final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(filePath))
                        .setResizeOptions(new ResizeOptions(size, size))
                        .build();
                // Passing the old controller lets a recycled holder reuse it for the new request.
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setOldController(myHolder.mImage.getController()).setImageRequest(request).build();
                myHolder.mImage.setController(controller);

                myHolder.mCircleImage.setVisibility(View.VISIBLE);
                // The overlay mirrors the shared selection, so a recycled cell shows the correct
                // state for its new path.
                if (ImagePickerActivity.mPicPositionList.contains(mPicList.get(pos))) {
                    myHolder.mOverlayView.setVisibility(View.VISIBLE);
                } else {
                    myHolder.mOverlayView.setVisibility(View.INVISIBLE);
                }
                myHolder.mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the list index pos, not the adapter position; the cast requires
                        // the list given to the constructor to be an ArrayList.
                        AppUtils.jumpToCameraPhotoActivity(mContext, (ArrayList<String>)mPicList, pos);
                    }
                });

                myHolder.mPickerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Under 9 picks, a tap toggles the overlay and reports the tap. At 9, a
                        // tap on a picked image still unpicks it, and a tap on an unpicked one
                        // only shows a toast. The overlay changes here without a rebind, and the
                        // listener gets the adapter position, pos + 1.
                        if (ImagePickerActivity.mPicPositionList.size() < 9) {
                            if (ImagePickerActivity.mPicPositionList.contains(mPicList.get(pos))) {
                                myHolder.mOverlayView.setVisibility(View.INVISIBLE);
                                mRecyclerViewItemClickListener.onItemClick(position);
                            } else {
                                myHolder.mOverlayView.setVisibility(View.VISIBLE);
                                mRecyclerViewItemClickListener.onItemClick(position);
                            }
                        } else {
                            if (ImagePickerActivity.mPicPositionList.contains(mPicList.get(pos))) {
                                myHolder.mOverlayView.setVisibility(View.INVISIBLE);
                                mRecyclerViewItemClickListener.onItemClick(position);
                            } else {
                                Toast.makeText(mContext, "只能选择9张图片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the camera tile, so a null or empty list still shows 1 item.
        int size = mPicList != null ? mPicList.size() : 0;
        size++;

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_CAMERA;
        }

        return TYPE_PICTURE;
    }

    /**
     * Looks up its only view with findViewById instead of ButterKnife binding.
     */
    public class MyCameraViewHolder extends RecyclerView.ViewHolder {

        ImageView cameraImage;

        public MyCameraViewHolder(View itemView) {
            super(itemView);
            cameraImage = (ImageView) itemView.findViewById(R.id.image_camera_image);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_picker_image)
        SimpleDraweeView mImage;

        @Bind(R.id.image_picker_overlay_image)
        View mOverlayView;

        @Bind(R.id.image_picker_image_half)
        View mPickerImage;

        @Bind(R.id.image_picker_circle_image)
        ImageView mCircleImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated MyViewHolder binder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * position is the adapter position: 0 for the camera tile, and index + 1 for a picture.
         */
        public void onItemClick(int position);
    }
}
