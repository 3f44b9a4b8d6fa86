/*
 * Forwards stream calls to a MarkableBufferedInputStream and remembers the last IOException thrown
 * by a read or skip. Each such exception is stored and then rethrown, so callers still see the
 * failure and can check exception afterwards. available, close, mark and reset forward without
 * recording anything. delegate must be set before any call, because no method checks it for null.
 */
package app.stream;

import com.bumptech.glide.load.resource.bitmap.MarkableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionCatchingInputStream extends InputStream {
    /**
     * Shared static deque of instances, created with an initial capacity of 0.
     */
    public static final ArrayDeque<ExceptionCatchingInputStream> pool = new ArrayDeque<>(0);

    public MarkableBufferedInputStream delegate;

    /**
     * Last IOException from a read or skip. Nothing in this class clears it, so it stays set after
     * a later successful read.
     */
    public IOException exception;

    @Override
    public int available() throws IOException {
        return delegate.available();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public void mark(int readlimit) {
        delegate.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        // Returns true whatever the delegate reports; mark and reset go straight to the delegate.
        return true;
    }

    @Override
    public int read() throws IOException {
        try {
            return delegate.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        delegate.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return delegate.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            return delegate.read(b);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            return delegate.read(b, off, len);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
