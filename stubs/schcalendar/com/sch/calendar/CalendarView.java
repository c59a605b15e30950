// Stand-in for the calendar library's CalendarView: one month as a grid of weeks (Sunday first),
// with a title and ‹ › buttons to change the month. Each day cell comes from the VagueAdapter's
// layout, gets its day of month in the layout's tv_day_of_month and is then bound by the adapter
// (today's cell flagged as such); days of the neighbouring months fill the first and last week
// when overflow dates are shown. With dragging enabled a sideways fling changes the month; with
// scaling enabled an upward fling folds the grid to the week holding today (or the first week)
// and a downward fling unfolds it.
package com.sch.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sch.calendar.adapter.VagueAdapter;
import com.sch.calendar.entity.Date;
import com.sch.calendar.listener.OnMonthChangedListener;

import java.util.Calendar;
import java.util.Locale;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView mTitle;
    private final LinearLayout mGrid;
    private final GestureDetector mGestureDetector;
    private VagueAdapter<?> mVagueAdapter;
    private OnMonthChangedListener mOnMonthChangedListener;
    private boolean mCanDrag;
    private boolean mScaleEnable;
    private boolean mShowOverflowDate = true;
    private boolean mFolded;
    private int mYear;
    private int mMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(context);
        prev.setText("‹");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        Button next = new Button(context);
        next.setText("›");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        header.addView(prev);
        header.addView(mTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);

        LinearLayout weekRow = new LinearLayout(context);
        for (String d : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setText(d);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            weekRow.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow);

        mGrid = new LinearLayout(context);
        mGrid.setOrientation(VERTICAL);
        addView(mGrid);

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return mCanDrag || mScaleEnable;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (mCanDrag && Math.abs(dx) > Math.abs(dy)) {
                    moveMonth(dx < 0 ? 1 : -1);
                    return true;
                }
                if (mScaleEnable && Math.abs(dy) > Math.abs(dx)) {
                    mFolded = dy < 0;
                    refresh();
                    return true;
                }
                return false;
            }
        });
        updateTitle();
    }

    public void setCanDrag(boolean canDrag) {
        mCanDrag = canDrag;
    }

    public void setScaleEnable(boolean scaleEnable) {
        mScaleEnable = scaleEnable;
        if (!scaleEnable && mFolded) {
            mFolded = false;
            refresh();
        }
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        mShowOverflowDate = showOverflowDate;
        refresh();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mOnMonthChangedListener = listener;
    }

    public void setVagueAdapter(VagueAdapter<?> vagueAdapter) {
        mVagueAdapter = vagueAdapter;
        vagueAdapter.attach(this);
        refresh();
    }

    /** True when the shown month is this one (month 0-based). */
    public boolean isShowing(int year, int month) {
        return mYear == year && mMonth == month;
    }

    private void moveMonth(int delta) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth, 1);
        c.add(Calendar.MONTH, delta);
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        updateTitle();
        refresh();
        if (mOnMonthChangedListener != null) {
            mOnMonthChangedListener.onMonthChanged(new Date(mYear, mMonth, 1));
        }
    }

    private void updateTitle() {
        mTitle.setText(String.format(Locale.getDefault(), "%d年%d月", mYear, mMonth + 1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event already went to the detector in onInterceptTouchEvent.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            mGestureDetector.onTouchEvent(event);
        }
        return mCanDrag || mScaleEnable || super.onTouchEvent(event);
    }

    /** Rebuilds the shown month's cells and binds them through the adapter. */
    public void refresh() {
        mGrid.removeAllViews();
        if (mVagueAdapter == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int weeks = (lead + days + 6) / 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        Calendar today = Calendar.getInstance();
        int foldWeek = isShowing(today.get(Calendar.YEAR), today.get(Calendar.MONTH))
                ? (lead + today.get(Calendar.DAY_OF_MONTH) - 1) / 7 : 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int dayId = getResources().getIdentifier("tv_day_of_month", "id", getContext().getPackageName());
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                FrameLayout cell = new FrameLayout(getContext());
                View itemView = inflater.inflate(mVagueAdapter.getDayLayout(), cell, false);
                cell.addView(itemView);
                if (month == mMonth) {
                    TextView dayView = (TextView) itemView.findViewById(dayId);
                    if (dayView != null) {
                        dayView.setText(String.valueOf(day));
                    }
                    mVagueAdapter.onBindVague(itemView, year, month, day);
                    if (year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH)
                            && day == today.get(Calendar.DAY_OF_MONTH)) {
                        mVagueAdapter.flagToday(itemView);
                    } else {
                        mVagueAdapter.flagNotToday(itemView, new Date(year, month, day));
                    }
                } else if (!mShowOverflowDate) {
                    itemView.setVisibility(INVISIBLE);
                } else if (w == 0) {
                    mVagueAdapter.onBindStartOverflowDate(itemView, year, month, day);
                } else {
                    mVagueAdapter.onBindEndOverflowDate(itemView, year, month, day);
                }
                row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (mFolded && w != foldWeek) {
                row.setVisibility(GONE);
            }
            mGrid.addView(row);
        }
    }
}
