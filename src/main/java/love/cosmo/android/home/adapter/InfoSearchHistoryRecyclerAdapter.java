/*
 * Shows a list of search-history strings as rows and reports taps to the owner by list position.
 * onCreateViewHolder inflates a row, and the row's holder binds its views through ButterKnife.
 * onBindViewHolder puts the string at that position into the text view and attaches a click
 * handler to the row's root, and that handler passes the position to the registered
 * OnItemClickListener. The list is held by reference, so the caller's later changes to it appear
 * once the adapter is notified.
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

import java.util.List;

import love.cosmo.android.R;

public class InfoSearchHistoryRecyclerAdapter extends RecyclerView.Adapter<InfoSearchHistoryRecyclerAdapter.MyViewHolder>{
    private Context mContext;
    private List<String> mHistoryList;
    private OnItemClickListener mOnItemClickListener;

    public InfoSearchHistoryRecyclerAdapter(Context context, List<String> historyList) {
        mContext = context;
        mHistoryList = historyList;
    }

    /**
     * Must be called before any row is tapped, because the row's click handler calls this listener
     * without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_history_old,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.mHistoryText.setText(mHistoryList.get(position));
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHistoryList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_search_history_root_layout)
        View mRootView;
        @Bind(R.id.item_search_history_text)
        TextView mHistoryText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
