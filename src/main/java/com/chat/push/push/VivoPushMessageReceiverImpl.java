package com.chat.push.push;

import android.content.Context;
import android.util.Log;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.push.PushConfig;

import app.push.PushReporter;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public final void onReceiveRegId(Context context, String regId) {
        Log.e("注册vivo推送", regId);
        // Unlike the other receivers, this passes regId on without an empty check.
        PushReporter.INSTANCE.report(regId, PushConfig.pushHolder.appId, "");
    }
}
