/*
 * Stand-in for OpenIM's YWMessage: a pushed chat message.
 */
package com.alibaba.mobileim.conversation;

public interface YWMessage {
}
