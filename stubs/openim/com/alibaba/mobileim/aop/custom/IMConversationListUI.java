/*
 * Stand-in for OpenIM's IMConversationListUI: the conversation-list customisation the app extends.
 */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;

public class IMConversationListUI {

    public IMConversationListUI(Pointcut pointcut) {
    }

    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }

    public boolean getPullToRefreshEnabled() {
        return true;
    }
}
