/*
 * Stand-in for OpenIM's YWIMKit, for an empty account: nothing is unread, the conversation list
 * is empty, and a chat opens StandInChattingActivity naming the person asked for.
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.conversation.IYWConversationService;

public class YWIMKit {
    private final String userId;
    private final IYWConversationService conversationService = new IYWConversationService();
    private final YWIMCore imCore = new YWIMCore();
    private final IYWLoginService loginService = new IYWLoginService();
    private int badge;

    YWIMKit(String userId) {
        this.userId = userId;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public int getUnreadCount() {
        return 0;
    }

    /** The launcher badge number; there is no launcher here to show it on. */
    public void setShortcutBadger(int count) {
        badge = count;
    }

    public Fragment getConversationFragment() {
        return new StandInConversationFragment();
    }

    public Intent getChattingActivityIntent(String targetUserId, String appKey) {
        Intent intent = new Intent();
        intent.setClassName(YWAPI.application().getPackageName(), StandInChattingActivity.class.getName());
        intent.putExtra(StandInChattingActivity.EXTRA_TARGET_USER_ID, targetUserId);
        intent.putExtra(StandInChattingActivity.EXTRA_APP_KEY, appKey);
        return intent;
    }
}
