// Stand-in for WeekCalendar's WeekCalendar: a week strip (Sunday first) under a row of weekday
// names. weeks holds the weeks of the current month and weekPosition the one holding today; the
// days of the strip come from the adapter set on it, redrawn whenever the adapter changes.
package com.loonggg.weekcalendar.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loonggg.weekcalendar.entity.CalendarData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekCalendar extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public List<List<CalendarData>> weeks = new ArrayList<>();
    public int weekPosition;

    private final LinearLayout mDays;
    private BaseAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bind();
        }
    };

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout names = new LinearLayout(context);
        for (String d : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setText(d);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            names.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names);
        mDays = new LinearLayout(context);
        addView(mDays);
        buildWeeks();
    }

    private void buildWeeks() {
        Calendar today = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int count = (lead + days + 6) / 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        for (int w = 0; w < count; w++) {
            List<CalendarData> week = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                week.add(new CalendarData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeks.add(week);
        }
        weekPosition = (lead + today.get(Calendar.DAY_OF_MONTH) - 1) / 7;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        bind();
    }

    private void bind() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        while (mDays.getChildCount() > count) {
            mDays.removeViewAt(mDays.getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View old = i < mDays.getChildCount() ? mDays.getChildAt(i) : null;
            View v = mAdapter.getView(i, old, mDays);
            if (v != old) {
                if (old != null) {
                    mDays.removeViewAt(i);
                }
                mDays.addView(v, i, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
