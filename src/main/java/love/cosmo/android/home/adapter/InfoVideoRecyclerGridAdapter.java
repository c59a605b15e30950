/*
 * Shows a grid of video entries from a list of VideoTabBean.DataListBean, each cell with a cover,
 * a running time and a title. Tapping the cover opens the poster detail screen. The constructor
 * keeps only the video list. The holder finds its three views with findViewById rather than
 * through ButterKnife.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.VideoTabBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

public class InfoVideoRecyclerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder's null check is a second
     * guard.
     */
    private final List<VideoTabBean.DataListBean> mVideoBeanList;

    public InfoVideoRecyclerGridAdapter(Context context, List<Poster> posterList, List<VideoTabBean.DataListBean> video) {
        mContext = context;
        mVideoBeanList = video;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single view type, so every cell uses the video_grid layout.
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mVideoBeanList != null) {
            final VideoTabBean.DataListBean poster = mVideoBeanList.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            CommonUtils.setWebDraweeImage(viewHolder.videoImage,poster.cover);
            // The click is attached to the cover image only, not to the whole cell. It passes the
            // entry's uuid and type to AppUtils.jumpToPosterDetail.
            viewHolder.videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToPosterDetail(mContext, poster.uuid, poster.type);
                }
            });

            // Reads the same entry as poster, and shows its length string as given, without
            // formatting.
            viewHolder.videoTime.setText(mVideoBeanList.get(position).length);

            viewHolder.videoText.setText(poster.title);
        }
    }

    @Override
    public int getItemCount() {
        return mVideoBeanList != null ? mVideoBeanList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView videoImage;
        private TextView videoTime;
        private TextView videoText;

        public MyViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the layout has no view with that id, and the failure
            // then shows up only at bind time as a NullPointerException.
            videoImage = (SimpleDraweeView)itemView.findViewById(R.id.item_video_image);
            videoTime = (TextView)itemView.findViewById(R.id.item_video_time);
            videoText = (TextView)itemView.findViewById(R.id.item_video_text);
        }
    }

}
