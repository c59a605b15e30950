/*
 * Shows topic categories as cover images in a RecyclerView, loading each cover with Glide into the
 * row's ImageView. Each holder attaches its click handler once when it is created. The handler
 * reports the holder's position at tap time to an optional listener, so recycled rows report their
 * current position.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.TopicCategoryBean;

public class TopicCategoryAdapter extends RecyclerView.Adapter {


    private final Context mContext;
    /**
     * The caller's list is stored as is. Changes the caller makes later show up only after the
     * adapter is notified.
     */
    private final ArrayList<TopicCategoryBean.DataBean> mDataList;
    private OnCategoryClickListener mListener;

    public TopicCategoryAdapter(Context context, ArrayList<TopicCategoryBean.DataBean> dataList) {
        mContext = context;
        mDataList = dataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout parameters from item_topic_category are
        // not applied.
        View view = View.inflate(mContext, R.layout.item_topic_category, null);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder ch = (CategoryHolder) holder;
        // Rebinding only reloads the image, which is why a recycled row shows the new cover.
        Glide.with(mContext).load(mDataList.get(position).cover).into(ch.iv);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        mListener = listener;
    }

    public interface OnCategoryClickListener {
        public void onClick(int position);
    }


    class CategoryHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        public CategoryHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            // getPosition is read when the tap happens, not when the holder is created. Taps are
            // dropped when no listener has been set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(getPosition());
                    }
                }
            });
        }
    }


}
