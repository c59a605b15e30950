/*
 * Stand-in for Umeng share's ShareAction. There are no share targets here; a share is taken as
 * delivered: share() tells each listener onStart then onResult, on the main thread, for the
 * platform set with setPlatform (else the first one on the display list). open() stands for the
 * share board with its first entry picked: it calls the board callback if one is set, else shares.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private final List<UMShareListener> listeners = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private String text;
    private UMWeb web;
    private UMImage image;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        listeners.clear();
        listeners.add(listener);
        return this;
    }

    public ShareAction setListenerList(UMShareListener... list) {
        listeners.clear();
        listeners.addAll(Arrays.asList(list));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void open() {
        final SHARE_MEDIA picked = displayList.length > 0 ? displayList[0] : platform;
        if (boardListener == null) {
            platform = picked;
            share();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boardListener.onclick(new SnsPlatform(picked), picked);
            }
        });
    }

    public void share() {
        final SHARE_MEDIA target = platform != null ? platform : (displayList.length > 0 ? displayList[0] : null);
        final List<UMShareListener> told = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UMShareListener l : told) {
                    if (l != null) {
                        l.onStart(target);
                        l.onResult(target);
                    }
                }
            }
        });
    }
}
