package love.cosmo.android.customui.recyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import love.cosmo.android.utils.LogUtils;

/**
 * LinearLayoutManager that survives a list changed without a matching notify call: the
 * "Inconsistency detected" IndexOutOfBoundsException of a layout pass is logged instead of
 * crashing, and the next layout pass shows the data as it is then.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.toString());
        }
    }
}
