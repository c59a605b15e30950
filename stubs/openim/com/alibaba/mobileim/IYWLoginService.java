/*
 * Stand-in for OpenIM's IYWLoginService. No chat service is here: a login opens an empty session
 * (no conversations, nothing unread) and succeeds, as does a logout; callbacks come on the main
 * thread.
 */
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWLoginService {
    private String loggedInUserId;

    public void login(YWLoginParam param, IWxCallback callback) {
        loggedInUserId = param.getUserId();
        succeed(callback);
    }

    public void logout(IWxCallback callback) {
        loggedInUserId = null;
        succeed(callback);
    }

    private static void succeed(final IWxCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
