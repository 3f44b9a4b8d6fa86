package app.download;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A resumable copy from a source to a sink, reporting progress to its listener.
 */
public class DownloadTask {
    /** Where the bytes come from. */
    public interface Source {
        void seek(long position) throws IOException;

        long length() throws IOException;

        /** Bytes read into the buffer, or -1 at the end. */
        int read(byte[] buffer) throws IOException;

        void close();
    }

    /** Where the bytes go; commit makes the copy final. */
    public interface Sink {
        long position() throws IOException;

        void write(int count, byte[] buffer) throws IOException;

        void commit() throws IOException;

        void close();
    }

    /** Told of bytes written so far (of total, -1 if unknown) and of the finished percentage. */
    public interface Listener {
        void onProgress(long written, long total);

        void onPercent(int percent);
    }

    public final Source source;
    public final Sink sink;
    public final Listener listener;
    public final Object lock = new Object();
    public final AtomicInteger failureCount = new AtomicInteger();
    public volatile boolean cancelled;
    public int progress;

    public DownloadTask(Source source, Sink sink, Listener listener) {
        this.source = source;
        this.sink = sink;
        this.listener = listener;
    }

    public void reportProgress(long written, long total) {
        if (listener != null) {
            listener.onProgress(written, total);
        }
    }

    public void publishProgress(int percent) {
        if (listener != null) {
            listener.onPercent(percent);
        }
    }

    public void close() {
        source.close();
        sink.close();
    }

    public static void logError(Throwable t) {
        Log.e("DownloadTask", "copy failed", t);
    }
}
