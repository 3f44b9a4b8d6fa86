// Stand-in for a MiPush SDK piece (a push service): turns packets and maps into bytes and text.
package com.xiaomi.push;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class PacketCodec {
    private PacketCodec() {
    }

    /** The container's bytes as they are sent. */
    public static byte[] toBytes(Object container) {
        return String.valueOf(container).getBytes(StandardCharsets.UTF_8);
    }

    /** The map as text for a log line. */
    public static String toLogText(Map map) {
        return toJson(map);
    }

    /** The map as a JSON object. */
    public static String toJson(Map map) {
        return map == null ? null : new JSONObject(map).toString();
    }
}
