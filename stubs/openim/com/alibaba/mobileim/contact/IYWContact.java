/*
 * Stand-in for OpenIM's IYWContact: the sender of a pushed message.
 */
package com.alibaba.mobileim.contact;

public interface IYWContact {
}
