/*
 * Stand-in for Umeng share's SocializeConstants: the app key the app sets.
 */
package com.umeng.socialize.common;

public class SocializeConstants {
    public static String APPKEY;
}
