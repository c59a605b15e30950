// Stand-in for FlowLayout's TagFlowLayout: a FlowLayout whose tags come from a TagAdapter. Each
// tag is wrapped in a checkable TagView; tapping a tag selects it (one tag at a time, as every
// caller uses it) and reports the tap to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView frame = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams childLp = tagView.getLayoutParams();
            MarginLayoutParams frameLp;
            if (childLp instanceof MarginLayoutParams) {
                frameLp = new MarginLayoutParams((MarginLayoutParams) childLp);
            } else {
                frameLp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            frame.addView(tagView, new android.widget.FrameLayout.LayoutParams(
                    childLp != null ? childLp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    childLp != null ? childLp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(frame, frameLp);
            if (preChecked.contains(i)) {
                frame.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(frame, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(frame, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * This stub has no max_select: a tap always leaves exactly one tag selected, and tapping a tag
     * that is already selected changes nothing. The library's default allows any number of
     * selected tags, and a tap on a selected tag unselects it.
     */
    private void select(TagView frame, int position) {
        if (frame.isChecked()) {
            return;
        }
        for (Integer old : mSelectedView) {
            View v = getChildAt(old);
            if (v instanceof TagView) {
                ((TagView) v).setChecked(false);
            }
        }
        mSelectedView.clear();
        frame.setChecked(true);
        mSelectedView.add(position);
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }
}
