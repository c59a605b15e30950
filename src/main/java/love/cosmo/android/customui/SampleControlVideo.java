package love.cosmo.android.customui;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The article video player of the video screen: the standard player with its controls (title,
 * back, full screen, lock and the seek and volume panels), placed in the layout by this name.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
