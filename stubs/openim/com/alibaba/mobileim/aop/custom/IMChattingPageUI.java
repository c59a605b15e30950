/*
 * Stand-in for OpenIM's IMChattingPageUI: the chatting-page customisation an app class extends.
 */
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class IMChattingPageUI {

    public IMChattingPageUI(Pointcut pointcut) {
    }
}
