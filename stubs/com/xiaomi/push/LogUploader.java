// Stand-in for a MiPush SDK piece (a push service): the client's log uploader, a queue of upload requests.
package com.xiaomi.push;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

import requests.RequestResultListener;

/**
 * Also a request listener made by (model, listener, flag): it hands the reply or the failure on to
 * the listener in value.
 */
public class LogUploader implements RequestResultListener {
    private static LogUploader uploader;

    /** The value given (an image handed on with its owner), or, for the uploader, the queued requests. */
    public final Object value;
    /** The owner given. */
    public final Object owner;
    private final boolean flag;

    public LogUploader(Object owner, Object value, boolean flag) {
        this.owner = owner;
        this.value = value != null ? value : new ConcurrentLinkedQueue<Object>();
        this.flag = flag;
    }

    /** The uploader of the push service. */
    public static synchronized LogUploader getInstance(Object service) {
        if (uploader == null) {
            uploader = new LogUploader(service, null, false);
        }
        return uploader;
    }

    /** Works off the queued requests after delayMs; the stand-in has no log server, so each is logged and dropped. */
    public void processQueue(long delayMs) {
        ConcurrentLinkedQueue<?> queue = (ConcurrentLinkedQueue<?>) value;
        Object request;
        while ((request = queue.poll()) != null) {
            Log.d("PushLogUpload", "no log server for " + request);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ((RequestResultListener) value).onSuccess(result);
    }

    @Override
    public void onFail(int code, String msg) {
        ((RequestResultListener) value).onFail(code, msg);
    }
}
