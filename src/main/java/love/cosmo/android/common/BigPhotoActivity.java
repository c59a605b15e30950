/*
 * Shows the picture whose URL arrives in the intent extra as the activity's whole content, loaded
 * into a zoomable drawee view; a single tap on it finishes the activity.
 */
package love.cosmo.android.common;

import android.os.Bundle;
import android.view.View;

import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.CommonUtils;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * One picture full screen, zoomable; a tap closes it without a transition.
 */
public class BigPhotoActivity extends BaseActivity {

    public final static String KEY_INTENT_PICTURE_URL = "key_intent_picture_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(KEY_INTENT_PICTURE_URL);

        PhotoDraweeView photoDraweeView = new PhotoDraweeView(mContext);
        setContentView(photoDraweeView);
        CommonUtils.setWebPhotoDrawee(photoDraweeView, url);
        photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit animation is off for every way of closing, since a
        // back press also goes through finish().
        overridePendingTransition(0, 0);
    }
}
