// Stand-in for the Xiaomi MiPush SDK's receiver (a push service): hands each result or message it receives to the app.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This stub calls the callbacks straight from onReceive, choosing one by the extra's type and the
 * intent's action, whereas MiPush hands the intent to its own service, which then invokes them.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** Intent extra that carries a MiPushCommandMessage or a MiPushMessage. */
    public static final String EXTRA_MESSAGE = "key_message";
    public static final String ACTION_REGISTER_RESULT = "com.xiaomi.mipush.RECEIVE_REGISTER_RESULT";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "com.xiaomi.mipush.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushCommandMessage) {
            if (ACTION_REGISTER_RESULT.equals(intent.getAction())) {
                onReceiveRegisterResult(context, (MiPushCommandMessage) message);
            } else {
                onCommandResult(context, (MiPushCommandMessage) message);
            }
        } else if (message instanceof MiPushMessage) {
            if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
                onNotificationMessageClicked(context, (MiPushMessage) message);
            } else if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, (MiPushMessage) message);
            } else {
                onReceivePassThroughMessage(context, (MiPushMessage) message);
            }
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
