package androidx.camera.camera2.internal;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.chat.base.config.ChatConfig;
import com.lorvevan.wukongim.WKIM;

/**
 * The app's start-up step: it keeps the process name and the application, and when run (at start
 * once the user has agreed to the terms, else right after agreeing) sets up the main thread handler
 * {@link #i} that UI helpers post to and opens the IM SDK for the logged-in user. Until it has run,
 * {@link #i} is null.
 */
public final class s0_2 {
    public static volatile Handler i;

    public final Object g;
    public final Object h;

    public s0_2(String processName, Application application) {
        this.g = processName;
        this.h = application;
    }

    public void f(String processName, Application application) {
        if (i == null) {
            i = new Handler(application.getMainLooper());
        }
        WKIM im = WKIM.getInstance();
        im.setDeviceId(ChatConfig.getDeviceId());
        String uid = ChatConfig.getUid();
        String token = ChatConfig.getToken();
        // With nobody logged in the IM store is opened by the login instead.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            im.init(application, uid, token);
        }
    }
}
