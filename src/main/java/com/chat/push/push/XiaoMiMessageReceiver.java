/*
 * Handles Xiaomi push callbacks. A successful registration reports its id, and other command
 * results and message details are recorded in instance fields. The register-result and
 * command-result callbacks share the same register branch, so a successful register seen through
 * either one reports the id, as long as both it and the configured app id are non-empty. Message
 * callbacks store the content and at most one of topic, alias or user account, picked in that
 * priority order.
 */
package com.chat.push.push;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.push.PushConfig;

import java.util.List;

import app.popup.ListUtils;

import app.push.PushReporter;

public class XiaoMiMessageReceiver extends PushMessageReceiver {

    private String mRegId;
    private final long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first argument is read only when ListUtils.isNotEmpty accepts the list; otherwise it
        // is null.
        String cmdArg1 = (ListUtils.isNotEmpty(arguments) ? arguments.get(0) : null);
        // The second argument is read only when at least two exist, so a one-element list yields
        // null instead of throwing.
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            // A result code of 0 means success; any other code leaves mRegId as it was and reports
            // nothing.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // Both the registration id and the configured app id must be non-empty before the
                // report is sent.
                if (!TextUtils.isEmpty(mRegId) && !TextUtils.isEmpty(PushConfig.pushHolder.appId)) {
                    PushReporter.INSTANCE.report(mRegId, PushConfig.pushHolder.appId, "");
                }
            }
        }

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = (ListUtils.isNotEmpty(arguments) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        // This register branch matches onReceiveRegisterResult, so a registration delivered
        // through this callback is reported too.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                if (!TextUtils.isEmpty(mRegId) && !TextUtils.isEmpty(PushConfig.pushHolder.appId)) {
                    PushReporter.INSTANCE.report(mRegId, PushConfig.pushHolder.appId, "");
                }
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // If only one argument came back, cmdArg2 is null, so mEndTime is cleared while
                // mStartTime is set.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }

    }

    /**
     * 打开了app
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        // Topic wins over alias, and alias over user account; only the first non-empty one is
        // stored, and the other fields keep their earlier values.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        // This uses the same topic, alias, user-account priority as the click callback, and
        // mMessage is overwritten even when all three are empty.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        // Pass-through messages use the same priority, so a later callback of any of the three
        // kinds overwrites mMessage and the chosen field.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }
}
