/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory: hands out the stand-in API (see WeChatApp).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WeChatApp(context);
    }
}
