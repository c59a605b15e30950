/*
 * Stand-in for OpenIM's Pointcut: the place in the chat UI that an advice customises.
 */
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
