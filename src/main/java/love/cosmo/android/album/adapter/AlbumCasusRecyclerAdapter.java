/*
 * Shows a list of pictures as thumbnail images in a RecyclerView. onCreateViewHolder and
 * onBindViewHolder pass straight to createItemViewHolder and bindViewHolder. The first inflates
 * one item_casus row, and the second loads that picture's thumbnail URL into the row's image
 * through Picasso. The constructor keeps the caller's list by reference, so that list decides what
 * is shown.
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

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Picture;

public class AlbumCasusRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Picture> pictures;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder instances.
        bindViewHolder((MyViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public AlbumCasusRecyclerAdapter(Context context,List<Picture> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_casus, parent, false));
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        Picture picture = this.pictures.get(position);
        // A null entry skips the load, so the row keeps whatever its image view already shows.
        if(null != picture){
            // Both memory policies make Picasso skip reading from and writing to its memory cache,
            // so each bind loads the thumbnail again.
            Picasso.with(context).load(picture.getThumbUrl()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.mDrawee);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return this.pictures==null?0:this.pictures.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_casus_image)
        ImageView mDrawee;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This fills mDrawee from the inflated row, and it must run before bindViewHolder uses
            // that field.
            ButterKnife.bind(this, itemView);
        }
    }
}
