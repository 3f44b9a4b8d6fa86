package androidx.camera.camera2.internal;

import com.chat.base.common.AppVersionListener;
import com.chat.base.entity.AppVersion;

import requests.RequestResultListener;

/**
 * Result of the app version request: a decoded version goes to the listener. required holds whether
 * the check was required by the caller; a failed request reports nothing.
 */
public final class AppVersionResultListener implements RequestResultListener {
    public boolean required;
    public AppVersionListener listener;

    @Override
    public void onSuccess(Object result) {
        listener.onAppVersion((AppVersion) result);
    }

    @Override
    public void onFail(int code, String msg) {
    }
}
