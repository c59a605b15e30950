package love.cosmo.android.horoscope;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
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
 * 自定义图片选择器Adapter
 */
public class HoroscopeImagePickerAdapter extends RecyclerView.Adapter<HoroscopeImagePickerAdapter.MyViewHolder> {
    private Context mContext;
    private List<Photo> mPicList;

    /**
     * Lets a tap hide the previous overlay directly instead of rebinding; it stays null until a
     * checked photo is bound or a photo is tapped.
     */
    private MyViewHolder mCurrentHolder;

    private OnRecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The list is kept by reference, so check flags set here are seen by whoever owns it.
     */
    public HoroscopeImagePickerAdapter(Context context, List<Photo> pictureList) {
        this.mContext = context;
        this.mPicList = pictureList;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mRecyclerViewItemClickListener = listener;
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
            String filePath = null;
            // The leading cell never shows the overlay and reports position 0 when tapped.
            if (position == 0) {
                holder.mOverlayView.setVisibility(View.GONE);
                filePath = "res://" + mContext.getPackageName() + "/2131231830";
                CommonUtils.setWebDraweeImage(holder.mImage, filePath);
                holder.mImage.setImageURI(Uri.parse(filePath));
                holder.mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecyclerViewItemClickListener.onItemClick(position);
                    }
                });
            } else {
                // Shifted by one for the leading cell: position 3 reads mPicList index 2.
                final Photo photo = mPicList.get(position - 1);
                filePath = "file://" + photo.getPath();
                LogUtils.e("filePath : " + filePath);
                // The request asks Fresco to decode the image at about 60dp square instead of full
                // size.
                int dpSize = ScreenUtils.dp2px(60.0F);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(filePath))
                        .setResizeOptions(new ResizeOptions(dpSize, dpSize))
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.mImage.getController())
                        .setImageRequest(request)
                        .build();
                holder.mImage.setController(controller);
                if (photo.isCheck()) {
                    holder.mOverlayView.setVisibility(View.VISIBLE);
                } else {
                    holder.mOverlayView.setVisibility(View.GONE);
                }
                // The overlay stays visible only when the photo is checked, and mCurrentHolder
                // becomes the holder of the checked photo.
                if (photo.isCheck()){
                    mCurrentHolder = holder;
                    holder.mOverlayView.setVisibility(View.VISIBLE);
                } else {
                    holder.mOverlayView.setVisibility(View.GONE);

                }
                holder.mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the overlay of the previously selected holder before this one is
                        // shown.
                        if (mCurrentHolder != null) {
                            mCurrentHolder.mOverlayView.setVisibility(View.GONE);
                        }
                        holder.mOverlayView.setVisibility(View.VISIBLE);
                        mCurrentHolder = holder;
                        // Clears every flag so only one photo stays checked after the tap,
                        // including photos not on screen.
                        for (int i = 0; i < mPicList.size(); i++) {
                            mPicList.get(i).setCheck(false);
                        }
                        photo.setCheck(true);
                        // The reported position counts the leading cell, so the first photo
                        // reports 1.
                        mRecyclerViewItemClickListener.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the photo count for the leading cell, so an empty list still gives one
        // item.
        return mPicList.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_picker_image)
        SimpleDraweeView mImage;
        @Bind(R.id.image_picker_overlay_image)
        View mOverlayView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
