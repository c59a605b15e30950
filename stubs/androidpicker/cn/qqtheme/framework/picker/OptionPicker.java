// Stand-in for AndroidPicker's OptionPicker: one wheel of text options; answers with the chosen
// index and text.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Options are shown on a platform NumberPicker. A selected index past the end shows the last
 * option, and with no options submit calls no listener.
 */
public class OptionPicker extends WheelPicker {
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] mOptions;
    private int mSelectedIndex;
    private NumberPicker mWheel;
    private OnOptionPickListener mListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        mOptions = options;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = row();
        int last = Math.max(0, mOptions.length - 1);
        mWheel = newWheel(0, last, Math.min(mSelectedIndex, last));
        if (mOptions.length > 0) {
            mWheel.setDisplayedValues(mOptions);
        }
        row.addView(mWheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mOptions.length > 0) {
            int index = mWheel.getValue();
            mListener.onOptionPicked(index, mOptions[index]);
        }
    }
}
