/*
 * Shows community posts as single pictures in a RecyclerView. For each row the adapter inflates
 * one item layout, wraps it in a holder whose image view ButterKnife binds, and loads the URL of
 * the post's first image into it with Picasso. The constructor stores the caller's list reference
 * itself, so later changes to that list appear after the adapter is notified.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CommunityListBean;
import love.cosmo.android.entity.CommunityListPicBean;

public class CommunityListPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CommunityListBean> oneLevelPicList;

    public CommunityListPicAdapter(Context context, List<CommunityListBean> list) {
        mContext = context;
        oneLevelPicList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_community_pic_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads index 0 of the post's image list, so every post must carry at least one image; an
        // empty image list throws here.
        CommunityListPicBean communityListPicBean = oneLevelPicList.get(position).getImgList().get(0);
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        Picasso.with(mContext)
                .load(communityListPicBean.getUrl())
                .into(myViewHolder.im_pic);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be created before any data arrives.
        return oneLevelPicList != null ? oneLevelPicList.size() : 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.im_pic)
        ImageView im_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills im_pic once per inflated item view, and recycled
            // holders keep using it.
            ButterKnife.bind(this, itemView);
        }
    }

}
