/*
 * Keeps its own copy of the picked images. Each holder decides at bind time whether it is a
 * picture or the add cell, and stores the value its click will report to the listener set by
 * setOnItemClickListener.
 */
package love.cosmo.android.community;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;

/**
 * Grid of the pictures picked for a reply, followed by an "add" cell while fewer than maxImgCount
 * are picked. A picture cell reports its position, the add cell
 * EditorCommunityActivity.IMAGE_ITEM_ADD.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.PickedImageHolder> {

    private Context mContext;
    private int mMaxImgCount;
    private ArrayList<ImageItem> mImages;
    private OnRecyclerViewItemClickListener mListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.mContext = context;
        this.mMaxImgCount = maxImgCount;
        // Copied, so later changes to the caller's list don't reach the grid until setImages is
        // called.
        this.mImages = new ArrayList<>(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The picked pictures, without the add cell.
     */
    public List<ImageItem> getImages() {
        // Returns the internal list itself, so changes made through it show only after a notify
        // call.
        return mImages;
    }

    public void setImages(List<ImageItem> images) {
        mImages = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    @Override
    public PickedImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickedImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reply_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(PickedImageHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Example: with a limit of 9, four pictures give 5 cells, the fifth being the add cell;
        // nine pictures give 9 cells and no add cell.
        return mImages.size() < mMaxImgCount ? mImages.size() + 1 : mImages.size();
    }

    class PickedImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImg;
        private int clickPosition;

        public PickedImageHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_picker_img);
        }

        void bind(int position) {
            // Set on every bind because holders are reused for other positions.
            itemView.setOnClickListener(this);
            if (position < mImages.size()) {
                // The cast requires the adapter's Context to be an Activity; any other Context
                // throws ClassCastException.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext,
                        mImages.get(position).path, ivImg, 0, 0);
                // The position is fixed at bind time and reported unchanged on click.
                clickPosition = position;
            } else {
                ivImg.setImageResource(R.drawable.ic_add_more);
                clickPosition = EditorCommunityActivity.IMAGE_ITEM_ADD;
            }
        }

        @Override
        public void onClick(View v) {
            // Without a listener, a click does nothing.
            if (mListener != null) {
                mListener.onItemClick(v, clickPosition);
            }
        }
    }
}
