// Stand-in for PopMenuView's PopMenu: a floating round menu button. Tapping it opens (or closes)
// a column of item buttons above it; tapping an item closes the column and reports the item's
// view (tagged with the item's tag) and position to the OnMenuItemClickListener.
package resonlei.top.popmenuview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PopMenu extends LinearLayout {
    public interface OnMenuItemClickListener {
        void onClick(View view, int pos);
    }

    private final LinearLayout mItems;
    private final ImageView mMenuButton;
    private OnMenuItemClickListener mListener;
    private boolean mOpen;

    public PopMenu(Context context) {
        this(context, null);
    }

    public PopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mItems = new LinearLayout(context);
        mItems.setOrientation(VERTICAL);
        mItems.setGravity(Gravity.CENTER_HORIZONTAL);
        mItems.setVisibility(GONE);
        addView(mItems, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMenuButton = new ImageView(context);
        addView(mMenuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMenuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpen(!mOpen);
            }
        });
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void setOpen(boolean open) {
        mOpen = open;
        mItems.setVisibility(open ? VISIBLE : GONE);
        mMenuButton.animate().rotation(open ? 45 : 0).setDuration(200).start();
    }

    /** Icon of the main button. */
    public PopMenu setMenu(int iconRes) {
        mMenuButton.setImageResource(iconRes);
        return this;
    }

    /** Adds an item button with this icon; its view carries the tag. */
    public PopMenu setItem(int iconRes, String tag) {
        final ImageView item = new ImageView(getContext());
        item.setImageResource(iconRes);
        item.setTag(tag);
        final int pos = mItems.getChildCount();
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpen(false);
                if (mListener != null) {
                    mListener.onClick(item, pos);
                }
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dp(12);
        mItems.addView(item, lp);
        return this;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }
}
