/*
 * Reorders the photo list in place as the user drags cells of the choose-photo grid, and tells the
 * adapter of each step. Every position at or past the list's size is the add cell, which neither
 * drags nor accepts a drop.
 */
package love.cosmo.android.community;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/**
 * Long-press drag to reorder the chosen photos of a post, in any direction of the grid. The
 * trailing "add more" cell neither moves nor takes a photo's place; there is no swipe.
 */
public class SimpleItemTouchListener extends ItemTouchHelper.Callback {

    private final List<Uri> mPathList;
    private final ArticleChoosePhotoAdapter mAdapter;

    public SimpleItemTouchListener(List<Uri> pathList, ArticleChoosePhotoAdapter adapter) {
        this.mPathList = pathList;
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() >= mPathList.size()) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A target that is the add cell, or a holder not yet bound to a position (-1), refuses the
        // move.
        if (from < 0 || to < 0 || from >= mPathList.size() || to >= mPathList.size()) {
            return false;
        }
        // Adjacent swaps shift the cells in between by one: dragging index 0 to 2 in [a, b, c]
        // gives [b, c, a].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mPathList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mPathList, i, i - 1);
            }
        }
        // A single move notice, not a full refresh, lets the drag go on with the same holder.
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
