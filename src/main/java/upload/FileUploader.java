/*
 * Uploads a local file as the multipart field "file" to a URL, starting one new thread per call
 * and reporting to a listener. The running map, keyed by clientSeq, stops a second upload for the
 * same message while one is in flight.
 */
package upload;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads message attachments: the file goes as the multipart part "file" to the given URL on a
 * background thread. One upload runs per message (clientSeq); the listener gets the URL on success.
 */
public final class FileUploader {
    public static final FileUploader instance = new FileUploader();

    private final OkHttpClient client = new OkHttpClient();
    private final Map<Long, Thread> running = new ConcurrentHashMap<>();

    private FileUploader() {
    }

    public void upload(String url, String path, long clientSeq, UploadResultListener listener) {
        // A call for a clientSeq that is already uploading returns at once, and its listener is
        // never called.
        if (running.containsKey(clientSeq)) return;
        Thread thread = new Thread(() -> {
            boolean ok = false;
            try {
                File file = new File(path);
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(),
                                RequestBody.create(file, MediaType.parse("application/octet-stream")))
                        .build();
                try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                    ok = response.isSuccessful();
                }
            } catch (Exception e) {
                ok = false;
            } finally {
                // The entry is removed before the listener is called, so the listener can start a
                // retry for the same clientSeq.
                running.remove(clientSeq);
            }
            // This runs on the upload thread, not the main thread; a non-2xx response or any
            // exception, such as a missing file, ends in onUploadFailed.
            if (ok) listener.onUploaded(url);
            else listener.onUploadFailed();
        });
        // The entry is added before start, so the thread's remove in finally comes after it.
        running.put(clientSeq, thread);
        thread.start();
    }
}
