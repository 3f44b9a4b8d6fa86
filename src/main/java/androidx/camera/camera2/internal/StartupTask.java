package androidx.camera.camera2.internal;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.click.MultiTask;
import app.popup.CrashHandler;
import app.chat.callback.CallbackHandler;
import app.dispatch.LoginModel;
import app.dispatch.LoginService;
import app.push.PushConfig;
import app.push.PushHolder;
import app.push.PushRegistrar;

import auth.AuthManager;
import avatar.AvatarUpload;

import com.chat.base.base.WKBaseModel;
import com.chat.base.common.AppCommonModel;
import com.chat.base.common.CallbackDispatcher;
import com.chat.base.config.ChatConfig;
import com.chat.uikit.message.MsgSyncModel;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.interfaces.IUploadAttacResultListener;
import com.lorvevan.wukongim.manager.ConnectionManager;
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent;
import com.lorvevan.wukongim.msgmodel.WKVideoContent;
import com.test.demo2.TSApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

import upload.FileService;

/**
 * The app's start-up step: it keeps the process name and the application, and when run (at start
 * once the user has agreed to the terms, else right after agreeing) sets up the main thread handler
 * {@link #mainHandler} that UI helpers post to, prepares the sign-in (MFA) side, and opens the IM SDK for the
 * logged-in user and connects it to the IM server whose address the app server gives (tcp_addr),
 * syncing from the app server on each connect, uploading messages' files to it and fetching the
 * channels the IM side asks for.
 * A login runs it again for the user it logged in. Until it has run, {@link #mainHandler} is null.
 */
public final class StartupTask {
    public static volatile Handler mainHandler;

    public final Object processName;
    public final Object application;

    public StartupTask(String processName, Application application) {
        this.processName = processName;
        this.application = application;
    }

    public void start(String processName, Application application) {
        if (mainHandler == null) {
            mainHandler = new Handler(application.getMainLooper());
        }
        // Uncaught exceptions are written to a crash log; the handler it replaces is kept.
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.contextRef = new WeakReference<>(application);
        if (Thread.getDefaultUncaughtExceptionHandler() != crashHandler) {
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
        AuthManager.INSTANCE.init((TSApplication) application);
        WKIM im = WKIM.getInstance();
        im.setDeviceId(ChatConfig.getDeviceId());
        String uid = ChatConfig.getUid();
        String token = ChatConfig.getToken();
        // With nobody logged in the IM store (and push) is opened by the login instead.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            ConnectionManager connection = im.getConnectionManager();
            // A new login replaces the connection of the user before; the same login keeps it.
            if (!uid.equals(im.getUid()) || !token.equals(im.getToken())) {
                connection.disconnect();
                im.init(application, uid, token);
            }
            connection.addOnGetIpAndPortListener(listener -> LoginModel.INSTANCE.request(
                    WKBaseModel.createService(LoginService.class).getIMAddress(uid),
                    new CallbackDispatcher(new CallbackHandler(listener, 0), 18)));
            connection.addOnConnectedListener(MsgSyncModel.INSTANCE::syncAfterConnect);
            // A message's file goes to the URL the app server gives for it (MultiTask's upload step) before it is sent.
            im.getMsgManager().addOnUploadAttachListener(StartupTask::upload);
            // A channel the IM side asks for is fetched from the app server and stored by the channel-info merge.
            AppCommonModel common = new AppCommonModel();
            im.getChannelManager().addOnGetChannelInfoListener((channelID, channelType, listener) -> {
                common.fetchChannelInfo(channelID, channelType, null);
                return null;
            });
            // Another user's new avatar (the server's "userAvatarUpdate") gets a new cache key, so the screens load it.
            im.getCMDManager().addCmdListener("avatar", AvatarUpload::onCmd);
            connection.connection();
            startPush(application);
        }
    }

    /** Uploads msg's file, a video's cover first (its URL goes into the content's cover), then lets listener send it. */
    private static void upload(WKMsg msg, IUploadAttacResultListener listener) {
        WKMediaMessageContent content = (WKMediaMessageContent) msg.baseContentMsgModel;
        if (content instanceof WKVideoContent && TextUtils.isEmpty(((WKVideoContent) content).cover)
                && !TextUtils.isEmpty(((WKVideoContent) content).coverLocalPath)) {
            WKVideoContent video = (WKVideoContent) content;
            WKMediaMessageContent cover = new WKMediaMessageContent();
            cover.localPath = video.coverLocalPath;
            upload(msg, cover, (isSuccess, uploaded) -> {
                if (!isSuccess) {
                    listener.onUploadResult(false, content);
                    return;
                }
                video.cover = cover.url;
                upload(msg, listener);
            });
            return;
        }
        upload(msg, content, listener);
    }

    private static void upload(WKMsg msg, WKMediaMessageContent file, IUploadAttacResultListener listener) {
        String path = "/" + msg.channelType + "/" + msg.channelID + "/" + msg.clientMsgNO + "/" + new File(file.localPath).getName();
        LoginModel.INSTANCE.request(WKBaseModel.createService(FileService.class).getUploadFileUrl("chat", path),
                new app.dispatch.CallbackDispatcher(new MultiTask(file, 0, msg, listener), path));
    }

    /**
     * Registers for push with the phone maker's service: HMS on Huawei and Honor phones (its token
     * is fetched off the main thread), Heytap on OPPO, realme and OnePlus phones. The reported
     * tokens go out with the app's package name as its id.
     */
    private static void startPush(Application application) {
        PushHolder holder = PushConfig.pushHolder;
        holder.contextRef = new WeakReference<>(application);
        holder.appId = application.getPackageName();
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (maker.equals("huawei") || maker.equals("honor")) {
            new Thread(new PushRegistrar(holder, 1)).start();
        } else if (maker.equals("oppo") || maker.equals("realme") || maker.equals("oneplus")) {
            new PushRegistrar(holder, 0).run();
        }
    }
}
