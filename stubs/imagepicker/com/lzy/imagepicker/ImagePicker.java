// Stand-in for ImagePicker's ImagePicker: the shared settings of the picker screens (image loader,
// how many pictures may be chosen, camera and crop options) and the extras and result codes they
// answer with. The stand-in's grid offers no camera cell and no crop step (the app turns both
// off); those settings are kept as given.
package com.lzy.imagepicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static ImagePicker sInstance;

    private ImageLoader mImageLoader;
    private int mSelectLimit = 9;
    private boolean mShowCamera = true;
    private boolean mCrop = true;
    private boolean mSaveRectangle;
    private CropImageView.Style mStyle = CropImageView.Style.RECTANGLE;
    private int mFocusWidth = 280;
    private int mFocusHeight = 280;
    private int mOutPutX = 800;
    private int mOutPutY = 800;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        mSaveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        mStyle = style;
    }

    public void setFocusWidth(int focusWidth) {
        mFocusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        mFocusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        mOutPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        mOutPutY = outPutY;
    }

    /** Draws a picture file with the app's loader, or decodes it scaled down when none is set. */
    public static void display(Activity activity, String path, ImageView view, int width, int height) {
        ImageLoader loader = getInstance().getImageLoader();
        if (loader != null) {
            loader.displayImage(activity, path, view, width, height);
            return;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (width > 0 && o.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap b = BitmapFactory.decodeFile(path, o);
        view.setImageBitmap(b);
    }
}
