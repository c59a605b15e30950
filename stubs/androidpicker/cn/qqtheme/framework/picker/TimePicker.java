// Stand-in for AndroidPicker's TimePicker (24-hour mode): an hour wheel (0-23) and a minute wheel
// (0-59), starting at the current time. Answers with zero-padded strings, e.g. "08", "05".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class TimePicker extends WheelPicker {
    public static final int HOUR_24 = 3;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private NumberPicker mHourWheel, mMinuteWheel;
    private OnTimePickListener mListener;

    public TimePicker(Activity activity, int mode) {
        super(activity);
        // The library also offers a 12-hour mode. This stub throws for anything but HOUR_24.
        if (mode != HOUR_24) {
            throw new IllegalArgumentException("only the 24-hour mode is offered");
        }
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        mListener = listener;
    }

    @Override
    protected View makeCenterView() {
        Calendar now = Calendar.getInstance();
        LinearLayout row = row();
        mHourWheel = newWheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
        mMinuteWheel = newWheel(0, 59, now.get(Calendar.MINUTE));
        row.addView(mHourWheel);
        row.addView(mMinuteWheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onTimePicked(twoDigits(mHourWheel.getValue()), twoDigits(mMinuteWheel.getValue()));
        }
    }
}
