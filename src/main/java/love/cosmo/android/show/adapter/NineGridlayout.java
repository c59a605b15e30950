/*
 * Lays out a set of images in a grid sized from the screen width, and makes each cell open a
 * full-screen pager for the item the images came from. Each public setter first calls
 * generateChildrenLayout to fix rows and columns from the image count. It then rebuilds or resizes
 * the ImageView children, stores the URL list in listData and calls one of the layoutChildrenView
 * methods. Those methods set this view's height, start a Picasso load for each child and place
 * each child through findPosition. Because the height is written into the existing layout params,
 * the setters need this view to have layout params already.
 */
package love.cosmo.android.show.adapter;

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
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.entity.CommunityListBean;
import love.cosmo.android.entity.CommunityListPicBean;
import love.cosmo.android.entity.GoodsComment;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.utils.AppUtils;

public class NineGridlayout extends ViewGroup {

    /** 中间水平或者垂直方向间隔 */
    private int gap = 8;

    /** 九宫格图片布局的行数和列数 */
    private int rows;
    /**
     * Only generateChildrenLayout writes rows and columns. findPosition and the height formula
     * read them, so they must be set before any layout method runs.
     */
    private int columns;

    /**
     * Raw list of ShowSinglePhoto whose URLs are currently shown, and null until a setter first
     * completes. The two incremental setImagesData overloads read its size as the number of
     * existing children.
     */
    private List listData;
    /**
     * Pixel width the grid spans. Only the attribute constructor sets it, so the one-argument
     * constructor leaves it at 0.
     */
    private int totalWidth;

    /**
     * Scratch reference that each layout loop reuses for the child being placed.
     */
    private ImageView childrenView;

    public NineGridlayout(Context context) {
        super(context);
    }

    /**
     * Computes totalWidth once, as the screen width from ScreenTools minus the value its dip2px
     * gives for 32. The grid width is not recomputed later when the parent changes size.
     */
    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScreenTools screentools = ScreenTools.instance(this.getContext());
        int phoneWidth = screentools.getScreenWidth();
        int padding = screentools.dip2px(32);
        totalWidth = phoneWidth - padding;
    }

    /**
     * Default measuring only; the height that counts is written into the layout params by the
     * layout methods.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Empty because children get their bounds from the layout methods, which call layout() on each
     * child directly.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Used by the Photo and GoodsComment setters. It picks the cell size by count: 2 or 4 images
     * use two equal columns and every other count uses three. Cells are square, and this view's
     * height becomes rows cells plus rows-1 gaps. Example with totalWidth 1000 and gap 8: four
     * images give cells of (1000-8)/2 = 496 and a height of 496*2+8 = 1000. Five images give cells
     * of (1000-16)/3 = 328 and a height of 328*2+8 = 664.
     */
    private void layoutChildrenView() {
        int childrenCount = listData.size();

        //2张或4张图片的时候采用两列的布局，而不是3+1的布局
        if (childrenCount == 2 || childrenCount == 4) {
            // Integer division drops the remainder, so the right edge can end up to one pixel
            // short of totalWidth.
            int singleWidth = (totalWidth - gap * 1) / 2;//计算每个NineGridlayoutView的宽度
            int singleHeight = singleWidth;//计算每个NineGridlayoutView的高度

            //根据行数确定自己的高度
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // setLayoutParams asks the parent for a new layout pass so the new height applies.
            layoutParams.height = singleHeight * rows + gap * (rows - 1);
            this.setLayoutParams(layoutParams);

            for (int i = 0; i < childrenCount; i++) {
                // The cast holds because every setter adds only ImageViews, and child i matches
                // entry i of listData.
                childrenView = (ImageView) this.getChildAt(i);

                childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // RGB_565 takes two bytes per pixel instead of four. The memory policies skip both
                // reading from and writing to Picasso's memory cache, so each call loads the image
                // again. The placeholder shows until the load finishes.
                Picasso.with(getContext())
                        .load(((ShowSinglePhoto) listData.get(i)).getUrl())
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.image_default)
                        .into(childrenView);

                int left, top, right, bottom;
                // findPosition returns {row, column} for child i.
                int[] prePosition = findPosition(i);

                // Offsets step by one cell plus one gap. With the numbers above, child 3 of four
                // sits at row 1, column 1, so its bounds run from 504,504 to 1000,1000.
                left = (singleWidth + gap) * prePosition[1];
                top = (singleHeight + gap) * prePosition[0];
                right = left + singleWidth;
                bottom = top + singleHeight;

                childrenView.layout(left, top, right, bottom);
            }
        } else {
            // Three columns leave two gaps. A single image also takes this branch, so it is shown
            // one third wide (328 px when totalWidth is 1000).
            int singleWidth = (totalWidth - gap * 2) / 3;//计算每个NineGridlayoutView的宽度
            int singleHeight = singleWidth;//计算每个NineGridlayoutView的高度

            //根据行数确定自己的高度
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = singleHeight * rows + gap * (rows - 1);
            this.setLayoutParams(layoutParams);

            for (int i = 0; i < childrenCount; i++) {
                childrenView = (ImageView) this.getChildAt(i);

                childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(getContext())
                        .load(((ShowSinglePhoto) listData.get(i)).getUrl())
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.image_default)
                        .into(childrenView);

                int left, top, right, bottom;
                // With seven images rows and columns are both 3, so child 6 maps to row 2, column
                // 0.
                int[] posotion = findPosition(i);

                left = (singleWidth + gap) * posotion[1];
                top = (singleHeight + gap) * posotion[0];
                right = left + singleWidth;
                bottom = top + singleHeight;

                childrenView.layout(left, top, right, bottom);
            }
        }
    }

    /** 找寻child的位置坐标 */
    private int[] findPosition(int childNum) {
        // Scans cells row by row for the one whose index row*columns+column equals childNum. For
        // example, with columns 2 and childNum 3, 1*2+1 gives {1, 1}. The break leaves only the
        // inner loop, but no later cell can match, so the result stands. An index at or beyond
        // rows*columns matches no cell and returns {0, 0}.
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
     * A new gap takes effect only at the next setter call, since sizes are computed only when a
     * layout method runs.
     */
    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * Photo的九宫格图片
     */
    public void setImagesData(Context mContext,final List<Photo> mPhotoList ,List<ShowSinglePhoto> lists,final int position) {
        // A null or empty list returns early and leaves the previous children and listData as they
        // were.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        // Must come before the layout call, which reads rows and columns.
        generateChildrenLayout(lists.size());

        // This setter always discards the old children and builds one per image. Each new view
        // reads mPhotoList.get(position), so the list must hold an entry at position.
        removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            ImageView iv = generateImageView(mContext,mPhotoList,i,position);
            addView(iv, generateDefaultLayoutParams());
        }


        // Stored before the layout call because the layout methods read the URLs from listData.
        listData = lists;
        layoutChildrenView();
    }

    /**
     * 更多话题的九宫格图片
     */
    public void setImagesData5(Context mContext, final List<MoreTopicBean> mPhotoList ,List<ShowSinglePhoto> lists, final int position, final boolean ifClick) {
        // Variant for MoreTopicBean items. When ifClick is false the cells get no click listener.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        generateChildrenLayout(lists.size());

        removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            ImageView iv = generateImageView5(mContext,mPhotoList,i,position,ifClick);
            addView(iv, generateDefaultLayoutParams());
        }


        listData = lists;
        // layoutChildrenView1 computes the same grid as layoutChildrenView.
        layoutChildrenView1();
    }

    /**
     * 商品的评论九宫格图片
     */
    public void setImagesData2(Context mContext, final List<GoodsComment> goodsComments ,List<ShowSinglePhoto> lists, final int position) {
        // Variant for GoodsComment items. A tap opens the comment pager at the tapped image's
        // index.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        generateChildrenLayout(lists.size());

        removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            ImageView iv = generateImageView2(mContext,goodsComments,i,position);
            addView(iv, generateDefaultLayoutParams());
        }


        listData = lists;
        layoutChildrenView();
    }


    /**
     * 社区帖子图片九宫格图片
     */
    public void setImagesData3(Context mContext, final List<CommunityArticle> mPhotoList ,List<ShowSinglePhoto> lists, final int position, final boolean ifClick) {
        // Variant for CommunityArticle items with optional click handling, laid out through
        // layoutChildrenView2.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        generateChildrenLayout(lists.size());

        removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            ImageView iv = generateImageView4(mContext,mPhotoList,i,position,ifClick);
            addView(iv, generateDefaultLayoutParams());
        }


        listData = lists;
        layoutChildrenView2();
    }

    /**
     * Same cell sizing, height and placement as layoutChildrenView; used by setImagesData3.
     */
    private void layoutChildrenView2() {
        int childrenCount = listData.size();

        //2张或4张图片的时候采用两列的布局，而不是3+1的布局
        if (childrenCount == 2 || childrenCount == 4) {
            int singleWidth = (totalWidth - gap * 1) / 2;//计算每个NineGridlayoutView的宽度
            int singleHeight = singleWidth;//计算每个NineGridlayoutView的高度

            //根据行数确定自己的高度
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = singleHeight * rows + gap * (rows - 1);
            this.setLayoutParams(layoutParams);

            for (int i = 0; i < childrenCount; i++) {
                childrenView = (ImageView) this.getChildAt(i);

                childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(getContext())
                        .load(((ShowSinglePhoto) listData.get(i)).getUrl())
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.image_default)
                        .into(childrenView);

                int left, top, right, bottom;
                int[] prePosition = findPosition(i);

                left = (singleWidth + gap) * prePosition[1];
                top = (singleHeight + gap) * prePosition[0];
                right = left + singleWidth;
                bottom = top + singleHeight;

                childrenView.layout(left, top, right, bottom);
            }
        } else {
            int singleWidth = (totalWidth - gap * 2) / 3;//计算每个NineGridlayoutView的宽度
            int singleHeight = singleWidth;//计算每个NineGridlayoutView的高度

            //根据行数确定自己的高度
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = singleHeight * rows + gap * (rows - 1);
            this.setLayoutParams(layoutParams);

            for (int i = 0; i < childrenCount; i++) {
                childrenView = (ImageView) this.getChildAt(i);

                childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(getContext())
                        .load(((ShowSinglePhoto) listData.get(i)).getUrl())
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.image_default)
                        .into(childrenView);

                int left, top, right, bottom;
                int[] posotion = findPosition(i);

                left = (singleWidth + gap) * posotion[1];
                top = (singleHeight + gap) * posotion[0];
                right = left + singleWidth;
                bottom = top + singleHeight;

                childrenView.layout(left, top, right, bottom);
            }
        }
    }


    /**
     * 社区帖子的九宫格图片
     */
    public void setImagesData6(Context mContext, final List<CommunityArticle> mPhotoList ,List<ShowSinglePhoto> lists, final int position) {
        // Variant for CommunityArticle items whose cells are always clickable and open
        // jumpToBigPhotoPagerActivity6. It is laid out through layoutChildrenView1.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        generateChildrenLayout(lists.size());

        removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            ImageView iv = generateImageView6(mContext,mPhotoList,i,position);
            addView(iv, generateDefaultLayoutParams());
        }


        listData = lists;
        layoutChildrenView1();
    }



    /**
     * Same grid computation as layoutChildrenView; shared by setImagesData5 and setImagesData6.
     */
    private void layoutChildrenView1() {
        int childrenCount = listData.size();

        //2张或4张图片的时候采用两列的布局，而不是3+1的布局
        if (childrenCount == 2 || childrenCount == 4) {
            int singleWidth = (totalWidth - gap * 1) / 2;//计算每个NineGridlayoutView的宽度
            int singleHeight = singleWidth;//计算每个NineGridlayoutView的高度

            //根据行数确定自己的高度
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = singleHeight * rows + gap * (rows - 1);
            this.setLayoutParams(layoutParams);

            for (int i = 0; i < childrenCount; i++) {
                childrenView = (ImageView) this.getChildAt(i);

                childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(getContext())
                        .load(((ShowSinglePhoto) listData.get(i)).getUrl())
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.image_default)
                        .into(childrenView);

                int left, top, right, bottom;
                int[] prePosition = findPosition(i);

                left = (singleWidth + gap) * prePosition[1];
                top = (singleHeight + gap) * prePosition[0];
                right = left + singleWidth;
                bottom = top + singleHeight;

                childrenView.layout(left, top, right, bottom);
            }
        } else {
            int singleWidth = (totalWidth - gap * 2) / 3;//计算每个NineGridlayoutView的宽度
            int singleHeight = singleWidth;//计算每个NineGridlayoutView的高度

            //根据行数确定自己的高度
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = singleHeight * rows + gap * (rows - 1);
            this.setLayoutParams(layoutParams);

            for (int i = 0; i < childrenCount; i++) {
                childrenView = (ImageView) this.getChildAt(i);

                childrenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(getContext())
                        .load(((ShowSinglePhoto) listData.get(i)).getUrl())
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.image_default)
                        .into(childrenView);

                int left, top, right, bottom;
                int[] posotion = findPosition(i);

                left = (singleWidth + gap) * posotion[1];
                top = (singleHeight + gap) * posotion[0];
                right = left + singleWidth;
                bottom = top + singleHeight;

                childrenView.layout(left, top, right, bottom);
            }
        }
    }




    /**
     * 动态设置ImageView数据(Photo)
     */
    public void setImagesData(Context mContext, Photo photo, List<ShowSinglePhoto> lists) {
        // Reuses children instead of rebuilding them. The first call, with listData still null,
        // appends one view per image; later calls add or remove only the difference.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        generateChildrenLayout(lists.size());

        // This local shadows the field and keeps the previous list so its size gives the current
        // child count.
        List listData = this.listData;
        if (listData == null) {
            for (int i = 0; i < lists.size(); i++) {
                ImageView iv = generateImageView(mContext,photo,i);
                addView(iv, generateDefaultLayoutParams());
            }
        } else {
            //按数量增减ImageView而不是每次都重新生成
            int oldViewCount = listData.size();
            int newViewCount = lists.size();
            // From 5 images to 3, removeViews(3, 2) drops children 3 and 4. From 3 to 5, two views
            // are appended for indices 3 and 4, already bound to the current photo.
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount,oldViewCount - newViewCount);

            } else if (oldViewCount < newViewCount) {
                for (int i = 0; i < newViewCount - oldViewCount; i++) {
                    ImageView iv = generateImageView(mContext,photo,oldViewCount + i);
                    addView(iv, generateDefaultLayoutParams());
                }
            }
            // Kept views are rebound to the current Photo.
            final Context context = mContext;
            final Photo currentPhoto = photo;
            // Kept children still hold listeners from an earlier call. Each child up to the
            // smaller count therefore gets a new listener for the current Photo and its own index.
            for (int i = 0; i < Math.min(oldViewCount, newViewCount); i++) {
                final int index = i;
                getChildAt(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.jumpToBigPhotoPagerActivity(context, currentPhoto, index);
                    }
                });
            }

        }
        // The new list becomes the baseline count for the next call.
        this.listData = lists;
        layoutChildrenView();

    }





    /**
     * 动态设置ImageView数据(GoodsComment)
     */
    public void setImagesData(Context mContext, GoodsComment goodsComment, List<ShowSinglePhoto> lists) {
        // GoodsComment counterpart of the incremental Photo setter. It uses the same grow, shrink
        // and rebind steps but opens the comment pager.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        generateChildrenLayout(lists.size());

        List listData = this.listData;
        if (listData == null) {
            for (int i = 0; i < lists.size(); i++) {
                ImageView iv = generateImageView(mContext,goodsComment,i);
                addView(iv, generateDefaultLayoutParams());
            }
        } else {
            //按数量增减ImageView而不是每次都重新生成
            int oldViewCount = listData.size();
            int newViewCount = lists.size();
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount,oldViewCount - newViewCount);

            } else if (oldViewCount < newViewCount) {
                for (int i = 0; i < newViewCount - oldViewCount; i++) {
                    ImageView iv = generateImageView(mContext,goodsComment,oldViewCount + i);
                    addView(iv, generateDefaultLayoutParams());
                }
            }
            // Kept views are rebound to the current comment.
            final Context context = mContext;
            final GoodsComment currentComment = goodsComment;
            // Rebinds kept children to the current comment, as the Photo overload does for its
            // photo.
            for (int i = 0; i < Math.min(oldViewCount, newViewCount); i++) {
                final int index = i;
                getChildAt(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.jumpToGoodsCommentPagerActivity(context, currentComment, index);
                    }
                });
            }

        }
        this.listData = lists;
        layoutChildrenView();

    }

    /** 根据图片数量计算行数和列数 */
    private void generateChildrenLayout(int length) {
        // 1 to 3 images give one row of that many columns, 4 images give 2 by 2, and 5 or 6 images
        // give 2 by 3. More than 6 images give 3 by 3, so images past the ninth have no cell of
        // their own.
        if (length <= 3) {
            rows = 1;
            columns = length;
        } else if (length <= 6) {
            rows = 2;
            columns = 3;

            //4张图片时采用两列
            if (length == 4) {
                columns = 2;
            }
        } else {
            rows = 3;
            columns = 3;
        }
    }

    /** 生成NineGridlayoutView（ImageView） */
    private ImageView generateImageView(final Context mContext, final List<Photo> mPhotoList , final int i, final int position) {
        // Builds a cell for image i of the item at position. The item is read from the list now,
        // so replacing list entries later does not change what a tap opens. The light grey
        // background shows behind the image until it loads.
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Photo photo = mPhotoList.get(position);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToBigPhotoPagerActivity(mContext, photo ,i);
            }
        });
        iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return iv;
    }

    /** 生成NineGridlayoutView（ImageView） */
    private ImageView generateImageView2(final Context mContext, final List<GoodsComment> goodsComments , final int i, final int position) {
        // Same as generateImageView but reads a GoodsComment and opens the comment pager.
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final GoodsComment goodsComment = goodsComments.get(position);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToGoodsCommentPagerActivity(mContext, goodsComment ,i);
            }
        });
        iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return iv;
    }


    /** 生成NineGridlayoutView（ImageView） */
    private ImageView generateImageView4(final Context mContext, final List<CommunityArticle> mPhotoList , final int i, final int position, boolean ifClick) {
        // Reads a CommunityArticle and attaches the pager listener only when ifClick is true.
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final CommunityArticle bean = mPhotoList.get(position);
        if (ifClick) {
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToBigPhotoPagerActivity2(mContext, bean, i);
                }
            });
        }
        iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return iv;
    }

    /** 生成NineGridlayoutView（ImageView） */
    private ImageView generateImageView5(final Context mContext, final List<MoreTopicBean> mPhotoList , final int i, final int position, boolean ifClick) {
        // Same as generateImageView4 but reads a MoreTopicBean and opens
        // jumpToBigPhotoPagerActivity3.
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final MoreTopicBean bean = mPhotoList.get(position);
        if (ifClick) {
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToBigPhotoPagerActivity3(mContext, bean, i);
                }
            });
        }
        iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return iv;
    }

    /** 生成NineGridlayoutView（ImageView） */
    private ImageView generateImageView6(final Context mContext, final List<CommunityArticle> mPhotoList , final int i, final int position) {
        // Like generateImageView4 but always clickable, opening jumpToBigPhotoPagerActivity6.
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final CommunityArticle bean = mPhotoList.get(position);
        iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.jumpToBigPhotoPagerActivity6(mContext, bean, i);
                }
            });
        iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return iv;
    }




    /** 生成NineGridlayoutView（ImageView） */
    private ImageView generateImageView3(final Context mContext, final List<CommunityListBean> mPhotoList , final int i, final int position) {
        // Reads a CommunityListBean and opens jumpToBigPhotoPagerActivity1 at index i.
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final CommunityListBean bean = mPhotoList.get(position);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToBigPhotoPagerActivity1(mContext, bean ,i);
            }
        });
        iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return iv;
    }

    /** 生成NineGridlayoutView（ImageView） */
    private ImageView generateImageView(final Context mContext, final Photo photo, final int i) {
        // Used by the incremental Photo setter. It binds the given Photo directly rather than a
        // list entry and sets no background color.
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToBigPhotoPagerActivity(mContext, photo ,i);
            }
        });
        return iv;
    }

    /** 生成NineGridlayoutView（ImageView） */
    private ImageView generateImageView(final Context mContext, final GoodsComment goodsComment, final int i) {
        // GoodsComment counterpart of the overload above, also without a background color.
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToGoodsCommentPagerActivity(mContext, goodsComment ,i);
            }
        });
        return iv;
    }

}
