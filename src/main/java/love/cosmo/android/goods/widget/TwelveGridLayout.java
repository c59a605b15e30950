/*
 * Image grid whose first cell is an add-photo button and whose other cells show the given image
 * files, up to four per row. setImagesData sizes the rows and columns through
 * generateChildrenLayout, rebuilds one ImageView per cell and then calls layoutChildrenView.
 * layoutChildrenView sets this view's height and places each child by hand, using findPosition and
 * a cell size derived from totalWidth and gap. Taps on the first cell are forwarded to the
 * OnItemClick set through setOnItemClick.
 */
package love.cosmo.android.goods.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.utils.ImageUtils;

public class TwelveGridLayout extends ViewGroup {
	private int gap = 8;
	private int columns;
	private int rows;
	private int totalWidth;//总宽度
	private List listData;
	private ImageView childrenView;
	private ImageUtils mImageUtils;
	private OnItemClick mOnItemClick;
	
	public TwelveGridLayout(Context context, AttributeSet attrs) {
	    super(context,attrs);
	    ScreenTools screen = ScreenTools.instance(this.getContext());
	    // Usable width is the screen width minus 24dp and is the basis for every cell size.
	    totalWidth = screen.getScreenWidth() - screen.dip2px(24);
	    mImageUtils = new ImageUtils(context);
	}
	
	public TwelveGridLayout(Context context) {
	    super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	
	private void layoutChildrenView() {
	    // Cells are always a quarter of the width, less three gaps, even with fewer columns. For
	    // example, totalWidth 1000 and gap 8 give (1000-24)/4 = 244, so two rows are 244*2 + 8 =
	    // 496 pixels tall.
	    int columnWidth = (totalWidth-gap*3) / 4;
	    int columnHeight = columnWidth;
	    //本控件高度
	    LayoutParams layoutParams = getLayoutParams();
	    layoutParams.height = columnHeight * rows + gap * (rows-1);
	    setLayoutParams(layoutParams);
	    // One child more than the image count, because child 0 is the add button and child i shows
	    // listData[i-1].
	    int childrenCount = listData.size()+1;
      	for (int i=0; i<childrenCount; i++) {
	        childrenView = (ImageView)getChildAt(i);
	        if (i==0) {
	        	childrenView.setScaleType(ImageView.ScaleType.FIT_XY);
	        	childrenView.setImageResource(R.drawable.comment_photo_pick);
	        	childrenView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mOnItemClick.onItemClick();
					}
				});
	        }else {
	        	childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	File file = mImageUtils.compressImage(Uri.parse("file://"+listData.get(i-1)), 3);
					FileInputStream in = null;
					try {
						in = new FileInputStream(file);
						Bitmap bitmap = BitmapFactory.decodeStream(in);
						childrenView.setImageBitmap(bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						ImageUtils.closeQuietly(in);
					}
	        }
           
      	    int[] position = findPosition(i);
      	    // Grid coordinates convert to pixels with one gap between cells. For example, child 5
      	    // with 4 columns is at row 1, column 1, giving left and top of (244+8)*1 = 252.
      	    int childrenViewLeft = (columnWidth+gap) * position[1];
      	    int childrenViewTop = (columnHeight+gap) * position[0];
      	    int childrenViewRight = childrenViewLeft + columnWidth;
      	    int childrenViewBottom = childrenViewTop + columnHeight;
      	    
      	    childrenView.layout(childrenViewLeft, childrenViewTop, childrenViewRight, childrenViewBottom);
      	}
	}
	
	private int[] findPosition(int childNum) {
	    int[] position = new int[2];
	    for (int i=0; i<rows; i++) {
	  	    for (int j=0; j<columns; j++) {
	  	  	    // Row-major index: row i, column j holds child i*columns + j.
	  	  	    if ((i*columns)+j == childNum) {
	  	  	  	    position[0] = i;//行
	  	  	  	    position[1] = j;//列
	  	  	  	    break;
	  	  	    }
	  	    }
	    }
	    return position;
	}
	
	public int getGap() {
	    return gap;
	}
	
	public void setGap(int gap) {
	    this.gap = gap;
	}
	
	/**
	 * 设置图片和添加一个添加按钮
	 */
	public void setImagesData(Context mContext,List<String> listData) {
        // Must run before layoutChildrenView, which reads rows and columns. listData is also
        // assigned first because that method reads its size.
        generateChildrenLayout(listData.size()+1);
        removeAllViews();
        for (int i=0; i<listData.size()+1; i++) {
        	ImageView iv = generateImageView(mContext);
        	addView(iv,generateDefaultLayoutParams());
        }
        this.listData = listData;
        layoutChildrenView();
	}
	
	//条目单击事件
	public void setOnItemClick(OnItemClick onItemClick) {
		mOnItemClick = onItemClick;
	}
	
    private void generateChildrenLayout(int length) {
        // Cell counts of 1 to 4 give one row with that many columns, 5 to 8 give two rows of 4,
        // and anything larger gives three rows of 4.
        if (length <= 4) {
      	rows = 1;
      	columns = length;
        } else if (length <= 8) {
      	rows = 2;
      	columns = 4;
        } else {
      	rows = 3;
      	columns = 4;
        }
    }

    /**
     * 准备ImageView
     */
    private ImageView generateImageView(Context mContext) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return iv;
    }
    
    public interface OnItemClick {
		void onItemClick();
	}
}
