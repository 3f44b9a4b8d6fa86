// Stand-in for a Xiaomi push SDK piece: packet ids and the container a push action travels in.
package com.xiaomi.push.service;

import com.xiaomi.push.ActionType;

import java.util.concurrent.atomic.AtomicLong;

public final class PushPacketUtils {
    private static final String PREFIX = Long.toString(System.currentTimeMillis() % 100000L, 36) + "-";
    private static final AtomicLong COUNTER = new AtomicLong();

    private PushPacketUtils() {
    }

    /** A packet id unique within this process. */
    public static String newPacketId() {
        return PREFIX + COUNTER.incrementAndGet();
    }

    /** The container that carries action (of the given type) from appId's package. */
    public static Object buildContainer(String appId, String packageName, Object action, ActionType type) {
        return "{\"appid\":\"" + appId + "\",\"package\":\"" + packageName + "\",\"action\":\"" + type
                + "\",\"body\":\"" + action + "\"}";
    }
}
