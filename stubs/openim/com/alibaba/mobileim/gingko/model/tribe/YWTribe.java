/*
 * Stand-in for OpenIM's YWTribe: the group a pushed message came from.
 */
package com.alibaba.mobileim.gingko.model.tribe;

public interface YWTribe {
}
