/*
 * Stand-in for OpenIM's IYWConversationService: keeps the push listeners. The account is empty
 * and no chat service is here, so no message ever arrives to tell them of.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;

import java.util.ArrayList;
import java.util.List;

public class IYWConversationService {
    private final List<IYWPushListener> pushListeners = new ArrayList<>();

    public void addPushListener(IYWPushListener listener) {
        pushListeners.add(listener);
    }

    public void removePushListener(IYWPushListener listener) {
        pushListeners.remove(listener);
    }
}
