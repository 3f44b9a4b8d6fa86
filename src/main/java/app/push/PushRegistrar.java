/*
 * Runs one push-service registration step, chosen by kind, for the context held by a PushHolder.
 * Kind 0 registers with the Heytap push manager. Every other kind asks HMS for a token and passes
 * a non-empty one to PushReporter along with the holder's appId.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.HeytapPushCallback;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

public final class PushRegistrar implements Runnable {
    public final int kind;
    public final PushHolder holder;

    public PushRegistrar(PushHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    public final void run() {
        // Any kind other than 0, not only 1, takes the HMS token path.
        switch (this.kind) {
            case 0:
                HeytapPushManager.register(this.holder.contextRef.get(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new HeytapPushCallback(18));
                return;
            default:
                PushHolder pushHolder = this.holder;
                Context context = pushHolder.contextRef.get();
                try {
                    String token = HmsInstanceId.getInstance(context).getToken("YOUR_HMS_APP_ID", "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        Log.e("华为推送token", token);
                        // holder.appId is the second argument, and the third is always empty.
                        PushReporter.INSTANCE.report(token, pushHolder.appId, "");
                        return;
                    }
                    return;
                } catch (ApiException ignored) {
                    return;
                }
        }
    }
}
