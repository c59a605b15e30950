/*
 * Shows Poster cards in a RecyclerView using the item_gallery_poster layout; ButterKnife fills the
 * holder fields when each holder is created. For the poster at the row index, onBindViewHolder
 * sets the cover image, the title and a "theme | subtitle" line. It also shows a marker only for
 * tag 1. A tap on the cover opens the poster detail through AppUtils.jumpToPosterDetail, using the
 * poster's uuid and type.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

public class InfoHomeRecyclerAdapter extends RecyclerView.Adapter<InfoHomeRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private List<Poster> mPosterList;

    public InfoHomeRecyclerAdapter(Context context, List<Poster> posterList) {
        mContext = context;
        mPosterList = posterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int chosePos) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gallery_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Poster poster = mPosterList.get(position);
        // A null entry still takes a row, but none of its views are set.
        if (null != poster) {
            CommonUtils.setWebDraweeImage(holder.mImageDrawee, poster.getCover());
            holder.mTitleText.setText(poster.getTitle());
            holder.mGoodView.setVisibility(poster.getTag() == 1 ? View.VISIBLE : View.GONE);
            // Theme title "A" and subtitle "B" give the text "A | B".
            holder.mContentText.setText(poster.getThemeTitle() + " | " + poster.getSubTitle());
            holder.mImageDrawee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToPosterDetail(mContext, poster.getUuid(), poster.getType());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPosterList.size();
    }

    /**
     * ButterKnife.bind must run before the focus point line, because mImageDrawee is only assigned
     * during binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImageDrawee;
        TextView mTitleText;
        View mGoodView;
        TextView mContentText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Focus point (0.5, 0) tells Fresco to keep the top centre of the cover in view when
            // it crops with a focus-crop scale type.
            mImageDrawee.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
        }
    }
}
