// Stand-in for a MiPush SDK piece (a push service): the tiny-data client of a context and its uploaders.
package com.xiaomi.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import requests.RequestResultListener;

/**
 * Also a request listener made by (owner, kind, callback, flag): kind 3 (the service-center reply)
 * hands the reply or the failure on to callback.
 */
public class TinyDataManager implements RequestResultListener {
    private static TinyDataManager client;

    /** The context. */
    public Object context;
    /** The uploaders by name (HashMap). */
    public Object uploaders = new HashMap<String, Object>();
    private Object owner;
    private int kind;
    private Object callback;
    private boolean flag;

    public TinyDataManager() {
    }

    public TinyDataManager(Object owner, int kind, Object callback, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.callback = callback;
        this.flag = flag;
    }

    /** The client of the app the context belongs to. */
    public static synchronized TinyDataManager getInstance(Context context) {
        if (client == null) {
            client = new TinyDataManager();
            client.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return client;
    }

    /** Hands the record to an uploader; the stand-in has no tiny-data server, so it is logged. */
    public void upload(TinyDataRecord record, String pkgName) {
        Log.d("TinyData", pkgName + ": " + record.toLogString());
    }

    /**
     * Saves the first frame of the video at videoPath as a JPEG beside it and returns the image's
     * path, or "" when no frame can be read.
     */
    public static String saveVideoCover(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return "";
            }
            File cover = new File(videoPath + "_cover.jpg");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return cover.getPath();
        } catch (IOException | RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 3) {
            ((RequestResultListener) callback).onSuccess(result);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        if (kind == 3) {
            ((RequestResultListener) callback).onFail(code, msg);
        }
    }
}
