package love.cosmo.android.community;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import love.cosmo.android.R;

/**
 * Draws the picture files of the image picker with Glide, at the size asked when one is given.
 */
public class GlideImageLoder implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (width > 0 && height > 0) {
            Glide.with(activity).load(new File(path)).placeholder(R.drawable.image_default)
                    .override(width, height).centerCrop().into(imageView);
        } else {
            Glide.with(activity).load(new File(path)).placeholder(R.drawable.image_default)
                    .centerCrop().into(imageView);
        }
    }
}
