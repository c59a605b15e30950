// Stand-in for WeekCalendar's CalendarData: one day of the week strip (month 1-based) with a type
// the app uses as its state (1 = signed).
package com.loonggg.weekcalendar.entity;

public class CalendarData {
    public int year;
    public int month;
    public int day;
    private int type;

    public CalendarData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
