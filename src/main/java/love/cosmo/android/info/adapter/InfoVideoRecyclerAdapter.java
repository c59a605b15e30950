/*
 * Lists video posters in a RecyclerView and opens a poster's video detail page when its row is
 * tapped. The overridden onCreateViewHolder and onBindViewHolder pass work to createMyViewHolder
 * and bindMyViewHolder, which inflate the row and fill its cover, titles and length from
 * posters.get(position). Each bind attaches a fresh click listener to the row's root view.
 */
package love.cosmo.android.info.adapter;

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
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

/**
 * 视频播放适配器
 *
 */
public class InfoVideoRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Must not be null: getItemCount reads its size directly.
     */
    private List<Poster> posters;


    public InfoVideoRecyclerAdapter(Context context, List<Poster> posters) {
        this.context = context;
        this.posters = posters;
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_video, parent, false));
    }

    public void bindMyViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener can capture this poster and open the row's own
        // video.
        final Poster poster = posters.get(position);
        VideoContent videoContent = poster.getVideoContent();
        //视频图片
        AppUtils.loadImage(holder.mDrawee, poster.getCover());
        //标题
        holder.mTitleText.setText(poster.getTitle());
        //子标题
        holder.mSubTitleText.setText(poster.getSubTitle());
        //时间长度
        if (videoContent != null) {
            // Rows without video content get empty text, so a reused holder does not keep an
            // earlier row's length.
            holder.mTimeText.setText(videoContent.getLength());
        } else {
            holder.mTimeText.setText("");
        }
        //跳转到视频详情页
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            // Replaces the previous listener on every bind, so a reused row opens the poster it
            // currently shows.
            @Override
            public void onClick(View v) {
                Navigator.openVideoDetail(context, poster.getUuid());
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        bindMyViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // One row per poster, with no header.
        return posters.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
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
