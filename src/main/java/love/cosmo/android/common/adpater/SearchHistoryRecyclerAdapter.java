/*
 * Shows saved search terms as rows of tappable text, and tapping a row runs
 * SearchActivity.doSearch with that term. onCreateViewHolder inflates item_search_history with an
 * inflater created once in the constructor. onBindViewHolder writes the string at the position
 * into the row. The Context given to the constructor must be a SearchActivity, because the click
 * handler casts it.
 */
package love.cosmo.android.common.adpater;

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
import love.cosmo.android.common.SearchActivity;

/**
 * 搜索的历史记录Adapter
 */
public class SearchHistoryRecyclerAdapter extends RecyclerView.Adapter<SearchHistoryRecyclerAdapter.MyViewHolder> {

    private Context mContext;

    private LayoutInflater mInflater;

    private List<String> mHistoryList;

    public SearchHistoryRecyclerAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mHistoryList = list;
        // The inflater is created once here and reused for every row instead of being looked up on
        // each create.
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // The list is read by reference, so additions made by the caller are counted after a
        // notify call.
        return mHistoryList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(
                R.layout.item_search_history, parent, false));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A null entry is skipped, so the holder keeps whatever text and listener it had before.
        if (mHistoryList.get(position) != null) {

            holder.mHistoryText.setText(mHistoryList.get(position));
            // The click handler reads the list again at click time, so it searches for whatever
            // string is at this index then, not necessarily the text that was shown.
            holder.mHistoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchActivity)mContext).doSearch(mHistoryList.get(position));
                }
            });
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.search_history_text)
        TextView mHistoryText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
