/*
 * Stand-in for OpenIM's AdviceBinder: keeps which advice class customises which UI place. The
 * stand-in chat UI is plain and does not consult them.
 */
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> advices = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointcut, Class<?> advice) {
        advices.put(pointcut, advice);
    }
}
