/*
 * Stand-in for OpenIM's YWIMCore: keeps the connection listeners. Nothing connects here, so the
 * connection never changes and they are never called.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {
    private final List<IYWConnectionListener> connectionListeners = new ArrayList<>();

    public void addConnectionListener(IYWConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
