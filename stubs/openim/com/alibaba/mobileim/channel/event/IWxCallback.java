/*
 * Stand-in for OpenIM's IWxCallback: the outcome of a login or logout.
 */
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
