/*
 * Shows a list of image URLs as a grid of square, center-cropped thumbnails in one to three rows
 * and one to three columns. Each setImagesData variant first picks the grid shape from the list
 * length with generateChildrenLayout. It then replaces all children with new ImageViews, each with
 * its own click behaviour, stores the list in listData, and calls a layoutChildrenView method.
 * That method sets this view's height, starts a Picasso load for each child and places each child
 * directly with layout(). The rows, columns, totalWidth and listData fields are shared by these
 * steps, so the order of calls inside each setter matters.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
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
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.entity.CommunityListBean;
import love.cosmo.android.entity.CommunityListPicBean;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;

public class GridlayoutView extends ViewGroup {
	private int rows;
	private int columns;
	/**
	 * Pixel spacing between neighbouring cells, both across and down; it is subtracted once per
	 * gap when totalWidth is split into cells.
	 */
	private int gap = 12;
	private int totalWidth;
	/**
	 * Holds either CommunityListPicBean or ShowSinglePhoto items, depending on which setter stored
	 * it; the layout method that runs next must cast to the matching type.
	 */
	private List listData;
	/**
	 * Reused as the loop variable of the layout methods; after a layout it refers to the last
	 * child.
	 */
	private ImageView childrenView;

	public GridlayoutView(Context context) {
		super(context);
	}

	public GridlayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ScreenTools screenTools = ScreenTools.instance(getContext());
		// Width available to the grid: the screen width minus dip2px(32) and dip2px(45). For
		// example, a 1080 px screen where the two conversions give 96 and 135 yields 849. Only
		// this constructor sets it.
		totalWidth = screenTools.getScreenWidth()  - screenTools.dip2px(32) - screenTools.dip2px(45);
	}

	/**
	 * Only the default measurement runs: children are never measured here, and the grid height
	 * comes from the layout params set by the layout methods.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Does nothing: children are placed by the layoutChildrenView methods when data is set, and a
	 * layout pass leaves those bounds as they are.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	/**
	 * Turns a row-major child index into {row, column} by scanning every cell of the current rows
	 * × columns grid. For example, with 3 columns, index 4 gives {1, 1}. An index at or past rows
	 * × columns matches no cell and yields {0, 0}.
	 */
	private int[] findPosition(int childNum) {
		int[] position = new int[2];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				if ((i * columns + j) == childNum) {
					position[0] = i;
					position[1] = j;
					// This leaves only the inner loop, which is harmless because exactly one cell
					// can match.
					break;
				}
			}
		}
		return position;
	}

	public void setImagesData(final Context mContext, final List<CommunityListBean> mPhotoList, List<CommunityListPicBean> lists, final int position) {
		// A null or empty list returns before removeAllViews, so the images shown before stay in
		// place.
		if (lists == null || lists.isEmpty()) return;
		// rows and columns must be set before the layout step, which reads them to compute the
		// height and each cell's position.
		generateChildrenLayout(lists.size());
		this.removeAllViews();
		for (int i = 0; i < lists.size(); i++) {
			// Every image takes its click target from the same item, mPhotoList.get(position); i
			// tells the viewer which picture was tapped.
			final ImageView iv = generateImageView(mContext, mPhotoList, i, position);
			this.addView(iv, generateDefaultLayoutParams());
		}
		// listData must be assigned before layoutChildrenView, which reads its size and casts each
		// element to CommunityListPicBean.
		this.listData = lists;
		layoutChildrenView();
	}

	/**
	 * Same flow as setImagesData, but for ShowSinglePhoto items laid out by layoutChildrenView1;
	 * click handlers are attached only when ifClick is true.
	 */
	public void setImagesData1(final Context mContext, final List<MoreTopicBean> mPhotoList, List<ShowSinglePhoto> lists, final int position, boolean ifClick) {
		if (lists == null || lists.isEmpty()) return;
		generateChildrenLayout(lists.size());
		this.removeAllViews();
		for (int i = 0; i < lists.size(); i++) {
			final ImageView iv = generateImageView1(mContext, mPhotoList, i, position, ifClick);
			this.addView(iv, generateDefaultLayoutParams());
		}
		this.listData = lists;
		layoutChildrenView1();
	}

	public void setImagesDataShowLove(final Context mContext, final List<Photo> mPhotoList, List<ShowSinglePhoto> lists, final int position, boolean ifClick) {
		if (lists == null || lists.isEmpty()) return;
		generateChildrenLayout(lists.size());
		this.removeAllViews();
		for (int i = 0; i < lists.size(); i++) {
			final ImageView iv = generateImageViewShowLove(mContext, mPhotoList, i, position, ifClick);
			this.addView(iv, generateDefaultLayoutParams());
		}
		this.listData = lists;
		layoutChildrenView1();
	}

	public void setImagesDataCommunity(final Context mContext, final List<CommunityArticle> mPhotoList, List<ShowSinglePhoto> lists, final int position, boolean ifClick) {
		if (lists == null || lists.isEmpty()) return;
		generateChildrenLayout(lists.size());
		this.removeAllViews();
		for (int i = 0; i < lists.size(); i++) {
			final ImageView iv = generateImageViewCommunity(mContext, mPhotoList, i, position, ifClick);
			this.addView(iv, generateDefaultLayoutParams());
		}
		this.listData = lists;
		layoutChildrenView1();
	}

	/**
	 * Two and four images use the two-column cell size; every other count, including 1, uses the
	 * three-column size, so a single image is one third of totalWidth wide.
	 */
	private void layoutChildrenView() {
		int childrenCount = listData.size();
		if(childrenCount == 2 || childrenCount == 4) {
			// With totalWidth 849 and gap 12, each cell is (849 − 12) / 2 = 418 px square.
			int singleWidth = (totalWidth - gap * 1) / 2;
			int singleHeight = singleWidth;
			// Relies on this view already having layout params, as it does once inflated from XML.
			// The height is rows cells plus the gaps between them: 2 rows of 418 give 418 × 2 + 12
			// = 848.
			ViewGroup.LayoutParams params = this.getLayoutParams();
			params.height = singleHeight * rows + gap * (rows - 1);
			this.setLayoutParams(params);
			for (int i = 0; i < childrenCount; i++) {
				childrenView = (ImageView) this.getChildAt(i);
				childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				{
					// RGB_565 stores 2 bytes per pixel instead of 4, and this memory policy
					// neither reads from nor writes to Picasso's memory cache; the placeholder
					// shows until the image arrives.
					Picasso.with(getContext()).load(((CommunityListPicBean) listData.get(i)).getUrl())
							.config(Bitmap.Config.RGB_565)
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
							.placeholder(R.drawable.image_default)
							.into(childrenView);
				}
				int[] position = findPosition(i);
				// A cell's origin is its index times (cell size + gap): column 1 starts at 418 +
				// 12 = 430.
				int left = (singleWidth + gap) * position[1];
				int top = (singleHeight + gap) * position[0];
				int right = left + singleWidth;
				int bottom = top + singleHeight;
				childrenView.layout(left, top, right, bottom);
			}
		}else{
			// Cells are (849 − 24) / 3 = 275 px square; five images on 2 rows give a height of 275
			// × 2 + 12 = 562.
			int singleWidth = (totalWidth - gap * 2) / 3;
			int singleHeight = singleWidth;
			ViewGroup.LayoutParams params = this.getLayoutParams();
			params.height = singleHeight * rows + gap * (rows - 1);
			this.setLayoutParams(params);
			for (int i = 0; i < childrenCount; i++) {
				childrenView = (ImageView) this.getChildAt(i);
				childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				{
					Picasso.with(getContext()).load(((CommunityListPicBean) listData.get(i)).getUrl())
							.config(Bitmap.Config.RGB_565)
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
							.placeholder(R.drawable.image_default)
							.into(childrenView);
				}
				int[] position = findPosition(i);
				int left = (singleWidth + gap) * position[1];
				int top = (singleHeight + gap) * position[0];
				int right = left + singleWidth;
				int bottom = top + singleHeight;
				childrenView.layout(left, top, right, bottom);
			}
		}
	}

	/**
	 * Same geometry as layoutChildrenView; only the element cast differs, ShowSinglePhoto instead
	 * of CommunityListPicBean.
	 */
	private void layoutChildrenView1() {
		int childrenCount = listData.size();
		if(childrenCount == 2 || childrenCount == 4) {
			int singleWidth = (totalWidth - gap * 1) / 2;
			int singleHeight = singleWidth;
			ViewGroup.LayoutParams params = this.getLayoutParams();
			params.height = singleHeight * rows + gap * (rows - 1);
			this.setLayoutParams(params);
			for (int i = 0; i < childrenCount; i++) {
				childrenView = (ImageView) this.getChildAt(i);
				childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				{
					Picasso.with(getContext()).load(((ShowSinglePhoto) listData.get(i)).getUrl())
							.config(Bitmap.Config.RGB_565)
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
							.placeholder(R.drawable.image_default)
							.into(childrenView);
				}
				int[] position = findPosition(i);
				int left = (singleWidth + gap) * position[1];
				int top = (singleHeight + gap) * position[0];
				int right = left + singleWidth;
				int bottom = top + singleHeight;
				childrenView.layout(left, top, right, bottom);
			}
		}else{
			int singleWidth = (totalWidth - gap * 2) / 3;
			int singleHeight = singleWidth;
			ViewGroup.LayoutParams params = this.getLayoutParams();
			params.height = singleHeight * rows + gap * (rows - 1);
			this.setLayoutParams(params);
			for (int i = 0; i < childrenCount; i++) {
				childrenView = (ImageView) this.getChildAt(i);
				childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				{
					Picasso.with(getContext()).load(((ShowSinglePhoto) listData.get(i)).getUrl())
							.config(Bitmap.Config.RGB_565)
							.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
							.placeholder(R.drawable.image_default)
							.into(childrenView);
				}
				int[] position = findPosition(i);
				int left = (singleWidth + gap) * position[1];
				int top = (singleHeight + gap) * position[0];
				int right = left + singleWidth;
				int bottom = top + singleHeight;
				childrenView.layout(left, top, right, bottom);
			}
		}
	}

	/**
	 * Picks the grid shape from the image count: up to 3 go on one row with one column each, 4 as
	 * 2 × 2, 5 or 6 as 2 × 3, and 7 or more as 3 × 3.
	 */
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

	/**
	 * Always attaches a click handler that opens the photo pager with the whole list item and the
	 * tapped index i; the light grey background fills any area the image does not cover.
	 */
	private ImageView generateImageView(Context mContext, final List<CommunityListBean> mPhotoList, final int i, final int position) {
		final ImageView iv = new ImageView(getContext());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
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

	private ImageView generateImageViewShowLove(Context mContext, final List<Photo> mPhotoList, final int i, final int position, boolean ifClick) {
		final ImageView iv = new ImageView(getContext());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		final Photo bean = mPhotoList.get(position);
		if (ifClick) {
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The item is turned into a String by getStringFromObj and sent with the
					// tapped index under the key_intent_photo and key_intent_position extras.
					String photoStr = CommonUtils.getStringFromObj(bean);
					Intent intent = new Intent(mContext, BigPicShortArticleActivity.class);
					intent.putExtra("key_intent_photo", photoStr);
					intent.putExtra("key_intent_position", i);
					CommonUtils.startActivityFromContext(mContext, intent);

				}
			});
		}
		iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
		return iv;
	}

	private ImageView generateImageView1(Context mContext, final List<MoreTopicBean> mPhotoList, final int i, final int position, boolean ifClick) {
		final ImageView iv = new ImageView(getContext());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		final MoreTopicBean bean = mPhotoList.get(position);
		if (ifClick) {
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					String photoStr = CommonUtils.getStringFromObj(bean);
					Intent intent = new Intent(mContext, BigPicShortArticleActivity.class);
					intent.putExtra("key_intent_photo", photoStr);
					intent.putExtra("key_intent_position", i);
					CommonUtils.startActivityFromContext(mContext, intent);

				}
			});
		}
		iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
		return iv;
	}

	private ImageView generateImageViewCommunity(Context mContext, final List<CommunityArticle> mPhotoList, final int i, final int position, boolean ifClick) {
		final ImageView iv = new ImageView(getContext());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		final CommunityArticle bean = mPhotoList.get(position);
		if (ifClick) {
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					String photoStr = CommonUtils.getStringFromObj(bean);
					// Community articles open BigPicCommunityActivity instead of
					// BigPicShortArticleActivity, with the same extras.
					Intent intent = new Intent(mContext, BigPicCommunityActivity.class);
					intent.putExtra("key_intent_photo", photoStr);
					intent.putExtra("key_intent_position", i);
					CommonUtils.startActivityFromContext(mContext, intent);
				}
			});
		}
		iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
		return iv;
	}
}
