// Stand-in for a shortened Cast piece: the transformer that turns an analytics log message into bytes for the telemetry transport.
package com.google.android.gms.internal.cast;

public class m0_2 implements com.google.android.datatransport.Transformer<Object, byte[]> {
    public static final m0_2 a = new m0_2();

    @Override
    public byte[] apply(Object message) {
        return String.valueOf(message).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
