package com.chat.base.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values shared in memory for the life of the process, such as a measured keyboard height.
 */
public final class KValueUtil {
    private static final KValueUtil INSTANCE = new KValueUtil();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    private KValueUtil() {
    }

    public static KValueUtil getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
