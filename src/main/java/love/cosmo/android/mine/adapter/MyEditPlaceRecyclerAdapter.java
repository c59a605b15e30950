/*
 * Shows a list of place names as rows and reports a tapped row's position to the single listener
 * set through setOnItemClickListener. Rows are inflated from item_choose_place and bound through
 * ButterKnife in MyViewHolder, and onBindViewHolder writes the string found at each position. The
 * list passed in is read directly by every bind and count, so it must not be null.
 */
package love.cosmo.android.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import love.cosmo.android.R;

public class MyEditPlaceRecyclerAdapter extends RecyclerView.Adapter<MyEditPlaceRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mPlaceList;

    private OnRecyclerViewItemClickListener mItemClickListener;

    public MyEditPlaceRecyclerAdapter(Context context, List<String> data) {
        mContext = context;
        mPlaceList = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_place, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null string gets no text and no new listener, so the holder keeps whatever it showed
        // before.
        String data = mPlaceList.get(position);
        if (data != null) {
            holder.mPlaceText.setText(data);
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives only the position that was current when this row was
                    // bound, not the place string itself.
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mPlaceList.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View mRootView;
        TextView mPlaceText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
