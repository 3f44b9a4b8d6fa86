/*
 * Wraps a stream and counts the bytes read from it, so that reaching end of stream before limit
 * bytes have arrived raises an IOException instead of a quiet -1. All three read methods feed
 * their results into onBytesRead.
 */
package app.stream;

import app.dispatch.StringBuildHelpers;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitInputStream extends FilterInputStream {
    public final long limit;
    public int bytesRead;

    public LengthLimitInputStream(InputStream in, long limit) {
        super(in);
        this.limit = limit;
    }

    @Override
    public synchronized int available() throws IOException {
        return (int) Math.max(limit - bytesRead, in.available());
    }

    /**
     * A non-negative count is added to bytesRead, while a negative one means end of stream and
     * throws if bytes are still owed. With limit 100 and a stream that ends after 60 bytes, the
     * message reads "expected: 100, but read: 60". At or past the limit, end of stream returns
     * normally.
     */
    public void onBytesRead(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (limit - bytesRead > 0) {
            throw new IOException(
                    StringBuildHelpers.buildLongStrings("Failed to read all expected data, expected: ", limit, ", but read: ")
                            .append(bytesRead).toString());
        }
    }

    @Override
    public synchronized int read() throws IOException {
        int value = super.read();
        // A single byte read counts as 1, and end of stream is passed on as -1 for the check.
        onBytesRead(value >= 0 ? 1 : -1);
        return value;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Goes through the three-argument read so that the bytes are counted exactly once.
        return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int readByteCount = super.read(buffer, byteOffset, byteCount);
        onBytesRead(readByteCount);
        return readByteCount;
    }
}
