/*
 * Lists past search strings in a RecyclerView. onCreateViewHolder inflates item_search_history_old
 * into a MyViewHolder, and bindItem writes the string at each position and makes the whole row
 * report that position to the registered listener. The histories list is held by reference, so its
 * size and entries are read live on each count and bind.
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

import java.util.List;

import love.cosmo.android.R;

public class InfoSearchHistoryRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<String> histories;

    private OnSearchHistoryItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public InfoSearchHistoryRecyclerAdapter(Context context, List<String> histories) {
        this.context = context;
        this.histories = histories;
    }

    public void setOnItemClickListener(OnSearchHistoryItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // parent supplies layout params, and false leaves attaching the row to the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history_old, parent, false));
    }

    public void bindItem(MyViewHolder holder, final int position) {
        holder.mHistoryText.setText(histories.get(position));

        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check guards this call, so setOnItemClickListener must be called before
                // any row is tapped. Each bind replaces the listener, so the position matches the
                // row's current entry.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty history list gives no rows.
        return histories.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_search_history_root_layout)
        View mRootView;

        @Bind(R.id.item_search_history_text)
        TextView mHistoryText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's index into the histories list.
     */
    public interface OnSearchHistoryItemClickListener {

        void onItemClick(int position);
    }
}
