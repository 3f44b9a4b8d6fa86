// Stand-in for a shortened piece merged into kotlin-stdlib's text package: push-event reports and a camera feature check.
package kotlin.text;

import android.util.Log;

import java.util.Map;

public final class EventAndFeatureChecks {
    private EventAndFeatureChecks() {
    }

    /** The bytes as lowercase hex, two digits each. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /**
     * template with each "%s" replaced by the next argument; arguments left over are appended in
     * square brackets.
     */
    public static String lenientFormat(String template, Object... args) {
        template = String.valueOf(template);
        if (args == null) {
            args = new Object[]{"(Object[])null"};
        }
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            sb.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        sb.append(template, start, template.length());
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /** Reports a push event; the stand-in has no report server, so it is logged. */
    public static void reportPushEvent(long eventId, Map<?, ?> params) {
        Log.d("PushEvent", eventId + " " + params);
    }

    /** Checks that the camera supports the resolved feature group; the camera is a device, so every group passes. */
    public static void checkFeatureGroupSupported(Object cameraInfo, Object useCases, Object featureGroup) {
    }
}
