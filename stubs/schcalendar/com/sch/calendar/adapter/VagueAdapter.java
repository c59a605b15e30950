// Stand-in for the calendar library's VagueAdapter: makes each day cell of a CalendarView from a
// layout and binds it to its day, with data of the app's own type.
package com.sch.calendar.adapter;

import android.view.View;

import com.sch.calendar.CalendarView;
import com.sch.calendar.entity.Date;

public abstract class VagueAdapter<T> {
    private final int mDayLayout;
    /** The app's data for binding; subclasses read it directly. */
    protected T data;
    private CalendarView mCalendarView;

    public VagueAdapter(int dayLayout) {
        mDayLayout = dayLayout;
    }

    public int getDayLayout() {
        return mDayLayout;
    }

    /** Binds one day cell of the shown month; month is 0-based. */
    public abstract void onBindVague(View itemView, int year, int month, int dayOfMonth);

    /** Binds a day of the previous month in the first week (when overflow dates are shown). */
    public abstract void onBindStartOverflowDate(View itemView, int year, int month, int dayOfMonth);

    /** Binds a day of the next month in the last week (when overflow dates are shown). */
    public abstract void onBindEndOverflowDate(View itemView, int year, int month, int dayOfMonth);

    /** Marks today's cell, after it is bound. */
    public abstract void flagToday(View todayView);

    /** Marks any other cell of the shown month, after it is bound. */
    public abstract void flagNotToday(View dayView, Date date);

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /** Set by CalendarView.setVagueAdapter. */
    public void attach(CalendarView calendarView) {
        mCalendarView = calendarView;
    }

    /** Binds every day cell again. */
    public void notifyDataSetChanged() {
        if (mCalendarView != null) {
            mCalendarView.refresh();
        }
    }

    /** Binds the day cells again if the calendar shows that month (0-based). */
    public void notifyDataSetChanged(int year, int month) {
        if (mCalendarView != null && mCalendarView.isShowing(year, month)) {
            mCalendarView.refresh();
        }
    }
}
