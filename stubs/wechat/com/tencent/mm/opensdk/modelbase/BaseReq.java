/*
 * Stand-in for the WeChat OpenSDK's BaseReq: a request handed to WeChat, typed by command.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
