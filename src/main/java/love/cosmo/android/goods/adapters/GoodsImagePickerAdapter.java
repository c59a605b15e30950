package love.cosmo.android.goods.adapters;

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
import love.cosmo.android.goods.GoodsImagePickerActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.ScreenUtils;

/**
 * 简单的图片选择器Adapter
 */

public class GoodsImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;
    /**
     * Local file paths; the path at index i appears at adapter position i + 1 because the camera
     * tile comes first.
     */
    private List<String> mPicList;

    /**
     * Returned by getItemViewType and tested in onCreateViewHolder to choose which layout to
     * inflate.
     */
    private final static int TYPE_CAMERA = 1;//第一个条目是相机
    private final static int TYPE_PICTURE = 2;

    public GoodsImagePickerAdapter(Context context,List<String> picList) {
        mContext = context;
        mPicList = picList;
    }

    /**
     * 点击条目的回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(int pos);

    }

    /**
     * Must be set before any tile is tapped, because both the camera and the picture click
     * handlers call it directly.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener l) {
        this.mRecyclerViewItemClickListener = l;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than TYPE_CAMERA gets the picture layout.
        if (viewType == TYPE_CAMERA) {
            return new MyCameraViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker_camera, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker , parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) return;

        // Position 0 always has type TYPE_CAMERA, so this cast matches the holder created for it.
        if (position==0){
            ((MyCameraViewHolder)holder).cameraImage.setImageResource(R.drawable.image_picker_camera);
            ((MyCameraViewHolder)holder).cameraImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerViewItemClickListener.onItemClick(position);
                }
            });
        }else{
            final MyViewHolder myHolder = (MyViewHolder) holder;
            // Shifts past the camera tile: adapter position 3 shows mPicList.get(2).
            final int pos = position - 1;
            //显示图片
            String filePath = "file://" + mPicList.get(pos);
            LogUtils.e("filePath : " + filePath);

            // Asks Fresco to decode at about 60dp square, so a large photo is not held at full
            // resolution for a small cell.
            int size = ScreenUtils.dp2px(60);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(filePath))
                    .setResizeOptions(new ResizeOptions(size, size))
                    .build();
            // Passing the old controller lets Fresco reuse it when a recycled holder shows a
            // different picture.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco
                    .newDraweeControllerBuilder()
                    .setOldController(myHolder.mImage.getController())
                    .setImageRequest(request)
                    .build();
            myHolder.mImage.setController(controller);

            myHolder.mCircleImage.setVisibility(View.VISIBLE);

            // The overlay marks selection. Setting it in both branches keeps a recycled holder
            // from carrying over the previous picture's state.
            if (GoodsImagePickerActivity.mPicPositionList.contains(mPicList.get(pos))) {
                myHolder.mOverlayView.setVisibility(View.VISIBLE);
            } else {
                myHolder.mOverlayView.setVisibility(View.INVISIBLE);
            }

            myHolder.mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses pos, the list index, not the adapter position. The cast requires
                    // mPicList to be an ArrayList.
                    AppUtils.jumpToCameraPhotoActivity(mContext, (ArrayList<String>) mPicList, pos);
                }
            });

            myHolder.mPickerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Caps selection at nine. Below nine, a tap flips the overlay and notifies the
                    // listener. At nine, only an already selected picture can be tapped off, and
                    // an unselected one gets a toast instead. Example: with 9 selected, tapping an
                    // unselected picture leaves the overlay and the listener untouched.
                    if (GoodsImagePickerActivity.mPicPositionList.size() < 9) {
                        if (GoodsImagePickerActivity.mPicPositionList.contains(mPicList.get(pos))) {
                            myHolder.mOverlayView.setVisibility(View.INVISIBLE);
                            // The listener gets the adapter position, one more than the index in
                            // mPicList.
                            mRecyclerViewItemClickListener.onItemClick(position);
                        } else {
                            myHolder.mOverlayView.setVisibility(View.VISIBLE);
                            mRecyclerViewItemClickListener.onItemClick(position);
                        }
                    } else if (GoodsImagePickerActivity.mPicPositionList.contains(mPicList.get(pos))) {
                        myHolder.mOverlayView.setVisibility(View.INVISIBLE);
                        mRecyclerViewItemClickListener.onItemClick(position);
                    } else {
                        Toast.makeText(mContext, "只能选择9张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        //需要额外增加一个图标用于点击相机

        return (mPicList != null ? mPicList.size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_CAMERA;
        }

        return TYPE_PICTURE;
    }

    /**
     * Holder for a picture cell. ButterKnife.bind in the constructor fills the fields. mImage
     * opens the viewer, mPickerImage toggles selection, and mOverlayView shows whether the picture
     * is selected.
     */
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
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyCameraViewHolder extends RecyclerView.ViewHolder{
        /**
         * 第一个条目是相机
         */
        ImageView cameraImage;
        public MyCameraViewHolder(View itemView) {
            super(itemView);

            cameraImage =(ImageView) itemView.findViewById(R.id.image_camera_image);
        }
    }

}
