/*
 * Stand-in for OpenIM's SysUtil: the app runs in one process here, which is the main one.
 */
package com.alibaba.wxlib.util;

public class SysUtil {
    public static boolean isMainProcess() {
        return true;
    }
}
