// Stand-in for GSYVideoPlayer's StandardVideoAllCallBack: the playback events a player reports
// (ready, played to the end, failed, full screen entered and left). objects[0] is the title.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
