package love.cosmo.android.show.photopicker.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the picture picker.
 */
public class OtherUtils {

    /**
     * A new, not yet written JPEG file for the camera to save into, named after the current time,
     * in the app's own pictures folder (its cache folder when no external storage is mounted).
     */
    public static File createFile(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        return new File(dir, "IMG_" + timeStamp + ".jpg");
    }
}
