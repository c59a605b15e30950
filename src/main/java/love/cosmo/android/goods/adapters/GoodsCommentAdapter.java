/*
 * Shows the photos picked for a comment as thumbnails, preceded by one fixed picker tile. Position
 * 0 always shows the comment_photo_pick drawable and reports taps through OnItemClick. Every later
 * position loads the image at the matching file path, compressed through ImageUtils, and decodes
 * it into the tile.
 */
package love.cosmo.android.goods.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.utils.ImageUtils;

public class GoodsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mArrayList;
    private ImageUtils mImageUtils;
    private OnItemClick mOnItemClick;

    public interface OnItemClick {
        /**
         * Carries no argument, since only the picker tile at position 0 triggers it.
         */
        void onItemClick();
    }

    public GoodsCommentAdapter(Context context, ArrayList<String> arrayList) {
        this.mContext = context;
        this.mArrayList = arrayList;
        this.mImageUtils = new ImageUtils(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.comment_image_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        if (position == 0) {
            myViewHolder.mImage.setScaleType(ImageView.ScaleType.FIT_XY);
            myViewHolder.mImage.setImageResource(R.drawable.comment_photo_pick);
            myViewHolder.mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onItemClick();
                }
            });
        } else {
            myViewHolder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A recycled holder may have shown the picker tile before, so its listener is removed
            // to keep photo tiles from opening the picker.
            myViewHolder.mImage.setOnClickListener(null);
            // Position is shifted by one to skip the picker tile: with paths [a, b], position 1
            // loads a and position 2 loads b. The raw path is turned into a file URI before
            // compression.
            File file = mImageUtils.compressImage(Uri.parse("file://" + mArrayList.get(position - 1)), 3);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                myViewHolder.mImage.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                myViewHolder.mImage.setImageDrawable(null);
            } finally {
                ImageUtils.closeQuietly(fis);
            }
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the picker tile, so two paths give three items and a null
        // list still shows the tile alone.
        return mArrayList != null ? mArrayList.size() + 1 : 1;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
