package love.cosmo.android.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose buttons may sit in several rows: RadioButtons inside child layouts (one
 * layout per line) are kept mutually exclusive with the direct ones, and checking any of them
 * reports its id to the RadioGroup.OnCheckedChangeListener like a plain RadioGroup does.
 */
public class MultipleLineRadioGourp extends RadioGroup {

    /**
     * Set while check() runs for a nested button, so the unchecking it causes is not handled
     * again.
     */
    private boolean mProtectFromCheckedChange = false;

    private final CompoundButton.OnCheckedChangeListener mNestedCheckedListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked || mProtectFromCheckedChange) {
                        return;
                    }
                    mProtectFromCheckedChange = true;
                    check(buttonView.getId());
                    mProtectFromCheckedChange = false;
                }
            };

    public MultipleLineRadioGourp(Context context) {
        super(context);
    }

    public MultipleLineRadioGourp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int checkedId = View.NO_ID;
        if (!(child instanceof RadioButton) && child instanceof ViewGroup) {
            checkedId = hookNestedButtons((ViewGroup) child);
        }
        super.addView(child, index, params);
        if (checkedId != View.NO_ID) {
            check(checkedId);
        }
    }

    /**
     * Gives every RadioButton under the layout an id and the group's listener; returns the id of
     * a button that is already checked, or NO_ID.
     */
    private int hookNestedButtons(ViewGroup group) {
        int checkedId = View.NO_ID;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton button = (RadioButton) view;
                if (button.getId() == View.NO_ID) {
                    button.setId(View.generateViewId());
                }
                button.setOnCheckedChangeListener(mNestedCheckedListener);
                if (button.isChecked()) {
                    checkedId = button.getId();
                }
            } else if (view instanceof ViewGroup) {
                int id = hookNestedButtons((ViewGroup) view);
                if (id != View.NO_ID) {
                    checkedId = id;
                }
            }
        }
        return checkedId;
    }
}
