package love.cosmo.android.oss;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import love.cosmo.android.utils.CommonUtils;

/**
 * Shows an OSS upload on screen: the picture being sent in the ImageView, the progress in the
 * ProgressBar (either may be null), and with showInfo a toast when the upload fails. Calls come
 * from the upload's worker thread, so every view change goes through runOnUiThread.
 */
public class UIDisplayer {

    private ImageView imageView;
    private ProgressBar bar;
    private Activity activity;
    private boolean showInfo;

    public UIDisplayer(ImageView imageView, ProgressBar bar, Activity activity, boolean showInfo) {
        this.imageView = imageView;
        this.bar = bar;
        this.activity = activity;
        this.showInfo = showInfo;
    }

    /**
     * The upload of the file at this path starts: shows the picture and an empty progress bar.
     */
    public void uploadStart(final String localFile) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(localFile);
                    if (bitmap != null) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                    }
                }
                if (bar != null) {
                    bar.setMax(100);
                    bar.setProgress(0);
                    bar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void updateProgress(long currentSize, long totalSize) {
        if (bar == null || totalSize <= 0) {
            return;
        }
        final int progress = (int) (100 * currentSize / totalSize);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bar.setProgress(progress);
            }
        });
    }

    public void uploadComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bar != null) {
                    bar.setProgress(100);
                    bar.setVisibility(View.GONE);
                }
            }
        });
    }

    public void uploadFail(final String info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bar != null) {
                    bar.setVisibility(View.GONE);
                }
                if (showInfo) {
                    CommonUtils.myToast(activity, "图片上传失败：" + info);
                }
            }
        });
    }

    public void displayInfo(final String info) {
        if (!showInfo) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.myToast(activity, info);
            }
        });
    }
}
