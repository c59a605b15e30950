/*
 * Shows a list of video posters, each row with a cover image, title, subtitle and running time,
 * and opens the video screen for a poster when its row is tapped. onBindViewHolder reads the
 * Poster at the position and its optional VideoContent, then fills the holder whose views
 * ButterKnife binds. It also attaches a click handler that passes the poster's uuid to
 * AppUtils.jumpToInfoVideoActivity.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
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
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.VideoContent;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

public class InfoVideoRecyclerAdapter extends RecyclerView.Adapter<InfoVideoRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    private List<Poster> mPosterList;

    public InfoVideoRecyclerAdapter(Context context, List<Poster> posterList) {
        mContext = context;
        mPosterList = posterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info_video, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click handler below can capture this row's poster.
        final Poster poster = mPosterList.get(position);
        VideoContent videoContent = poster.getVideoContent();
        CommonUtils.setWebDraweeImage(holder.mDrawee, poster.getCover());
        holder.mTitleText.setText(poster.getTitle());
        holder.mSubTitleText.setText(poster.getSubTitle());
        // A poster without video content gets empty time text, which also clears any text left
        // over from a recycled row.
        if (videoContent != null) {
            holder.mTimeText.setText(videoContent.getLength());
        } else {
            holder.mTimeText.setText("");
        }
        // Each bind replaces the row's listener, so a recycled row always opens the poster it now
        // shows.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToInfoVideoActivity(mContext, poster.getUuid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPosterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_video_root_layout)
        View mRootView;
        @Bind(R.id.item_video_drawee)
        SimpleDraweeView mDrawee;
        @Bind(R.id.item_video_title_text)
        TextView mTitleText;
        @Bind(R.id.item_video_subtitle_text)
        TextView mSubTitleText;
        @Bind(R.id.item_video_time_text)
        TextView mTimeText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
