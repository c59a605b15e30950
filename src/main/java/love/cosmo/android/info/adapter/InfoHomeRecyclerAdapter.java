/*
 * Supplies poster rows to a RecyclerView. onCreateViewHolder delegates to createItemHolder, which
 * inflates item_gallery_poster into a MyViewHolder and sets the cover's crop focus.
 * onBindViewHolder passes each holder to bindItem, which fills the cover, title, marker and
 * subtitle line from the poster at that position and makes the cover open that poster on click.
 * The posters list is held by reference and read on every bind and count.
 */
package love.cosmo.android.info.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.AppUtils;
import love.cosmo.android.common.Navigator;
import love.cosmo.android.entity.Poster;

public class InfoHomeRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Poster> posters;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public InfoHomeRecyclerAdapter(Context context, List<Poster> posters) {
        this.context = context;
        this.posters = posters;
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_poster, parent, false));
    }

    public void bindItem(MyViewHolder holder, int position) {
        // position comes from the RecyclerView and stays below getItemCount, which is the same
        // list's size.
        final Poster poster = posters.get(position);

        // A null entry clears the holder and returns early, so a recycled row shows nothing from
        // before.
        if (poster == null) {
            holder.mImageDrawee.setController(null);
            holder.mTitleText.setText(null);
            holder.mGoodView.setVisibility(View.GONE);
            holder.mContentText.setText(null);
            holder.mImageDrawee.setOnClickListener(null);
            return;
        }

        AppUtils.displayImage(holder.mImageDrawee, poster.getCover());

        holder.mTitleText.setText(poster.getTitle());

        // Only tag 1 shows the marker. Every other value hides it, so a recycled row never keeps a
        // stale marker.
        holder.mGoodView.setVisibility(poster.getTag() == 1 ? View.VISIBLE : View.GONE);

        // Joins two fields with a bar, e.g. theme title "Spring" and subtitle "Looks" give "Spring
        // | Looks".
        holder.mContentText.setText(poster.getThemeTitle() + " | " + poster.getSubTitle());

        // Each bind replaces the listener, and the new one captures this poster, so a click opens
        // the entry shown now and not one from before the row was recycled.
        holder.mImageDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int type is widened to long to fit Navigator.openPoster's parameter.
                Navigator.openPoster(context, poster.getUuid(), (long) poster.getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_poster_image_drawee)
        SimpleDraweeView mImageDrawee;

        @Bind(R.id.item_poster_title_text)
        TextView mTitleText;

        @Bind(R.id.item_poster_good_image)
        View mGoodView;

        @Bind(R.id.item_poster_content_text)
        TextView mContentText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A focus point of (0.5, 0) means horizontal centre and top edge. Under a focus-crop
            // scale type, cropping keeps the top of the cover in view.
            mImageDrawee.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
        }
    }
}
