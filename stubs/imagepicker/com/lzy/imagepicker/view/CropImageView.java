// Stand-in for ImagePicker's CropImageView: the picture view of the crop step, with the shape of
// its crop frame. The app turns cropping off, so this stand-in's picker has no crop step and the
// view only shows a picture.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
