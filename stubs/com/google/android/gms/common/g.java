// Stand-in for a shortened piece under Play services' package: a result callback of a given kind (a push SDK's registration result).
package com.google.android.gms.common;

import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

public class g implements ICallBackResultService {
    public final int a;

    public g(int kind) {
        this.a = kind;
    }

    @Override
    public void onRegister(int responseCode, String registerId) {
        Log.d("PushResult", "register " + responseCode + " " + registerId);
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
