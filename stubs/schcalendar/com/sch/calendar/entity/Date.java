// Stand-in for the calendar library's Date: a day as year, month (0-based, as in
// java.util.Calendar) and day of month. A Date made with no arguments is today, as
// DateUtil.today() gives it.
package com.sch.calendar.entity;

import java.util.Calendar;

public class Date {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    public Date() {
        this(Calendar.getInstance());
    }

    private Date(Calendar c) {
        this(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public Date(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }
}
