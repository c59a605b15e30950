/*
 * Shows up to three plain strings as white-on-black tag chips, without click handling, in centred
 * horizontal rows stacked vertically. The constructors that take a list build the chips right
 * away. The other constructors, and setTagList, leave building to an explicit wrapView call. Rows
 * break on the same character-count width estimate used elsewhere: each tag adds its length times
 * 12 plus 40, and a row closes once the total passes 300.
 */
package love.cosmo.android.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.utils.ScreenUtils;

public class GreyTagLayout extends LinearLayout {

    private List<String> mTagList;
    private Context mContext;

    public GreyTagLayout(Context context) {
        super(context);
        this.mContext = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
    }

    public GreyTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
    }

    public GreyTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
    }

    /**
     * Like the two constructors below it, stores the list and builds immediately, so no separate
     * wrapView call is needed.
     */
    public GreyTagLayout(Context context, List<String> tagList) {
        super(context);
        this.mContext = context;
        this.mTagList = tagList;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
        wrapView();
    }

    public GreyTagLayout(Context context, AttributeSet attrs, List<String> tagList) {
        super(context, attrs);
        this.mContext = context;
        this.mTagList = tagList;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
        wrapView();
    }

    public GreyTagLayout(Context context, AttributeSet attrs, int defStyleAttr, List<String> tagList) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mTagList = tagList;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
        wrapView();
    }


    /**
     * Does not redraw; call wrapView after changing the list.
     */
    public void setTagList(List<String> tagList) {
        this.mTagList = tagList;
    }

    /**
     * Clears the current children and rebuilds the rows; a null list returns early and leaves the
     * previous chips in place.
     */
    public void wrapView() {
        if (mTagList == null) return;
        removeAllViews();

        final int MARGIN = ScreenUtils.dp2px(5);
        final int BASE_WIDTH = 40;
        final int PER_WIDTH = 12;
        final int HEIGHT = ScreenUtils.dp2px(25);

        int sumWidth = 0;
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // Caps the display at the first three tags; longer lists are cut off, and an empty list
        // produces no rows.
        for (int i = 0; i < Math.min(mTagList.size(), 3); i++) {
            TextView textView = new TextView(mContext);
            textView.setPadding(MARGIN * 2, ScreenUtils.dp2px(2), MARGIN * 2, ScreenUtils.dp2px(2));
            textView.setHeight(HEIGHT);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_tag_black);
            textView.setText(mTagList.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(getResources().getColor(R.color.white));
            // Height is wrap-content here, while the TextView itself asks for HEIGHT through
            // setHeight.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(MARGIN, 0, MARGIN, 0);
            textView.setLayoutParams(params);

            linearLayout.addView(textView);
            // Example: three 10-character tags add 160 each, so the total reaches 320 after the
            // second one; that row closes with two chips and the third starts a new row.
            sumWidth += mTagList.get(i).length() * PER_WIDTH + BASE_WIDTH;
            // The chip that crosses 300 stays in the row being closed, and the next row starts
            // from zero with top padding.
            if (sumWidth > 300) {
                sumWidth = 0;
                addView(linearLayout);
                linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout.setPadding(0, MARGIN * 2, 0, 0);
            }
        }
        // Attaches the last partly filled row; if the last tag exactly closed a row, the new empty
        // row is skipped.
        if (sumWidth != 0) addView(linearLayout);
    }
}
