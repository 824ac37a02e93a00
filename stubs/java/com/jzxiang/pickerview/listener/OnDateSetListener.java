// Stand-in for TimePickerDialog 1.0.x (com.jzxiang.pickerview.listener.OnDateSetListener): the picked time.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /** millseconds: the picked time (local time zone; 00:00 of the day for YEAR_MONTH_DAY). */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
