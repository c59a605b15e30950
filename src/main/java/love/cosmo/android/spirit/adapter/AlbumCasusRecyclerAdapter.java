/*
 * Shows a list of Picture entries as rows of thumbnails. Each row inflates item_casus, and its
 * holder's ImageView is filled through ButterKnife. onBindViewHolder then loads the picture's
 * thumbnail URL into that view with Picasso.
 */
package love.cosmo.android.spirit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Picture;

public class AlbumCasusRecyclerAdapter
        extends RecyclerView.Adapter<AlbumCasusRecyclerAdapter.MyViewHolder> {

    private List<Picture> mPictureList;
    private Context mContext;

    public AlbumCasusRecyclerAdapter(Context context, List<Picture> pictureList) {

        mContext = context;
        mPictureList = pictureList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the RecyclerView attach the row itself
        // while the parent's layout params still apply.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_casus, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Picture picture = mPictureList.get(position);
        // A null entry leaves the recycled holder showing whatever image it held before.
        if (picture != null) {

            Picasso.with(mContext)
                    .load(picture.getThumbUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(holder.mDrawee);

        }

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, giving zero rows.
        return null == mPictureList ? 0 : mPictureList.size();
    }

    /**
     * ViewHolder
     */
    class MyViewHolder
            extends RecyclerView.ViewHolder {

        ImageView mDrawee;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills mDrawee through the matching ViewBinder; the layout must contain
            // item_casus_image, because the lookup is required.
            ButterKnife.bind(this, itemView);
        }

    }

}
