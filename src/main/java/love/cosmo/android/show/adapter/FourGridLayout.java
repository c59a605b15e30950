/*
 * Lays out photo thumbnails inside a box whose width is fixed at 80dp. setImagesData or
 * setImagesDataShowLove first picks rows and columns from the photo count, then replaces all
 * children with one SimpleDraweeView per photo and stores the list. layoutChildrenView then sets
 * the box height, places each child by hand and loads its thumbnail URL. onLayout is empty, so
 * children are positioned only when data is set.
 */
package love.cosmo.android.show.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.utils.CommonUtils;

public class FourGridLayout extends ViewGroup {

    /**
     * Raw list whose elements are cast to ShowSinglePhoto during layout; it is assigned just
     * before layoutChildrenView reads it.
     */
    private List listData;

    /**
     * Set in pixels only by the two-argument constructor; the one-argument constructor leaves it
     * at 0.
     */
    private int totalWidth;//整体宽度
    /**
     * In pixels, since it is added directly to pixel widths.
     */
    private int gap = 8;    //设置图片间距
    /**
     * Reused for whichever child is currently being placed; it holds no state between calls.
     */
    private SimpleDraweeView childrenView; //每个格子的视图
    /**
     * Set by generateChildrenLayout; findPosition uses rows and columns to map an index to a cell.
     */
    private int rows;       //行数
    private int columns;    //列数



    public FourGridLayout(Context context) {
        super(context);
    }

    /**
     * The path used for XML inflation; it is the only one that sets totalWidth.
     */
    public FourGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //整体宽度固定为80dp
        totalWidth = ScreenTools.instance(getContext()).dip2px(80);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Left empty so that a normal layout pass does not move children away from the bounds set in
     * layoutChildrenView.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * layout children views  定位每个图片的4个点
     */
    private void layoutChildrenView() {
        int count = listData.size();      //listData为图片数据列表
        // Two photos sit side by side as tall tiles. For example, with totalWidth 160 and gap 8, w
        // is 76 and h is 160; child 1 lands at row 0, column 1, so its left is 84 and its right is
        // 160.
        if (count == 2) {
            int w = (totalWidth - 1 * gap) / 2;
            int h = totalWidth;

            // getLayoutParams has to be non-null here, so the view must already have params, as it
            // does when inflated into a parent.
            LayoutParams params = getLayoutParams();
            params.height = h;
            setLayoutParams(params);

            for (int i = 0; i < count; i++) {
                childrenView = (SimpleDraweeView) getChildAt(i);
                childrenView.setBackgroundResource(R.drawable.image_default);
                RoundingParams rp=new RoundingParams();
                rp.setCornersRadius(20);
                // A hierarchy with 20px rounded corners is rebuilt for every child on every
                // layout.
                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                        .newInstance(getResources())
                        .setRoundingParams(rp)
                        .build();
                childrenView.setHierarchy(hierarchy);
                CommonUtils.setWebDraweeImage(childrenView, ((ShowSinglePhoto)listData.get(i)).getUrlThumb());
                int[] parames = findPosition(i);
                int childLeft = (w + gap) * parames[1];
                int childTop = (h + gap) * parames[0];

                int childRight = childLeft + w ;
                int childBottom = childTop + h;
                childrenView.layout(childLeft, childTop, childRight, childBottom);
            }
        } else if (count == 3) {//三张图片的时候,一张占一半,另外2张升序占一半
            int w = (totalWidth - 1 * gap) / 2;
            int h = totalWidth;

            LayoutParams params = getLayoutParams();
            params.height = h;
            setLayoutParams(params);
            /**
             *  定位第一张图片,比较简单;占父容器的一半尺寸.根据上文换算出来是占宽度的2分之1,top是0;
             */
            childrenView = (SimpleDraweeView) getChildAt(0);
            childrenView.setBackgroundResource(R.drawable.image_default);
            int[] parames = findPosition(0);
            int childLeft = (w + gap) * parames[1];
            int childTop = (h + gap) * parames[0];

            int childRight = childLeft + w ;
            int childBottom = childTop + h;
            childrenView.layout(childLeft, childTop, childRight, childBottom);

            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                    .newInstance(getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadii(20,20,20,20))
                    .build();
            childrenView.setHierarchy(hierarchy);

            CommonUtils.setWebDraweeImage(childrenView, ((ShowSinglePhoto)listData.get(0)).getUrlThumb());

            /**
             * 定位第2张,重新设置父容器的高度
             */
            h = w;
            // rows is 2 here, so the height is 2w + gap; with w 76 and gap 8 that gives 160, the
            // same as totalWidth when totalWidth minus gap is even.
            params.height = h * rows + gap * (rows - 1);
            setLayoutParams(params);

            childrenView = (SimpleDraweeView) getChildAt(1);
            childrenView.setBackgroundResource(R.drawable.image_default);

            hierarchy = GenericDraweeHierarchyBuilder
                    .newInstance(getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(20))
                    .build();
            childrenView.setHierarchy(hierarchy);

            parames = findPosition(1);

            childLeft = (w + gap) * parames[1];
            // findPosition(1) gives row 0, column 1 in the 2 by 2 grid, so the forced top of 0
            // matches the computed one.
            childTop = (h + gap) * parames[0];
            childTop = 0 ;

            childRight = childLeft + w ;
            childBottom = childTop + h;
            childrenView.layout(childLeft, childTop, childRight, childBottom);
            CommonUtils.setWebDraweeImage(childrenView, ((ShowSinglePhoto)listData.get(1)).getUrlThumb());

            /**
             * 第3张
             */
            params.height = h * rows + gap * (rows - 1);
            setLayoutParams(params);

            childrenView = (SimpleDraweeView) getChildAt(2);

            /**
             *  因同1张同,需要圆角
             */

            hierarchy = GenericDraweeHierarchyBuilder
                    .newInstance(getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(20))
                    .build();
            childrenView.setBackgroundResource(R.drawable.image_default);
            childrenView.setHierarchy(hierarchy);

            //放在右下角的格子
            parames = findPosition(3);

            // findPosition(3) is row 1, column 1, the bottom-right cell; index 2 would be
            // bottom-left, which the tall first tile already covers.
            childLeft = (w + gap) * parames[1];
            childTop = (h + gap) * parames[0];

            childRight = childLeft + w ;
            childBottom = childTop + h;
            childrenView.layout(childLeft, childTop, childRight, childBottom);
            CommonUtils.setWebDraweeImage(childrenView, ((ShowSinglePhoto)listData.get(2)).getUrlThumb());
        } else {
                /**
                 * 其余情况按网格排列
                 */
                int w = (totalWidth - 1 * gap) / 2;
                // Covers one photo and four or more, using square tiles. One photo gives a single
                // 76 by 76 tile, and four fill a 2 by 2 grid. From a fifth photo on, findPosition
                // finds no cell and returns row 0, column 0, so those children overlap the first
                // tile.
                int h = w;

                LayoutParams params = getLayoutParams();
                params.height = h * rows + gap * (rows - 1);
                setLayoutParams(params);
                for (int i = 0; i < count; i++) {
                    childrenView = (SimpleDraweeView) getChildAt(i);
                    childrenView.setBackgroundResource(R.drawable.image_default);
                    RoundingParams rp=new RoundingParams();
                    rp.setCornersRadius(10);
                    GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                            .newInstance(getResources())
                            .setRoundingParams(rp)
                            .build();
                    childrenView.setHierarchy(hierarchy);
                    CommonUtils.setWebDraweeImage(childrenView, ((ShowSinglePhoto)listData.get(i)).getUrlThumb());
                    int[] parames = findPosition(i);
                    int childLeft = (w + gap) * parames[1];
                    int childTop = (h + gap) * parames[0];

                    int childRight = childLeft + w ;
                    int childBottom = childTop + h;

                    childrenView.layout(childLeft, childTop, childRight, childBottom);
                }

        }

    }

    /**
     * 得到图片所在的行和列
     *
     * @param childNum 图片编号
     */
    private int[] findPosition(int childNum) {
        // Scans the grid for the cell whose row * columns + column equals childNum, so it returns
        // childNum / columns and childNum % columns. Both entries stay 0 when childNum falls
        // outside rows * columns.
        int[] position = new int[2];

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if ((i * columns + j) == childNum) {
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

    /**
     * A new gap only shows at the next setImagesData, because that is the only place layout runs.
     */
    public void setGap(int gap) {
        this.gap = gap;
    }


    /**
     * Null or empty input returns early and keeps the current children. Otherwise rows and columns
     * must be set before layoutChildrenView uses findPosition, and listData must be assigned
     * before it is read.
     */
    public void setImagesData(Context mContext, Photo photo, List<ShowSinglePhoto> lists) {
        //如果传入的list有问题,则不处理
        if (lists == null || lists.isEmpty()) {
            return;
        }
        //根据图片数量确定行列数
        generateChildrenLayout(lists.size());
        //移除所有的图片
        removeAllViews();
        //添加新的图片
        for (int i = 0; i < lists.size(); i++) {
            SimpleDraweeView iv = generateImageView(mContext, photo);//生成图片视图
            addView(iv, generateDefaultLayoutParams());
        }
        listData = lists;
        layoutChildrenView();
    }

    /**
     * Same sequence as setImagesData, but children come from generateImageViewshowLove.
     */
    public void setImagesDataShowLove(Context mContext, MoreTopicBean photo,  List<ShowSinglePhoto> lists) {
        //如果传入的list有问题,则不处理
        if (lists == null || lists.isEmpty()) {
            return;
        }
        //根据图片数量确定行列数
        generateChildrenLayout(lists.size());
        //移除所有的图片
        removeAllViews();
        //添加新的图片
        for (int i = 0; i < lists.size(); i++) {
            SimpleDraweeView iv = generateImageViewshowLove(mContext, photo);//生成图片视图
            addView(iv, generateDefaultLayoutParams());
        }
        listData = lists;
        layoutChildrenView();
    }

    /**
     * One photo gives 1 by 1, two give 1 by 2, and three or more give 2 by 2.
     */
    private void generateChildrenLayout(int length) {
        if (length <= 2) {
            rows = 1;
            columns = length;
        } else {
            rows = 2;
            columns = 2;
        }
    }

    private SimpleDraweeView generateImageView(Context context, Photo photo) {
        //iv只承担一张图片
        SimpleDraweeView iv = new SimpleDraweeView(getContext());
        // CENTER_CROP fills the whole tile, cropping the photo instead of letterboxing it.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return iv;
    }

    private SimpleDraweeView generateImageViewshowLove(Context context, MoreTopicBean photo) {
        //iv只承担一张图片
        SimpleDraweeView iv = new SimpleDraweeView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return iv;
    }
}
