// Stand-in for the calendar library's DateUtil: today's date and formatting of a day.
package com.sch.calendar.util;

import com.sch.calendar.entity.Date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    public static Date today() {
        Calendar c = Calendar.getInstance();
        return new Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** month is 0-based; pattern as in SimpleDateFormat, e.g. "yyyyMMdd". */
    public static String formatDate(int year, int month, int dayOfMonth, String pattern) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }
}
