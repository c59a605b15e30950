/*
 * Shows a comment's pictures as square cells in a grid. setImagesData sets rows and columns from
 * the picture count, replaces the child ImageViews, starts a Picasso load into each and asks for a
 * new layout. onMeasure and onLayout then derive the cell side from the width through singleWidth,
 * which reads listData, so the view measures zero height until pictures are set.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CommunityListBean;
import love.cosmo.android.entity.CommunityListPicBean;
import love.cosmo.android.utils.AppUtils;

/**
 * The pictures of a comment on its reply page, as a grid over the view's full width: one row of up
 * to three, 2x2 for four, otherwise rows of three. Tapping a picture opens the comment's pictures
 * full screen at that one.
 */
public class ReplysGridlayoutView extends ViewGroup {
	private int rows;
	private int columns;
	/**
	 * Space between cells in pixels, both across and down.
	 */
	private int gap = 12;
	private List<CommunityListPicBean> listData;

	public ReplysGridlayoutView(Context context) {
		super(context);
	}

	public ReplysGridlayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param mPhotoList the comments; the one at position owns the pictures
	 * @param lists      the pictures shown
	 */
	public void setImagesData(final Context mContext, final List<CommunityListBean> mPhotoList, List<CommunityListPicBean> lists, final int position) {
		// An empty or null list returns before removeAllViews, so the pictures shown before stay.
		if (lists == null || lists.isEmpty()) return;
		generateChildrenLayout(lists.size());
		this.removeAllViews();
		this.listData = lists;
		for (int i = 0; i < lists.size(); i++) {
			final ImageView iv = generateImageView(mContext, mPhotoList, i, position);
			this.addView(iv, generateDefaultLayoutParams());
			// Each picture skips Picasso's memory cache for both reading and storing and decodes
			// at two bytes a pixel, which keeps a long reply list light on memory.
			Picasso.with(getContext()).load(lists.get(i).getUrl())
					.config(Bitmap.Config.RGB_565)
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.placeholder(R.drawable.image_default)
					.into(iv);
		}
		// Needed because the row count, and so the height, may differ from that of the previous
		// pictures.
		requestLayout();
	}

	/** Two or four pictures take two columns, any other count three. */
	private int singleWidth(int totalWidth) {
		int count = listData.size();
		int cols = (count == 2 || count == 4) ? 2 : 3;
		// For a width of 1000 and five pictures: (1000 - 24) / 3 = 325. A single picture also
		// takes a third of the width, so it sits at the left as one 325 cell.
		return (totalWidth - gap * (cols - 1)) / cols;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (listData == null || listData.isEmpty() || getChildCount() == 0) {
			setMeasuredDimension(width, 0);
			return;
		}
		int single = singleWidth(width);
		int spec = MeasureSpec.makeMeasureSpec(single, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
		// Five pictures at width 1000 give two rows of 325 plus one gap, 662 high.
		setMeasuredDimension(width, single * rows + gap * (rows - 1));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (listData == null || listData.isEmpty()) return;
		int single = singleWidth(r - l);
		for (int i = 0; i < getChildCount(); i++) {
			int row = i / columns;
			int column = i % columns;
			// The fifth picture (index 4, three columns) lands in row 1, column 1, at left 337 and
			// top 337.
			int left = (single + gap) * column;
			int top = (single + gap) * row;
			getChildAt(i).layout(left, top, left + single, top + single);
		}
	}

	private void generateChildrenLayout(int length) {
		if (length <= 3) {
			rows = 1;
			columns = length;
		} else if (length <= 6) {
			rows = 2;
			columns = 3;
			if (length == 4) {
				columns = 2;
			}
		} else {
			rows = 3;
			columns = 3;
		}
	}

	private ImageView generateImageView(final Context mContext, final List<CommunityListBean> mPhotoList, final int i, final int position) {
		final ImageView iv = new ImageView(getContext());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The comment is fetched when the view is made, so position must index mPhotoList; i tells
		// the full-screen pager which picture to open first.
		final CommunityListBean bean = mPhotoList.get(position);
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AppUtils.jumpToBigPhotoPagerActivity1(mContext, bean, i);
			}
		});
		iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
		return iv;
	}
}
