/*
 * Stand-in for OpenIM's PointCutEnum: the chat UI places the app customises.
 */
package com.alibaba.mobileim.aop;

public enum PointCutEnum implements Pointcut {
    CONVERSATION_FRAGMENT_POINTCUT,
    CHATTING_FRAGMENT_UI_POINTCUT,
    NOTIFICATION_POINTCUT
}
