// Stand-in for WeekCalendar's SimpleBaseAdapter: a list adapter that inflates each item from
// getItemResource() and hands it over with a ViewHolder that finds and keeps its child views.
package com.loonggg.weekcalendar.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
    public static class ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();
        private final View mConvertView;

        ViewHolder(View convertView) {
            mConvertView = convertView;
        }

        public View getView(int id) {
            View v = mViews.get(id);
            if (v == null) {
                v = mConvertView.findViewById(id);
                mViews.put(id, v);
            }
            return v;
        }
    }

    protected Context context;
    protected List<T> data;

    public SimpleBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder viewHolder);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    /** Redraws the items. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
