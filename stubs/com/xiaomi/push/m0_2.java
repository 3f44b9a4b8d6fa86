// Stand-in for a shortened MiPush SDK piece (a push service): the client's log uploader, a queue of upload requests.
package com.xiaomi.push;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

import requests.RequestResultListener;

/**
 * Also a request listener made by (model, listener, flag): it hands the reply or the failure on to
 * the listener in a.
 */
public class m0_2 implements RequestResultListener {
    private static m0_2 uploader;

    /** The value given (an image handed on with its owner), or, for the uploader, the queued requests. */
    public final Object a;
    /** The owner given. */
    public final Object b;
    private final boolean flag;

    public m0_2(Object owner, Object value, boolean flag) {
        this.b = owner;
        this.a = value != null ? value : new ConcurrentLinkedQueue<Object>();
        this.flag = flag;
    }

    /** The uploader of the push service. */
    public static synchronized m0_2 a(Object service) {
        if (uploader == null) {
            uploader = new m0_2(service, null, false);
        }
        return uploader;
    }

    /** Works off the queued requests after delayMs; the stand-in has no log server, so each is logged and dropped. */
    public void d(long delayMs) {
        ConcurrentLinkedQueue<?> queue = (ConcurrentLinkedQueue<?>) a;
        Object request;
        while ((request = queue.poll()) != null) {
            Log.d("PushLogUpload", "no log server for " + request);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ((RequestResultListener) a).onSuccess(result);
    }

    @Override
    public void onFail(int code, String msg) {
        ((RequestResultListener) a).onFail(code, msg);
    }
}
