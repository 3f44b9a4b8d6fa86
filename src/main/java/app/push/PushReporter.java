package app.push;

import android.util.Log;

import com.chat.base.base.WKBaseModel;

import java.util.HashMap;
import java.util.Map;

import requests.RequestResultListener;

/**
 * Reports the push token a vendor push SDK handed over to the app server, so the server can push
 * to this device.
 */
public final class PushReporter extends WKBaseModel {
    public static final PushReporter INSTANCE = new PushReporter();

    private PushReporter() {
    }

    public void report(String token, String appId, String extra) {
        Map<String, String> body = new HashMap<>();
        body.put("device_token", token);
        body.put("app_id", appId);
        body.put("extra", extra);
        request(createService(PushApi.class).registerDeviceToken(body), new RequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                Log.d("PushReporter", "push token registered");
            }

            @Override
            public void onFail(int code, String msg) {
                Log.e("PushReporter", "push token not registered: " + code + " " + msg);
            }
        });
    }
}
