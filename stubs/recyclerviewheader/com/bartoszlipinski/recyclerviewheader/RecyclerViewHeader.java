// Stand-in for RecyclerViewHeader (1.x): a header laid over the top of a RecyclerView that
// scrolls away with the list. The list keeps room for it above its first item; when the list's
// parent cannot stack views (not a FrameLayout or RelativeLayout), the list is first wrapped in a
// FrameLayout, and a SwipeRefreshLayout parent is told to ask the list whether it can scroll up.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {
    private RecyclerView mRecycler;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A header holding the views of the given layout. */
    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        LayoutInflater.from(context).inflate(layoutRes, header, true);
        return header;
    }

    public void attachTo(final RecyclerView recycler) {
        mRecycler = recycler;
        ViewGroup parent = (ViewGroup) recycler.getParent();
        if (parent == null) {
            throw new IllegalStateException("the RecyclerView must be in a layout before a header is attached");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (parent instanceof FrameLayout && !(parent instanceof android.widget.ScrollView)) {
            parent.addView(this, parent.indexOfChild(recycler) + 1,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (recycler.getId() != View.NO_ID) {
                lp.addRule(RelativeLayout.ALIGN_TOP, recycler.getId());
            }
            parent.addView(this, parent.indexOfChild(recycler) + 1, lp);
        } else {
            int index = parent.indexOfChild(recycler);
            ViewGroup.LayoutParams recyclerLp = recycler.getLayoutParams();
            parent.removeView(recycler);
            FrameLayout wrapper = new FrameLayout(getContext());
            wrapper.addView(recycler, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            wrapper.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(wrapper, index, recyclerLp);
            if (parent instanceof SwipeRefreshLayout) {
                ((SwipeRefreshLayout) parent).setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                    @Override
                    public boolean canChildScrollUp(SwipeRefreshLayout p, View child) {
                        return recycler.canScrollVertically(-1);
                    }
                });
            }
        }
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                follow();
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop) {
                    mRecycler.invalidateItemDecorations();
                }
            }
        });
    }

    /** Keeps the header above the list's first item as the list scrolls. */
    private void follow() {
        View first = mRecycler.getLayoutManager() == null ? null : mRecycler.getLayoutManager().findViewByPosition(0);
        if (first != null) {
            setTranslationY(first.getTop() - getHeight());
            setVisibility(VISIBLE);
        } else if (mRecycler.getAdapter() != null && mRecycler.getAdapter().getItemCount() > 0) {
            setVisibility(INVISIBLE);
        } else {
            setTranslationY(0);
            setVisibility(VISIBLE);
        }
    }
}
