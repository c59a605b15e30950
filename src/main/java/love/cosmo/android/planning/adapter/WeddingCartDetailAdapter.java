/*
 * Fills an adapter view with cart businesses, one row per entry, showing the business avatar
 * (loaded by Glide, with a fallback image on error) and its nickname. A remove icon on each row,
 * shown or hidden for the whole adapter by canRemove, reports taps to a registered
 * OnRemoveClickListener with the row index and this adapter. The adapter changes nothing itself;
 * the listener decides what to remove.
 */
package love.cosmo.android.planning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.planning.bean.WeddingCartBean;

public class WeddingCartDetailAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<WeddingCartBean.DataListBean.BusinessListBean> mWeddingBean;
    private OnRemoveClickListener mListener;
    private boolean canRemove = true;

    public WeddingCartDetailAdapter(Context context, ArrayList<WeddingCartBean.DataListBean.BusinessListBean> mWedding, boolean canRemove) {
        this.mContext = context;
        this.mWeddingBean = mWedding;
        this.canRemove = canRemove;
    }

    @Override
    public int getCount() {
        return mWeddingBean.size();
    }

    /**
     * getItem returns the position itself rather than the business entry.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater=LayoutInflater.from(mContext);
        ViewHolder holder=new ViewHolder();
        // A new row is inflated and its views cached in a ViewHolder tag only when there is no
        // recycled view; recycled rows reuse the tagged holder. The remove icon's visibility is
        // set once at inflation because canRemove is fixed for the adapter.
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_gv_wedding_cart,null);
            holder.ivRemoveSelected = (ImageView) convertView.findViewById(R.id.iv_remove_selected);
            holder.tvWeddingName = (TextView) convertView.findViewById(R.id.tv_wedding_name);
            holder.ivWeddingDetail = (ImageView) convertView.findViewById(R.id.iv_wedding_detail);
            holder.ivRemoveSelected.setVisibility(canRemove ? View.VISIBLE : View.INVISIBLE);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // The click listener is replaced on every call so a recycled row reports its current
        // position. With no listener registered, the tap is ignored.
        holder.ivRemoveSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.onRemoveClick(position , WeddingCartDetailAdapter.this);
            }
        });
        WeddingCartBean.DataListBean.BusinessListBean businessListBean = mWeddingBean.get(position);
        Glide.with(mContext).load(businessListBean.avatar).error(R.drawable.img_wedding_countdown).into(holder.ivWeddingDetail);
        holder.tvWeddingName.setText(businessListBean.nickName);
        return convertView;
    }

    static class ViewHolder{
        private ImageView ivRemoveSelected,ivWeddingDetail;
        private TextView tvWeddingName;
    }
    public void setOnRemoveClickListener(OnRemoveClickListener listener){
        mListener = listener;
    }


    public interface OnRemoveClickListener{
        public void onRemoveClick(int index,WeddingCartDetailAdapter adapter);
    }
}
