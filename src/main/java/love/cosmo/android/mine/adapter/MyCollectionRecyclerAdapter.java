/*
 * Lists collected posters as rows with a cover picture, a title and a subtitle, stripes the row
 * backgrounds, and opens a poster's detail screen when its row is tapped. MyViewHolder binds its
 * views through ButterKnife on creation, and onBindViewHolder fills them from the poster at each
 * position. The list passed to the constructor is read directly by getItemCount, so it must be
 * non-null and kept in step with adapter notifications.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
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

public class MyCollectionRecyclerAdapter extends RecyclerView.Adapter<MyCollectionRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private List<Poster> mPosterList;

    public MyCollectionRecyclerAdapter(Context context, List<Poster> posterList) {
        mContext = context;
        mPosterList = posterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Poster poster = mPosterList.get(position);
        // A null entry leaves the holder's views and click listener as they were.
        if (poster != null) {
            // Alternate row backgrounds
            holder.mRootView.setBackgroundResource(position % 2 == 0 ? R.color.white : R.color.cosmo_grey_1);
            CommonUtils.setWebDraweeImage(holder.mPicDrawee, poster.getCover());
            holder.mTitleText.setText(poster.getTitle());
            holder.mSubTitleText.setText(poster.getSubTitle());

            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.jumpToInfoDetailActivity(mContext, poster);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPosterList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View mRootView;
        SimpleDraweeView mPicDrawee;
        TextView mTitleText;
        TextView mSubTitleText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
