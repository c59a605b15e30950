package love.cosmo.android.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;

/**
 * Tags of a FlowTagLayout: one text cell per item, showing the item's text. getItem returns the
 * item itself, so the selection listener can read the tag back by position.
 */
public class FlowTagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mDataList;

    public FlowTagAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        textView.setText(String.valueOf(mDataList.get(position)));
        return view;
    }

    /**
     * Appends the items to the ones shown.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Shows only these items.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }
}
