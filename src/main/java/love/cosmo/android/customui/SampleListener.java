package love.cosmo.android.customui;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import love.cosmo.android.utils.LogUtils;

/**
 * Playback callback that only logs each event, so that a screen overrides the events it acts on
 * (and may still call super).
 */
public class SampleListener implements StandardVideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
        LogUtils.e("onPrepared " + url);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        LogUtils.e("onAutoComplete " + url);
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        LogUtils.e("onPlayError " + url);
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        LogUtils.e("onEnterFullscreen " + url);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        LogUtils.e("onQuitFullscreen " + url);
    }
}
