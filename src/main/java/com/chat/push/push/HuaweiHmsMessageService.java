/*
 * Receives Huawei push callbacks. Each new non-empty token is reported with the configured app id
 * and an empty third argument. Each incoming message's data payload is only logged.
 */
package com.chat.push.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import app.push.PushConfig;

import app.push.PushReporter;

/**
 * huawei机型的接收推送消息
 */
public class HuaweiHmsMessageService extends HmsMessageService {

    @Override
    public final void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        // An empty or null token is skipped, so nothing is reported for it.
        if (!TextUtils.isEmpty(token)) {
            PushReporter.INSTANCE.report(token, PushConfig.pushHolder.appId, "");
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String msg = remoteMessage.getData();
        Log.e("收到偷穿消息", msg);
    }

}
