/*
 * Exposes a ByteBuffer as an InputStream and reads straight from it, so reads, skips and resets
 * move the buffer's own position. mark saves the current position in markPosition, and reset moves
 * back to it. The read limit is ignored, and a mark stays valid across any number of resets.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set yet, and reset throws IOException in that state.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }

    @Override
    public synchronized void mark(int readLimit) {
        markPosition = buffer.position();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read() {
        if (!buffer.hasRemaining()) {
            return -1;
        } else {
            // Masking with 0xFF returns bytes as 0 to 255, so a stored 0xFF comes back as 255 and
            // cannot be mistaken for the -1 end marker.
            return buffer.get() & 0xFF;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        if (markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) buffer).position(markPosition);
    }

    @Override
    public long skip(long byteCount) {
        if (!buffer.hasRemaining()) {
            return -1;
        }

        // The skip is clamped to what is left: with 10 bytes remaining, skip(25) advances 10 and
        // returns 10.
        long bytesToSkip = Math.min(byteCount, buffer.remaining());
        ((Buffer) buffer).position((int) (buffer.position() + bytesToSkip));
        return bytesToSkip;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }

        // Copies at most what remains: with 3 bytes left, a request for 8 copies 3 and returns 3.
        // The array parameter hides the field, which is why the buffer is reached through
        // this.buffer.
        length = Math.min(length, this.buffer.remaining());
        this.buffer.get(buffer, offset, length);
        return length;
    }
}
