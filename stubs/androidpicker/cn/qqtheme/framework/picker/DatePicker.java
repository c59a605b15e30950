// Stand-in for AndroidPicker's DatePicker (year-month-day mode): three wheels limited to a date
// range; the day wheel follows the chosen month's length. Answers with zero-padded strings,
// e.g. "1990", "03", "07".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int mStartYear = 1970, mStartMonth = 1, mStartDay = 1;
    private int mEndYear = 2050, mEndMonth = 12, mEndDay = 31;
    private int mYear, mMonth, mDay;
    private NumberPicker mYearWheel, mMonthWheel, mDayWheel;
    private OnYearMonthDayPickListener mListener;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        // The library's DatePicker also takes year-month and month-day modes. This stub accepts
        // only YEAR_MONTH_DAY and throws for any other mode.
        if (mode != YEAR_MONTH_DAY) {
            throw new IllegalArgumentException("only the year-month-day mode is offered");
        }
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH) + 1;
        mDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        mStartYear = year;
        mStartMonth = month;
        mStartDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        mEndYear = year;
        mEndMonth = month;
        mEndDay = day;
    }

    /** month is 1-based. */
    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Narrows the month and day wheels to the range and the month length. */
    private void updateLimits() {
        int year = mYearWheel.getValue();
        int minMonth = year == mStartYear ? mStartMonth : 1;
        int maxMonth = year == mEndYear ? mEndMonth : 12;
        int month = Math.max(minMonth, Math.min(maxMonth, mMonthWheel.getValue()));
        mMonthWheel.setMinValue(minMonth);
        mMonthWheel.setMaxValue(maxMonth);
        mMonthWheel.setValue(month);
        int minDay = year == mStartYear && month == mStartMonth ? mStartDay : 1;
        int maxDay = Math.min(daysIn(year, month), year == mEndYear && month == mEndMonth ? mEndDay : 31);
        int day = Math.max(minDay, Math.min(maxDay, mDayWheel.getValue()));
        mDayWheel.setMinValue(minDay);
        mDayWheel.setMaxValue(maxDay);
        mDayWheel.setValue(day);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = row();
        mYearWheel = newWheel(mStartYear, mEndYear, mYear);
        mMonthWheel = newWheel(1, 12, mMonth);
        mDayWheel = newWheel(1, 31, mDay);
        NumberPicker.OnValueChangeListener follow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateLimits();
            }
        };
        mYearWheel.setOnValueChangedListener(follow);
        mMonthWheel.setOnValueChangedListener(follow);
        row.addView(mYearWheel);
        row.addView(mMonthWheel);
        row.addView(mDayWheel);
        updateLimits();
        return row;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onDatePicked(String.valueOf(mYearWheel.getValue()), twoDigits(mMonthWheel.getValue()),
                    twoDigits(mDayWheel.getValue()));
        }
    }
}
