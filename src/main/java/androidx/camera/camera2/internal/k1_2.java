package androidx.camera.camera2.internal;

import com.chat.base.common.AppVersionListener;
import com.chat.base.entity.AppVersion;

import requests.RequestResultListener;

/**
 * Result of the app version request: a decoded version goes to the listener b. a holds whether the
 * check was required by the caller; a failed request reports nothing.
 */
public final class k1_2 implements RequestResultListener {
    public boolean a;
    public AppVersionListener b;

    @Override
    public void onSuccess(Object result) {
        b.onAppVersion((AppVersion) result);
    }

    @Override
    public void onFail(int code, String msg) {
    }
}
