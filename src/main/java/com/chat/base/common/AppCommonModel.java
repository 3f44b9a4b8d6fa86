/*
 * Sends the app's common server requests: service center, channel info, app version, app modules,
 * app config and channel state. Each one builds a CommonApi service through createService and
 * passes the resulting Observable to the inherited request method, along with a callback wrapper.
 * Channel info is the exception: it is wrapped in a ChannelInfoTask that holds this model and is
 * queued on the shared executor.
 */
package com.chat.base.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.camera.camera2.internal.AppVersionResultListener;

import app.callback.MultiCallback;
import com.canhub.cropper.CallbackAdapter;
import com.chat.base.base.WKBaseModel;
import com.chat.base.entity.AppVersion;
import com.chat.base.entity.ServiceCenterEntity;
import com.xiaomi.push.TinyDataManager;
import appcontext.AppContextHolder;
import app.files.AppModuleListener;
import service.ServiceCenterCallback;
import tasks.SerialTaskExecutor;

import io.reactivex.rxjava3.core.Observable;

public final class AppCommonModel extends WKBaseModel {

    /**
     * Shared by every fetchChannelInfo call; each queued task gets this model, so it can build its
     * own request.
     */
    public final SerialTaskExecutor executor = new SerialTaskExecutor();
    /**
     * Volatile, so a value written on one thread is visible to reads on other threads.
     */
    public volatile ServiceCenterEntity serviceCenter;

    public void loadServiceCenter(ServiceCenterCallback callback) {
        Observable<ServiceCenterEntity> observable = createService(CommonApi.class).getServiceCenter();
        request(observable, new TinyDataManager(this, 3, callback, false));
    }

    public void fetchChannelInfo(String channelId, byte channelType, ChannelInfoCallback callback) {
        executor.execute(new ChannelInfoTask(this, channelId, channelType, callback));
    }

    public void checkAppVersion(boolean requiredCheck, AppVersionListener listener) {
        Context context = AppContextHolder.instance.getContext();
        PackageManager packageManager = context.getPackageManager();

        // If the package lookup throws, packageInfo stays null and the version request is still
        // sent, using the fallback version name below.
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Ignored
        }

        String versionName = packageInfo != null ? packageInfo.versionName : "";
        Observable<AppVersion> observable = createService(CommonApi.class).getAppVersion(versionName);
        // The required flag and the listener are stored on the callback before request is called,
        // so the response handler has both.
        AppVersionResultListener callback = new AppVersionResultListener();
        callback.required = requiredCheck;
        callback.listener = listener;
        request(observable, callback);
    }

    public void loadAppModules(AppModuleListener listener) {
        request(createService(CommonApi.class).getAppModules(), new CallbackAdapter(listener, 2));
    }

    public void loadAppConfig(CommonCallback callback) {
        request(createService(CommonApi.class).getAppConfig(), new MultiCallback(callback, 29));
    }

    public void loadChannelState(String channelId, byte channelType, ChannelStateListener listener) {
        request(createService(CommonApi.class).getChannelState(channelId, channelType), new CallbackAdapter(listener, 1));
    }
}
