// Stand-in for the calendar library's OnMonthChangedListener: told the first day of the month
// the calendar now shows.
package com.sch.calendar.listener;

import com.sch.calendar.entity.Date;

public interface OnMonthChangedListener {
    void onMonthChanged(Date date);
}
