// Stand-in for a shortened Cast piece: the transformer that turns an analytics log message into bytes for the telemetry transport.
package com.google.android.gms.internal.cast;

public class AnalyticsLogTransformer implements com.google.android.datatransport.Transformer<Object, byte[]> {
    public static final AnalyticsLogTransformer INSTANCE = new AnalyticsLogTransformer();

    @Override
    public byte[] apply(Object message) {
        return String.valueOf(message).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
