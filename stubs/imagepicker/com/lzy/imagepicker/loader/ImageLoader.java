// Stand-in for ImagePicker's ImageLoader: how the picker screens draw a picture file into an
// ImageView (the app supplies one built on its image library).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
