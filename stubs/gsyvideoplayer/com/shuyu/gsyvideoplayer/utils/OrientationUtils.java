// Stand-in for GSYVideoPlayer's OrientationUtils: turns the page between portrait and landscape,
// by button (resolveByClick, backToProtVideo) and, while enabled, by following how the device is
// held.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private final GSYVideoPlayer mVideoPlayer;
    private final OrientationEventListener mListener;
    /** Set when a click turned the page, until the device is turned the same way. */
    private boolean mClick;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
        mListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean portrait = rotation <= 30 || rotation >= 330;
                boolean landscape = rotation >= 240 && rotation <= 300;
                boolean reverse = rotation >= 60 && rotation <= 120;
                int current = mActivity.getRequestedOrientation();
                if (mClick) {
                    // After a click, wait until the device is held the way the page now shows.
                    boolean pageLandscape = current == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            || current == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    if (pageLandscape ? (landscape || reverse) : portrait) {
                        mClick = false;
                    }
                    return;
                }
                if (portrait && current != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (landscape && current != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (reverse && current != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        mListener.enable();
    }

    public void setEnable(boolean enable) {
        if (enable) {
            mListener.enable();
        } else {
            mListener.disable();
        }
    }

    /** Turns the page to landscape, or back to portrait when it already is landscape. */
    public void resolveByClick() {
        mClick = true;
        if (isLandscape()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Turns the page back to portrait if it is landscape. */
    public void backToProtVideo() {
        if (isLandscape()) {
            mClick = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isLandscape() {
        int o = mActivity.getRequestedOrientation();
        return o == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || mVideoPlayer.isIfCurrentIsFullscreen() && o != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void releaseListener() {
        mListener.disable();
    }
}
