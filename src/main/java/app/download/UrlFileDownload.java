/*
 * Plays all three DownloadTask roles for one url. As the source, it reads the url's stream from an
 * offset; as the sink, it appends to a sibling ".part" file and renames that file on commit; as
 * the listener, it relays progress to the main thread. start registers the task under key and
 * schedules it on RxJava's io scheduler. The connection and the two streams are fields shared by
 * seek, read, write and close.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;
import download.RunningDownloads;
import download.DownloadListener;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Copies a url (http or file) into a file through a DownloadTask, telling its DownloadListener on
 * the main thread: the percentage, tagged with tag, then onFinished(key) once the file is whole.
 */
public final class UrlFileDownload implements DownloadTask.Source, DownloadTask.Sink, DownloadTask.Listener {
    private final String url;
    private final File file;
    /**
     * The partial copy. Its length is the offset position() reports, so bytes kept from an earlier
     * run are not written again.
     */
    private final File part;
    private final Object tag;
    private final String key;
    private final DownloadListener listener;
    private final Runnable then;
    /**
     * Listener calls are posted here because the copy itself runs on an io thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private URLConnection connection;
    private InputStream in;
    private FileOutputStream out;

    private UrlFileDownload(String url, File file, Object tag, String key, DownloadListener listener, Runnable then) {
        this.url = url;
        this.file = file;
        this.part = new File(file.getPath() + ".part");
        this.tag = tag;
        this.key = key;
        this.listener = listener;
        this.then = then;
    }

    /** Starts the copy off the main thread; the task stays in RunningDownloads.tasks under key until it finishes. */
    public static void start(String url, File file, Object tag, String key, DownloadListener listener, Runnable then) {
        UrlFileDownload download = new UrlFileDownload(url, file, tag, key, listener, then);
        DownloadTask task = new DownloadTask(download, download, download);
        // The task is put into the map before it is scheduled, so the key is present by the time
        // the copy starts.
        RunningDownloads.instance.tasks.put(key, task);
        // onStart runs on the caller's thread, unlike the later callbacks.
        listener.onStart();
        Schedulers.io().scheduleDirect(new DispatchTask(task, 6));
    }

    @Override
    public void seek(long position) throws IOException {
        // Each seek opens a fresh connection and skips position bytes of the body, so a resume
        // downloads from the start and drops what the .part file already holds.
        connection = new URL(url).openConnection();
        in = connection.getInputStream();
        in.skip(position);
    }

    @Override
    public long length() {
        // This is -1 when the server sends no length.
        return connection.getContentLengthLong();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return in.read(buffer);
    }

    @Override
    public long position() {
        return part.length();
    }

    @Override
    public void write(int count, byte[] buffer) throws IOException {
        // The stream is opened lazily in append mode, so writes extend the existing .part file.
        // Each write is flushed so part.length() matches what was written.
        if (out == null) out = new FileOutputStream(part, true);
        out.write(buffer, 0, count);
        out.flush();
    }

    @Override
    public void commit() throws IOException {
        out.close();
        // The stream is closed before the rename. If the rename fails, an IOException is thrown
        // and the .part file stays.
        if (!part.renameTo(file)) throw new IOException("cannot save " + file);
    }

    @Override
    public void close() {
        try {
            if (in != null) in.close();
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onProgress(long written, long total) {
        // The percentage is computed in long before the cast: 512 of 2048 bytes gives 51200 / 2048
        // = 25. A total of -1 or 0 posts nothing.
        if (total > 0) main.post(() -> listener.onProgress((int) (written * 100 / total), tag));
    }

    @Override
    public void onPercent(int percent) {
        // The percent value is ignored. onFinished(key) and then the follow-up runnable run on the
        // main thread, in that order.
        main.post(() -> {
            listener.onFinished(key);
            then.run();
        });
    }
}
