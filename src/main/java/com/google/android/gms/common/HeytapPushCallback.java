package com.google.android.gms.common;

import android.text.TextUtils;
import android.util.Log;

import app.push.PushConfig;
import app.push.PushReporter;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * The app's callback for OPPO (Heytap) push, of a given kind: a successful registration reports
 * its register id to the app server like the other vendors' tokens; the other results are logged.
 */
public class HeytapPushCallback implements ICallBackResultService {
    public final int kind;

    public HeytapPushCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onRegister(int responseCode, String registerId) {
        Log.d("PushResult", "register " + responseCode + " " + registerId);
        if (responseCode == 0 && !TextUtils.isEmpty(registerId) && !TextUtils.isEmpty(PushConfig.pushHolder.appId)) {
            PushReporter.INSTANCE.report(registerId, PushConfig.pushHolder.appId, "");
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
        Log.d("PushResult", "unregister " + responseCode);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        Log.d("PushResult", "push status " + responseCode + " " + status);
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        Log.d("PushResult", "notification status " + responseCode + " " + status);
    }

    @Override
    public void onSetPushTime(int responseCode, String result) {
        Log.d("PushResult", "push time " + responseCode + " " + result);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("PushResult", "error " + errorCode + " " + message);
    }
}
