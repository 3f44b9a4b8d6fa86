// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): an encoded payload (its encoding and bytes).
package e7;

import b7.c_2;

public final class o_2 {
    public final c_2 a;
    public final byte[] b;

    public o_2(c_2 encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.a = encoding;
        this.b = bytes;
    }
}
