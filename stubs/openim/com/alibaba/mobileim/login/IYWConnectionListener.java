/*
 * Stand-in for OpenIM's IYWConnectionListener: told of connection changes.
 */
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {
    void onReConnecting();

    void onReConnected();

    void onDisconnect(int errorCode, String message);
}
