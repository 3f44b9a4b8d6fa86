// Stand-in for a shortened MiPush SDK piece (a push service): turns packets and maps into bytes and text.
package com.xiaomi.push;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class y3_2 {
    private y3_2() {
    }

    /** The container's bytes as they are sent. */
    public static byte[] M(Object container) {
        return String.valueOf(container).getBytes(StandardCharsets.UTF_8);
    }

    /** The map as text for a log line. */
    public static String Q(Map map) {
        return p(map);
    }

    /** The map as a JSON object. */
    public static String p(Map map) {
        return map == null ? null : new JSONObject(map).toString();
    }
}
