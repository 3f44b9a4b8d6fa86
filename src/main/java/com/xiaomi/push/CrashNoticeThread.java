package com.xiaomi.push;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import app.popup.CrashHandler;

/**
 * The crash handler's notice: a thread with its own looper shows the user that the app is about
 * to close.
 */
public final class CrashNoticeThread extends Thread {
    public final CrashHandler handler;

    public CrashNoticeThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Context context = handler.contextRef == null ? null : (Context) handler.contextRef.get();
        if (context == null) return;
        Looper.prepare();
        Toast.makeText(context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
