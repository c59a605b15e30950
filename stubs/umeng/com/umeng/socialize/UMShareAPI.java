/*
 * Stand-in for Umeng share's UMShareAPI. No WeChat, QQ or Weibo client or sign-in service is
 * here, so third-party sign-in is unavailable: doOauthVerify and getPlatformInfo answer onError
 * (action 0 = authorize, 2 = get profile) on the main thread and no identity is made up.
 * Phone-and-pin login through the backend is the way in.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        unavailable(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        unavailable(platform, ACTION_GET_PROFILE, listener);
    }

    /** No platform activity was ever started, so there is no result to route. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void unavailable(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action,
                        new Throwable(platform + " client is not installed (stand-in: no sign-in service)"));
            }
        });
    }
}
