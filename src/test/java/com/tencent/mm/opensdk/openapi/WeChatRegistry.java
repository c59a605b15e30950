package com.tencent.mm.opensdk.openapi;

/** Test code only: the app id that the WeChat stand-in was last told of by registerApp (null for none). */
public final class WeChatRegistry {

    private WeChatRegistry() {
    }

    public static String registeredAppId() {
        return WeChatApp.registeredAppId;
    }
}
