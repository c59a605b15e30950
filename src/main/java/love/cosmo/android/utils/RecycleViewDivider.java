/*
 * getItemOffsets reserves mDividerHeight pixels beside every child, and onDraw paints a rectangle
 * into that same gap underneath the children. Both methods branch on mOrientation the same way, so
 * the reserved space and the painted strip agree. Any value other than
 * LinearLayoutManager.HORIZONTAL takes the vertical-line path.
 */
package love.cosmo.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider of a given thickness (px) and colour after each item. The orientation is the
 * divider's own: HORIZONTAL draws lines under the items of a vertical list, VERTICAL draws lines
 * to the right of the items of a horizontal list.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

	private Paint mPaint;
	/**
	 * Thickness in pixels for both orientations: it is both the offset reserved and the size of
	 * each painted strip.
	 */
	private int mDividerHeight;
	private int mOrientation;

	public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
		mOrientation = orientation;
		mDividerHeight = dividerHeight;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(dividerColor);
		mPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (mOrientation == LinearLayoutManager.HORIZONTAL) {
			// The bottom gap is reserved for every child, the last one included, so a vertical
			// list also ends with a line.
			outRect.set(0, 0, 0, mDividerHeight);
		} else {
			outRect.set(0, 0, mDividerHeight, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		if (mOrientation == LinearLayoutManager.HORIZONTAL) {
			drawHorizontal(c, parent);
		} else {
			drawVertical(c, parent);
		}
	}

	private void drawHorizontal(Canvas canvas, RecyclerView parent) {
		int left = parent.getPaddingLeft();
		// Each line spans the list's width inside its padding, whatever the child's own width is.
		int right = parent.getMeasuredWidth() - parent.getPaddingRight();
		int childSize = parent.getChildCount();
		for (int i = 0; i < childSize; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The strip starts past the bottom margin, inside the reserved gap: a child ending at
			// 200 with margin 8 and thickness 2 gets a rect from 208 to 210.
			int top = child.getBottom() + layoutParams.bottomMargin;
			int bottom = top + mDividerHeight;
			canvas.drawRect(left, top, right, bottom, mPaint);
		}
	}

	private void drawVertical(Canvas canvas, RecyclerView parent) {
		int top = parent.getPaddingTop();
		int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
		int childSize = parent.getChildCount();
		for (int i = 0; i < childSize; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Same as the horizontal case along x: the strip starts just right of the child's
			// right margin.
			int left = child.getRight() + layoutParams.rightMargin;
			int right = left + mDividerHeight;
			canvas.drawRect(left, top, right, bottom, mPaint);
		}
	}
}
